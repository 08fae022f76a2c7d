/*
 * Shows one consultation or complaint. onCreate reads the row id from the launching Intent, shows
 * a loading state and starts a detail request. refresh then fills in the question and the answer
 * once the reply passes through the shared task flow.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBZiXunTouSunAction;
import com.quaralia.wssb.models.ZXTSDetailModel;
import com.quaralia.wssb.task.Task_GetAuditConsultDetail;
import com.google.gson.JsonObject;

/**
 * WSSB->MSBZXTSDetailActivity
 *
 * 咨询投诉详情
 */

public class MSBZXTSDetailActivity extends MOABaseActivity implements
		BaseTask.BaseTaskCallBack {
	private String rowGuid;
	@InjectView(R.id.msb_question_name)
	TextView tvName;
	@InjectView(R.id.msb_question_answer)
	TextView tvAnswer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_zxtsdetail_activity);
		getNbBar().nbTitle.setText("详情");
		// The row id comes only from the "rowGuid" extra and is passed unchanged to the request.
		rowGuid = getIntent().getStringExtra("rowGuid");
		showLoading();
		getData();
	}

	private void getData() {
		// Task id 1 is the only one sent, matching the single case handled in refresh.
		Task_GetAuditConsultDetail task = new Task_GetAuditConsultDetail(1,this);
		task.RowGuid = rowGuid;
		task.start();
	}

	@Override
	public void refresh(final int taskId, final Object obj) {
		hideLoading();
		new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {
			@Override
			public void deal() {
				switch (taskId) {
					case 1:
						ZXTSDetailModel model = MSBZiXunTouSunAction.getZXTSDetail(obj);
						tvName.setText(model.QUESTION);
						// The answer is shown under a "回复:" prefix on its own line.
						tvAnswer.setText("回复:\n"+model.ANSWER);
						break;
				}
			}
		}, null, null, null).dealFlow();
	}

}
