/*
 * Shows the convenience-service kinds in a grid and opens a web page for the tapped one. Creation
 * shows a loading indicator and starts one kinds request, which is task id 1. Its result is handed
 * to FrmTaskDealFlow, and the deal callback refills the list that backs the grid's adapter.
 */
package com.quaralia.wssb.frags;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.action.MSBBanShiAction;
import com.quaralia.wssb.actys.MSBWebActivity;
import com.quaralia.wssb.adapter.MSBOtherAdapter;
import com.quaralia.wssb.models.TaskKindModel;
import com.quaralia.wssb.task.Task_GetTaskKindsByCodeName;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MSBOtherFragment extends MOABaseFragment implements
		BaseTask.BaseTaskCallBack, AdapterView.OnItemClickListener {
	private GridView gridView;
	private List<TaskKindModel> dataArray;
	private MSBOtherAdapter otherAdapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setLayout(R.layout.msb_otherfragment);
		getNbBar().setNBTitle("便民");

		gridView = (GridView) findViewById(R.id.msb_frg_bianming_gv);
		// The adapter keeps this same list instance, so clearing and refilling it in deal, then
		// notifying, updates the grid without a new adapter.
		dataArray = new ArrayList<TaskKindModel>();
		otherAdapter = new MSBOtherAdapter(getActivity(), dataArray);
		gridView.setAdapter(otherAdapter);
		showLoading();
		Task_GetTaskKindsByCodeName task = new Task_GetTaskKindsByCodeName(1,
				this);
		task.CodeName = "便民服务";
		task.start();

		gridView.setOnItemClickListener(this);
	}

	@Override
	public void refresh(final int taskId, final Object obj) {
		hideLoading();
		// Loading is hidden before the result is processed, so it goes away even if the flow never
		// calls deal.
		new FrmTaskDealFlow((BaseActivity) getActivity(),
				(JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {
					@Override
					public void deal() {
						switch (taskId) {
						case 1:
							dataArray.clear();
							dataArray.addAll(MSBBanShiAction
									.getKindNameList(obj));
							otherAdapter.notifyDataSetChanged();
							break;

						default:
							break;
						}
					}
				}, null, null, null).dealFlow();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), MSBWebActivity.class);
		intent.putExtra("title", dataArray.get(position).ItemText);
		intent.putExtra("url", dataArray.get(position).ItemValue);
		startActivity(intent);
	}

}
