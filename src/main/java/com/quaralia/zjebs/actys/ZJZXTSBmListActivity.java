/*
 * Lists the departments returned by a background task and hands the tapped one back to the caller.
 * onCreate binds an ArrayAdapter to the initially empty names list, shows the loading indicator
 * and starts Task_GetTaskKindOU. refresh receives the task's JSON reply. The business callback it
 * passes to FrmTaskDealFlow appends the parsed OuListModel entries to dataArray and their names to
 * names in the same order. onItemClick then reads dataArray by list position, so a row's position
 * must equal the index of its model.
 */
package com.quaralia.zjebs.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBBanShiAction;
import com.quaralia.wssb.models.OuListModel;
import com.quaralia.wssb.task.Task_GetTaskKindOU;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Department picker of the consultation form: lists the departments of the current area and
 * returns the tapped one as the extras "ouguid" and "ouname".
 */
public class ZJZXTSBmListActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack,
		AdapterView.OnItemClickListener {

	/**
	 * Id given to the task; refresh handles its reply the same way whatever id comes back.
	 */
	private static final int Task_GetTaskKindOUId = 1;

	private List<OuListModel> dataArray;
	/**
	 * Department names, kept in the same order as dataArray.
	 */
	private List<String> names;
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.zj_zxts_bmlist_activity);
		getNbBar().setNBTitle("选择部门");
		dataArray = new ArrayList<OuListModel>();
		names = new ArrayList<String>();
		// The adapter wraps names itself, so rows appear by adding to names and then calling
		// notifyDataSetChanged, not by setting a new list.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		ListView listView = (ListView) findViewById(R.id.zj_zxts_bm_lv);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Stays visible until refresh runs.
		showLoading();
		// The task sends the stored area name, as the by-department category screen does.
		Task_GetTaskKindOU task = new Task_GetTaskKindOU(Task_GetTaskKindOUId, this);
		task.start();
	}

	@Override
	public void refresh(int taskId, final Object obj) {
		// Hidden before the reply is dealt with, so the indicator goes away whatever the outcome
		// of the flow.
		hideLoading();
		new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {
			@Override
			public void deal() {
				dataArray.addAll(MSBBanShiAction.getKindOUList(obj));
				// Names are taken from dataArray in iteration order, so list row i shows
				// dataArray.get(i).
				for (OuListModel model : dataArray) {
					names.add(model.OUName);
				}
				adapter.notifyDataSetChanged();
			}
		}, null, null, null).dealFlow();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The position indexes dataArray directly; this holds because the list has no header rows
		// and names mirrors dataArray.
		intent.putExtra("ouguid", dataArray.get(position).OUGuid);
		intent.putExtra("ouname", dataArray.get(position).OUName);
		// The caller reads the two extras from this result; finish returns control to it.
		setResult(RESULT_OK, intent);
		finish();
	}

}
