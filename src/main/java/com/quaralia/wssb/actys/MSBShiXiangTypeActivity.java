/*
 * Lists matter categories in a grid and opens the matters of the tapped one. type2 picks the mode:
 * "按部门" loads departments through Task_GetTaskKindOU (task id 2) into ouList, and any other value
 * loads kinds for the codename extra through Task_GetTaskKindsByCodeName (task id 1) into
 * dataArray. initView must run before getData so that the list the callback fills already exists,
 * and refresh appends to that list by task id. onItemClick either opens a kind's online URL or
 * starts MSBShiXiangActivty with the mode and the chosen title.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBBanShiAction;
import com.quaralia.wssb.adapter.MSBShiXiangTypeAdapter;
import com.quaralia.wssb.models.OuListModel;
import com.quaralia.wssb.models.TaskKindModel;
import com.quaralia.wssb.task.Task_GetTaskKindOU;
import com.quaralia.wssb.task.Task_GetTaskKindsByCodeName;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MSBShiXiangTypeActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack, AdapterView.OnItemClickListener {

    @InjectView(R.id.msb_shixiang_gv)GridView gridView;

    private MSBShiXiangTypeAdapter typeAdapter;
    private String type;
    private String type2;
    private String comeFrom;
    private List<TaskKindModel> dataArray;
    private List<OuListModel> ouList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_shixiang_type_activity);
        type = getIntent().getStringExtra("type");
        type2 = getIntent().getStringExtra("type2");
        comeFrom = getIntent().getStringExtra("from");
        // The from extra is optional; null becomes an empty string before it is forwarded.
        comeFrom = (comeFrom==null) ? "" : comeFrom;
        gridView.setOnItemClickListener(this);
        // type2 must be present in the intent, because it is compared here without a null check;
        // department mode keeps the default title.
        if(!type2.equals("按部门")){
            getNbBar().setNBTitle(type2);
        }
        initView();
        getData();
    }

    private void getData(){
        showLoading();
        if(type2.equals("按部门")){
            Task_GetTaskKindOU task = new Task_GetTaskKindOU(2, this);
            task.start();
        }else{
            Task_GetTaskKindsByCodeName task = new Task_GetTaskKindsByCodeName(1,this);
            task.CodeName = getIntent().getStringExtra("codename");
            task.start();
        }
    }

    /**
     * Only one of dataArray and ouList is created. onItemClick uses dataArray != null to tell
     * the two modes apart.
     */
    private void initView(){
        if(type2.equals("按部门")){
            ouList = new ArrayList<OuListModel>();
            typeAdapter = new MSBShiXiangTypeAdapter(this,null,ouList);
        }else{
            dataArray = new ArrayList<TaskKindModel>();
            typeAdapter = new MSBShiXiangTypeAdapter(this, dataArray, null);
        }
        gridView.setAdapter(typeAdapter);
    }
    @Override
    public void refresh(final int taskId, Object obj) {
        hideLoading();
        new FrmTaskDealFlow(this, (JsonObject)obj, new FrmTaskDealFlow.BusinessOperation() {
            @Override
            public void deal() {
                switch (taskId){
                    case 1:
                        // Results are appended to the existing list rather than replacing it, and
                        // then the grid is told to redraw.
                        dataArray.addAll(MSBBanShiAction.getKindNameList(obj));
                        typeAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        ouList.addAll(MSBBanShiAction.getKindOUList(obj));
                        typeAdapter.notifyDataSetChanged();
                        break;
                }
            }
        },null,null,null).dealFlow();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // flag为"1"的分类直接用浏览器打开其在线地址
        if(dataArray!=null && dataArray.get(position).flag.equals("1")){
            Intent intent = new Intent();
            // Opens the item's ItemOnlineUrl.
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(dataArray.get(position).ItemOnlineUrl);
            intent.setData(content_url);
            getActivity().startActivity(intent);
        }else{
            // In department mode the title is the department's OUName and guid is its OUGuid; in
            // kind mode only ItemText is sent. keyWord always starts empty.
            Intent intent = new Intent(this,MSBShiXiangActivty.class);
            intent.putExtra("type", type);
            intent.putExtra("type2", type2);
            intent.putExtra("keyWord", "");
            intent.putExtra("from",comeFrom);
            if(dataArray != null){
                intent.putExtra("title", dataArray.get(position).ItemText);
            }else {
                OuListModel model = ouList.get(position);
                intent.putExtra("title", model.OUName);
                intent.putExtra("guid", model.OUGuid);
            }
            startActivity(intent);
        }
    }
}
