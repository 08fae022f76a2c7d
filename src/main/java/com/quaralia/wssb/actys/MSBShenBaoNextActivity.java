/*
 * Online filing page for one project: it lists the project's materials and submits the filing once
 * every required material has an attachment. The list is refetched on every onResume through
 * Task_getMaterialList. That task and Task_SubmitProject both report back to refresh, which tells
 * them apart by task id and hands each one's business step to FrmTaskDealFlow.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBShenBaoAction;
import com.quaralia.wssb.adapter.MSBShenBaoNextAdapter;
import com.quaralia.wssb.models.MatericalDetailModel;
import com.quaralia.wssb.task.Task_SubmitProject;
import com.quaralia.wssb.task.Task_getMaterialList;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线申报填写页面
 * 
 * 
 */
public class MSBShenBaoNextActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack
{

    @InjectView(R.id.msb_shenbao_next_lv)
    ListView listView;

    /**
     * Project id from the "ProjectGuid" extra, empty rather than null when missing. It is sent
     * with both tasks.
     */
    private String projectGuid;
    private String comFrom;

    private MSBShenBaoNextAdapter materialAdapter;

    /**
     * Shared list: the adapter draws it, onResume empties it, refresh refills it, and the commit
     * check reads it.
     */
    private List<MatericalDetailModel> dataArray;

    /**
     * Task ids are passed into each task and come back as taskId in refresh.
     */
    private static final int getMatericalListTask = 1;

    private static final int SumbitId = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_shenbao_next_activiy);
        getNbBar().setNBTitle("在线申报");
        projectGuid = getIntent().getStringExtra("ProjectGuid");
        projectGuid = projectGuid == null ? "" : projectGuid;
        comFrom = getIntent().getStringExtra("from");
        comFrom = comFrom == null ? "" : comFrom;
        initView();
    }

    private void initView()
    {

        dataArray = new ArrayList<MatericalDetailModel>();
        materialAdapter = new MSBShenBaoNextAdapter(dataArray, this,comFrom);
        listView.setAdapter(materialAdapter);

    }

    private void getMaterialData()
    {

        showLoading();
        Task_getMaterialList task = new Task_getMaterialList(getMatericalListTask, this);
        task.ProjectGuid = projectGuid;
        task.start();
    }

    @OnClick({R.id.msb_shenbao_next_up_btn, R.id.msb_shenbao_next_commit_btn})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.msb_shenbao_next_up_btn:
                finish();
                break;
            case R.id.msb_shenbao_next_commit_btn:
                // Checks every material before submitting. The first required one without
                // attachments stops the check with a toast, and nothing is sent.
                for (MatericalDetailModel m : dataArray)
                {

                    // Null and empty counts are written back as "0". For example, a required item
                    // with AttachCount "" becomes "0", 0 < 1 holds, and the submit is blocked.
                    m.AttachCount = m.AttachCount == null ? "0" : m.AttachCount;
                    m.AttachCount = m.AttachCount.isEmpty() ? "0" : m.AttachCount;

                    if (m.Necessity.equals("必要")
                            && Integer.valueOf(m.AttachCount).intValue() < 1)
                    {
                        
                        ToastUtil.toastShort(this, "您有材料没提交");
                        return;
                    }
                }
                showLoading();
                Task_SubmitProject sTask = new Task_SubmitProject(SumbitId, this);
                sTask.ProjectGuid = projectGuid;
                sTask.start();
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Clearing before the fetch keeps rows from doubling, since refresh appends with addAll.
        // onResume runs after onCreate, so dataArray already exists here.
        dataArray.clear();
        getMaterialData();
    }

    @Override
    public void refresh(final int taskId, final Object obj)
    {
        hideLoading();
        // obj is cast to JsonObject, so each task must deliver one. deal holds the business step
        // for each task id, passed to FrmTaskDealFlow along with that object.
        new FrmTaskDealFlow((BaseActivity) getActivity(), (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation()
        {

            @Override
            public void deal()
            {
                switch (taskId)
                {
                    case getMatericalListTask:
                        dataArray.addAll(MSBShenBaoAction.getMaterialList(obj));
                        materialAdapter.notifyDataSetChanged();
                        break;
                    case SumbitId:
                        // 提交申报
                        Intent intent = new Intent(MSBShenBaoNextActivity.this,
                                MSBShenBaoOKActivity.class);
                        // For the submit task, the confirmation screen is started; this activity
                        // itself is not finished here.
                        startActivity(intent);
                    default:
                        break;
                }
            }
        }, null, null, null).dealFlow();
    }
}
