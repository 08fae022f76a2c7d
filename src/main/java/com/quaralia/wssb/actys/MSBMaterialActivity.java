/*
 * Shows the material list of one project. onCreate reads the ProjectGuid extra, attaches an
 * adapter backed by dataArray to the injected list view, and starts a material-list task with id
 * 1. The task answers through refresh, which passes the JSON reply to FrmTaskDealFlow. Its deal
 * step appends the parsed entries to dataArray and tells the adapter to redraw.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBShenBaoAction;
import com.quaralia.wssb.adapter.MSBMaterialAdapter;
import com.quaralia.wssb.models.MatericalDetailModel;
import com.quaralia.wssb.task.Task_getMaterialList;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MSBMaterialActivity extends MOABaseActivity implements
        BaseTask.BaseTaskCallBack {

    @InjectView(R.id.msb_material_lv)
    ListView materialLv;

    private List<MatericalDetailModel> dataArray;

    private MSBMaterialAdapter materialAdapter;

    private String projectGuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_material_activiy);
        projectGuid = getIntent().getStringExtra("ProjectGuid");

        // dataArray must exist before the adapter is built, because the adapter is given this same
        // list and later additions reach the screen through it.
        dataArray = new ArrayList<MatericalDetailModel>();
        materialAdapter = new MSBMaterialAdapter(dataArray, this);
        materialLv.setAdapter(materialAdapter);
        getNbBar().setNBTitle("材料列表");
        getMaterialData();
    }

    private void getMaterialData() {
        showLoading();
        // Task id 1 is the value refresh switches on, and this activity receives the result.
        Task_getMaterialList ctask = new Task_getMaterialList(1, this);
        ctask.ProjectGuid = projectGuid;
        ctask.start();
    }

    @Override
    public void refresh(final int taskId, final Object obj) {
        hideLoading();
        new FrmTaskDealFlow((BaseActivity) getActivity(), (JsonObject) obj,
                new FrmTaskDealFlow.BusinessOperation() {

                    @Override
                    public void deal() {
                        // Only task id 1 is handled; replies for any other id are ignored.
                        switch (taskId) {
                        case 1:
                            // addAll appends without clearing, so a second reply would add its
                            // rows after the first.
                            dataArray.addAll(MSBShenBaoAction
                                    .getMaterialList(obj));
                            materialAdapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                        }
                    }
                }, null, null, null).dealFlow();
    }
}
