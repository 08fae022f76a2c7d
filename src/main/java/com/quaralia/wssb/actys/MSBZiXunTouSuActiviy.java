/*
 * Collects and submits a consultation, complaint or suggestion. onCreate picks the title and hint
 * from the type extra, pre-fills the phone from stored config, and locks the department when the
 * caller supplies one. Otherwise commintBm opens a picker whose result arrives in
 * onActivityResult. commintTxt validates the form in a fixed order and sends one request, whose
 * reply in refresh shows a toast matching the type and closes the screen.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBCommonAction;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.task.Task_ConsultSubmit;
import com.quaralia.zjebs.ZJZXTSSubmitModel;
import com.quaralia.zjebs.actys.ZJZXTSBmListActivity;
import com.google.gson.JsonObject;

/**
 * WSSB->MSBZiXunTouSuActiviy
 *
 * 我要咨询、投诉、建议
 */

public class MSBZiXunTouSuActiviy extends MOABaseActivity implements
		BaseTask.BaseTaskCallBack {
	private String type;
	private String taskGuid;
	@InjectView(R.id.msb_zixun_bm_ll)
	LinearLayout llBm;
	@InjectView(R.id.msb_zixun_bm)
	TextView tvBM;
	@InjectView(R.id.msb_zixun_phone)
	EditText etPhone;
	@InjectView(R.id.msb_zixun_title)
	EditText etTitle;
	@InjectView(R.id.msb_zixun_et)
	EditText editText;
	/**
	 * Empty means no department has been chosen yet; commintTxt refuses to submit until a picker
	 * result or an extra fills it.
	 */
	private String ouguid = "";
	private String ouname = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_zixun_activity);
		getNbBar().setNBTitle("我要咨询");
		type = getIntent().getStringExtra("type");
		if(getIntent().hasExtra("ouguid")) {
			ouguid = getIntent().getStringExtra("ouguid");
			ouname = getIntent().getStringExtra("ouname");
		}
		taskGuid = getIntent().getStringExtra("TaskGuid");
		// Missing extras become empty strings so the equals checks below and in refresh can run;
		// an unknown type keeps the consult title and the default hint.
		type = (type == null) ? "" : type;
		taskGuid = (taskGuid == null) ? "" : taskGuid;
		if (type.equals("31")) {
			getNbBar().setNBTitle("我要投诉");
			editText.setHint("请输入投诉内容");
		}else if(type.equals("12")){
			getNbBar().setNBTitle("我的建议");
			editText.setHint("请输入你的建议");
		}
		etPhone.setText(FrmDBService.getConfigValue(MSBConfigKeys.Mobile));
		// A department passed in by the caller cannot be changed: the row is disabled and shows
		// the given name.
		if(!ouguid.equals("")){
			llBm.setEnabled(false);
			tvBM.setText(ouname);
		}
	}

	@OnClick(R.id.msb_zixun_btn)
	public void commintTxt(){
		// Checks stop at the first failure, each showing one toast. Blank means nothing is left
		// after removing spaces and newlines, so a field of only spaces counts as empty, while the
		// format check sees the phone text as typed.
		if(ouguid.equals("")) {
			ToastUtil.toastShort(this, "请选择部门");
		}else if(etPhone.getText().toString().replace(" ", "").replace("\n","").length() == 0){
			ToastUtil.toastShort(this, "请输入手机号码");
		}else if(!MSBCommonAction.IsMobilePhone(etPhone.getText().toString())){
			ToastUtil.toastShort(this, "手机号码格式不对");
		}else if(etTitle.getText().toString().replace(" ", "").replace("\n","").length() == 0){
			ToastUtil.toastShort(this, "请输入标题");
		}else if(editText.getText().toString().replace(" ", "").replace("\n","").length() == 0){
			ToastUtil.toastShort(this, "请输入内容");
		}else {
			showLoading();
			ZJZXTSSubmitModel model = new ZJZXTSSubmitModel();
			Task_ConsultSubmit task = new Task_ConsultSubmit(1, this);
			model.ConsultType = type;
			model.Question = editText.getText().toString();
			model.AskerLoginId = FrmDBService.getConfigValue(MSBConfigKeys.loginId);
			model.AskerUserGuid = FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
			// Name and email are sent empty; the asker is identified by the stored login id and
			// user guid.
			model.AskerUserName = "";
			model.TaskGuid = taskGuid;
			model.OUGuid = ouguid;
			model.askEmail = "";
			model.askTel = etPhone.getText().toString();
			model.Title = etTitle.getText().toString();
			task.model = model;
			task.start();
		}
	}

	@OnClick(R.id.msb_zixun_bm_ll)
	public void commintBm(){
		// Request code 1 is what onActivityResult checks for before taking the chosen department.
		startActivityForResult(new Intent(this,ZJZXTSBmListActivity.class),1);
	}

	@Override
	protected void onActivityResult(int requestCode,int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed result with data replaces the department; a cancelled pick keeps the
		// previous choice.
		if(requestCode == 1 && resultCode == RESULT_OK && data != null){
			ouguid = data.getStringExtra("ouguid");
			ouname = data.getStringExtra("ouname");
			tvBM.setText(ouname);
		}
	}

	@Override
	public void refresh(final int taskId, final Object obj) {
		hideLoading();
		new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {
			@Override
			public void deal() {
				switch (taskId) {
					case 1:
						// The toast wording follows type, but the screen closes whenever deal runs
						// for task 1.
						if(type.equals("21"))
							ToastUtil.toastShort(MSBZiXunTouSuActiviy.this,"咨询成功");
						else if(type.equals("31"))
							ToastUtil.toastShort(MSBZiXunTouSuActiviy.this,"投诉成功");
						else
							ToastUtil.toastShort(MSBZiXunTouSuActiviy.this,"建议提交成功");
						finish();
						break;
				}
			}
		}, null, null, null).dealFlow();
	}

}
