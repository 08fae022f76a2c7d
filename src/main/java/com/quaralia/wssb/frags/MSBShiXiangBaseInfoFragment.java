/*
 * Shows a service item's basic details from a JSON string passed in the fragment arguments under
 * "detail". onActivityCreated sets the layout, hides the navigation bar, binds every view and
 * installs the call listener, then calls setContent, which writes into those views. setContent
 * reads the "UserArea" object into a ShiXiangBaseInfoModel, fills the text views, shows the call
 * icons only when a phone number exists, and makes the flowchart text open MSBWebActivity when an
 * attachment guid is present. The call listener reads the number back from tvPhone, so it depends
 * on setContent having filled that view.
 */
package com.quaralia.wssb.frags;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.action.MSBBanShiAction;
import com.quaralia.wssb.actys.MSBWebActivity;
import com.quaralia.wssb.models.ShiXiangBaseInfoModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 办事指南-事项-基本信息页面
 * 
 */
public class MSBShiXiangBaseInfoFragment extends MOABaseFragment
{
    private TextView tvTitle;
    private TextView tvBm;
    private TextView tvSxno;
    private TextView tvTime;
    private TextView tvPhone;
    private TextView tvSfqk;
    private TextView tvLct;
    private ImageView ivCall;
    private ImageView ivCallLine;

    /**
     * Raw JSON from the arguments; setContent needs a JSON object with a "UserArea" object member,
     * otherwise the Gson calls throw.
     */
    private String detail = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLayout(R.layout.msb_shixiang_baseinfofragment);

        // getArguments() returns null when the fragment was created without a Bundle, so whoever
        // creates this fragment must supply one with a "detail" string.
        detail = getArguments().getString("detail");

        getNbBar().hide();
        tvTitle = (TextView) findViewById(R.id.sx_baseinfo_title);
        tvBm = (TextView) findViewById(R.id.sx_baseinfo_bm);
        tvSxno = (TextView) findViewById(R.id.sx_baseinfo_sxno);
        tvTime = (TextView) findViewById(R.id.sx_baseinfo_blsx);
        tvPhone = (TextView) findViewById(R.id.sx_baseinfo_phone);
        tvSfqk = (TextView) findViewById(R.id.sx_baseinfo_sfqk);
        tvLct = (TextView) findViewById(R.id.sx_baseinfo_lct);
        ivCall = (ImageView) findViewById(R.id.sx_baseinfo_call);
        ivCallLine = (ImageView) findViewById(R.id.sx_baseinfo_call_line);

        ivCall.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The trimmed phone text is split on spaces, so "1111 2222" reaches
                // MSBBanShiAction.call as two numbers, "1111" and "2222"; blank text makes the tap
                // do nothing.
                if (!tvPhone.getText().toString().trim().equals(""))
                    MSBBanShiAction.call(getActivity(), tvPhone.getText().toString().trim().split(" "));
            }
        });
        // Runs last because it writes into the views bound above.
        setContent();
    }

    private void setContent() {
        JsonObject js = new JsonParser().parse(detail).getAsJsonObject();
        final ShiXiangBaseInfoModel m = (ShiXiangBaseInfoModel) JsonUtil.DocumentJson(js.get("UserArea")
                .getAsJsonObject(), ShiXiangBaseInfoModel.class);
        tvTitle.setText(m.TaskName);
        tvBm.setText(m.OUName);
        tvSxno.setText(m.Item_ID);
        tvPhone.setText(m.LINK_TEL);
        // A null or empty LINK_TEL hides both call images with GONE, so they also stop taking
        // layout space; any other value shows them.
        if (m.LINK_TEL == null || m.LINK_TEL.isEmpty()) {
            ivCall.setVisibility(View.GONE);
            ivCallLine.setVisibility(View.GONE);
        } else {
            ivCall.setVisibility(View.VISIBLE);
            ivCallLine.setVisibility(View.VISIBLE);
        }
        tvTime.setText(m.PROMISE_DAY);
        tvSfqk.setText(m.CHARGE_FLAG);
        // Only a non-null, non-empty guid gets a click listener; in the else branch the text
        // changes but nothing is opened on tap.
        if (m.TaskOutImgAttachGuid != null && !m.TaskOutImgAttachGuid.equals("")) {
            tvLct.setText("查看流程图");
            tvLct.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MSBWebActivity.class);
                    intent.putExtra("from", "shixiang");
                    // m is final so this listener can capture it; the guid is handed to
                    // MSBWebActivity together with the "from" value "shixiang".
                    intent.putExtra("guid", m.TaskOutImgAttachGuid);
                    startActivity(intent);
                }
            });
        } else {
            tvLct.setText("暂无流程图");
        }
    }
}
