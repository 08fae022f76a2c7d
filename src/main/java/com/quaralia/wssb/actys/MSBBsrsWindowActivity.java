/*
 * Lists the service windows of one hall, along with the hall's waiting count and work time. The
 * hall name and type arrive as intent extras. onCreate binds an adapter to list and shows the
 * loading indicator. onResume requests the window list for that type, filtered by the current
 * queue number QNO. Search and the navigation bar's refresh icon repeat that request through
 * getData. Each response lands in refresh, which refills list in place, notifies the adapter and
 * updates the count panels.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.SMZJBsrsAction;
import com.quaralia.wssb.adapter.MSBBsrsWindowAdapter;
import com.quaralia.wssb.models.BsrsWindowModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：办事人员-窗口信息
 */
public class MSBBsrsWindowActivity extends MOABaseActivity implements BaseRequestor.RefreshHandler {
    @InjectView(R.id.bsrs_dtname)
    TextView tvDtName;//大厅名
    @InjectView(R.id.bsrs_window_start)
    LinearLayout llStart;//工作开始信息
    @InjectView(R.id.bsrs_window_rs)
    TextView tvNumber;//待办人数
    @InjectView(R.id.bsrs_window_unstart)
    TextView tvUnStart;//工作未开始
    @InjectView(R.id.bsrs_worktime)
    TextView tvTime;//工作时间
    @InjectView(R.id.bsrs_window_pdh)
    EditText etSearchWindow;
    @InjectView(R.id.bsrs_window_gv)
    GridView gv;

    /**
     * LobbyType and LobbyName are overwritten from the intent in onCreate. QNO stays empty until a
     * search, so the first request carries an empty filter.
     */
    private String LobbyType = "";
    private String LobbyName = "";
    private String QNO = "";
    private MSBBsrsWindowAdapter adapter;
    /**
     * The adapter holds this same list object, which is why refresh clears and refills it instead
     * of assigning a new list.
     */
    private List<BsrsWindowModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_bsrs_windowactivity);
        getNbBar().nbTitle.setText("办事人数");
        // 右侧刷新图标
        getNbBar().nbRight.setVisibility(View.VISIBLE);
        getNbBar().nbRight.setImageResource(R.drawable.msb_bsrs_refresh_normal);
        LobbyName = getIntent().getStringExtra("LobbyName");
        tvDtName.setText(LobbyName);
        LobbyType = getIntent().getStringExtra("LobbyType");

        list = new ArrayList<>();
        adapter = new MSBBsrsWindowAdapter(list, this, LobbyType);
        gv.setAdapter(adapter);
        // No request is sent here. onResume follows onCreate and sends the first request, and it
        // sends again each time the screen returns to the foreground, such as coming back from the
        // reminder screen.
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SMZJBsrsAction.getWindowList(this, LobbyType, QNO);
    }

    @OnClick(R.id.bsrs_window_search)
    public void onClickSearch(View v) {
        // The trimmed search text becomes the filter for this request and for every later one,
        // including refreshes and onResume. An empty field clears the filter.
        QNO = etSearchWindow.getText().toString().trim();
        getData();
    }

    @OnClick(R.id.bsrs_window_remind)
    public void onClickRemind(View v) {
        Intent intent = new Intent(this, MSBBsrsRemindActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.bsrs_window_all)
    public void onClickAll(View v) {
    }

    @OnClick(R.id.bsrs_window_collected)
    public void onClickCollected(View v) {
    }

    @Override
    public void refresh(Object o) {
        hideLoading();
        new FrmTaskDealFlow(this, (JsonObject) o, new FrmTaskDealFlow.BusinessOperation() {
            @Override
            public void deal() {
                list.clear();
                list.addAll(MOACommonAction.getListDataFromJson(
                        o,
                        BsrsWindowModel.class,
                        "WindowList",
                        "WindowInfo"));
                adapter.notifyDataSetChanged();

                String WaitNum = ((JsonObject) o).get("UserArea").getAsJsonObject().get("WaitNum").getAsString();
                String WorkTime = ((JsonObject) o).get("UserArea").getAsJsonObject().get("WorkTime").getAsString();
                // 等待人数不是数字时表示工作未开始
                try {
                    Integer.parseInt(WaitNum);
                    tvUnStart.setVisibility(View.GONE);
                    llStart.setVisibility(View.VISIBLE);
                    tvNumber.setText(WaitNum);
                } catch (Exception e) {
                    tvUnStart.setVisibility(View.VISIBLE);
                    llStart.setVisibility(View.GONE);
                    tvNumber.setText(WaitNum);
                }
                tvTime.setText(WorkTime);
            }
        }, null, null, null).dealFlow();
    }

    @Override
    public void onNBRight() {
        super.onNBRight();
        getData();
    }

    /**
     * Shows the loading indicator before requesting, so the indicator stays up until refresh hides
     * it.
     */
    private void getData() {
        showLoading();
        SMZJBsrsAction.getWindowList(this, LobbyType, QNO);
    }
}
