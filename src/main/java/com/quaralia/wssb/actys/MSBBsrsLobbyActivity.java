/*
 * Shows the service halls with their waiting counts and reloads them on demand. onCreate and the
 * navigation bar's right refresh icon both show the loading indicator. Both then ask for the wait
 * counts, with this activity as the handler. refresh hides the indicator and parses the
 * LobbyList/LobbyInfo entries of the response into list. It then hands that list to addlc to
 * render into lcGroup.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.SMZJBsrsAction;
import com.quaralia.wssb.models.BsrsLobbyModel;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 描述：办事人员-大厅机构
 */
public class MSBBsrsLobbyActivity extends MOABaseActivity implements BaseRequestor.RefreshHandler {
    @InjectView(R.id.bsrs_dt_ll)
    LinearLayout lcGroup;//厅显示
    private List<BsrsLobbyModel> list; //大厅信息

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_bsrs_lobbyactivity);
        getNbBar().nbTitle.setText("办事人数");

        // 右侧刷新图标
        getNbBar().nbRight.setVisibility(View.VISIBLE);
        getNbBar().nbRight.setImageResource(R.drawable.msb_bsrs_refresh_normal);
        showLoading();
        SMZJBsrsAction.getWaitCount(this);
    }

    @Override
    public void refresh(Object o) {
        hideLoading();
        new FrmTaskDealFlow(this, (JsonObject) o, new FrmTaskDealFlow.BusinessOperation() {
            @Override
            public void deal() {
                // Each response replaces the field with a newly parsed list rather than adding to
                // the previous one.
                list = MOACommonAction.getListDataFromJson(
                        o,
                        BsrsLobbyModel.class,
                        "LobbyList",
                        "LobbyInfo"
                        );
                SMZJBsrsAction.addlc(lcGroup, getContext(), list);
            }
        }, null, null, null).dealFlow();
    }

    @Override
    public void onNBRight() {
        // Runs the base handler first, then repeats the same request that onCreate sends.
        super.onNBRight();
        showLoading();
        SMZJBsrsAction.getWaitCount(this);
    }
}
