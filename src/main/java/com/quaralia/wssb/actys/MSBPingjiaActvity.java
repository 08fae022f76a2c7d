/*
 * Lets the user rate a case with stars and a written opinion, then submits both with
 * Task_UpdateMYD for the project named by the "ProjectGuid" extra. The task result comes back to
 * refresh, which shows a success toast and closes the screen.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.task.Task_UpdateMYD;
import com.google.gson.JsonObject;

/**
 * 评价
 */
public class MSBPingjiaActvity extends MOABaseActivity implements BaseTask.BaseTaskCallBack {
    @InjectView(R.id.msb_pingjia_ratingBar)
    RatingBar ratingBar;
    @InjectView(R.id.msb_pingjia_et)
    EditText pingjiaEt;
    private String ProjectGuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_pingjia_actvity);
        getNbBar().setNBTitle("办件评价");
        ProjectGuid = getIntent().getStringExtra("ProjectGuid");
    }

    @OnClick(R.id.msb_pingjia_btn)
    public void onClick() {
        // Only spaces and newlines are stripped for this check, so text such as " \n " is rejected
        // while a tab still counts as content.
        if (pingjiaEt.getText().toString().replace(" ", "").replace("\n", "").length() == 0) {
            ToastUtil.toastShort(MSBPingjiaActvity.this, "请填写评价内容");
        } else {
            showLoading();
            Task_UpdateMYD task = new Task_UpdateMYD(1, MSBPingjiaActvity.this);
            task.ProjectGuid = ProjectGuid;
            // The float rating is sent as text, so four stars gives "4.0".
            task.MYD = String.valueOf(ratingBar.getRating());
            // The opinion is sent as typed, spaces and newlines included.
            task.Opnion = pingjiaEt.getText().toString();
            task.start();
        }
    }

    @Override
    public void refresh(final int taskId, Object obj) {
        hideLoading();
        // The callback is handled through the flow helper with this screen as its activity; task
        // id 1 is the only case handled.
        new FrmTaskDealFlow((BaseActivity) getActivity(), (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {

            @Override
            public void deal() {
                switch (taskId) {
                    case 1:
                        ToastUtil.toastShort(MSBPingjiaActvity.this, "评价成功");
                        finish();
                        break;
                }
            }
        }, null, null, null).dealFlow();

    }

}
