/*
 * Appointment submission form. On create it reads taskGuid from the intent and requests the
 * default applicant (task id 2) to prefill name, ID number and mobile. The time is chosen in
 * MSBAppointmentTimeActivity, which is started for a result; the date, start and end it returns
 * are kept in fields. commitClick checks the inputs in order and only then sends the appointment
 * (task id 1). refresh hands both replies to FrmTaskDealFlow and switches on the task id.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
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
import com.quaralia.wssb.action.MSBYuYueAction;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.models.DefaultApplyPerson;
import com.quaralia.wssb.task.Task_GetYuYueQNO;
import com.quaralia.wssb.task.Task_getDefaultAppler;
import com.google.gson.JsonObject;

/**
 * @ClassName: MSBAppointmentActivity 
 * @Description: 预约提交
 */
public class MSBAppointmentActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack {
	
	/**
	 * These fields are assigned directly by the generated ViewInjector, which is why they are
	 * package-visible.
	 */
	@InjectView(R.id.msb_yy_time_tv)
	TextView timeView;
	@InjectView(R.id.msb_yy_name_et)
	EditText nameEt;
	@InjectView(R.id.msb_yy_card_et)
	EditText cardEt;
	@InjectView(R.id.msb_yy_mobile_et)
	EditText mobileEt;
	
	/**
	 * date, start and end are set only in onActivityResult, so they stay null until a time is
	 * picked. commitClick uses the text of timeView as the sign that they are filled.
	 */
	private String date;
	private String start;
	private String end;
	private String taskGuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_appointment_activity);
		getNbBar().setNBTitle("办事预约");
		
		taskGuid=getIntent().getStringExtra("taskGuid");
		
		getData();
		
	}
	
	private void getData(){
		showLoading();
		
		// Task id 2 selects the prefill branch in refresh.
		Task_getDefaultAppler task_getDefaultAppler=new Task_getDefaultAppler(2, this);
		task_getDefaultAppler.UserGuid=FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
		task_getDefaultAppler.start();
	}
	
	@OnClick(R.id.msb_yy_time_ll)
	public void clickTime(){
		Intent intent=new Intent(this, MSBAppointmentTimeActivity.class);
		intent.putExtra("taskGuid", taskGuid);
		
		// Request code 0 is not checked later; onActivityResult switches only on the result code.
		startActivityForResult(intent, 0);
	}
	
	@OnClick(R.id.msb_yy_commit_btn)
	public void commitClick(){
		// The checks run in this order, and the first failure shows its single toast and stops.
		// For example, with a time chosen and the name empty, only "请输入姓名" appears and the card is
		// not checked.
		if(timeView.getText().toString().isEmpty()){
			ToastUtil.toastShort(this, "请选择预约时间");
		}else if(nameEt.getText().toString().isEmpty()){
			ToastUtil.toastShort(this, "请输入姓名");
		}else if(cardEt.getText().toString().isEmpty()){
			ToastUtil.toastShort(this, "请输入证件号");
		}else if(!MSBCommonAction.IsCardId(cardEt.getText().toString())){
			ToastUtil.toastShort(this, "身份证不正确");
		}else if(mobileEt.getText().toString().isEmpty()){
			ToastUtil.toastShort(this, "请输入手机号");
		}else if(!MSBCommonAction.IsMobilePhone(mobileEt.getText().toString())){
			ToastUtil.toastShort(this, "手机号码格式错误");
		}else{
			commitData();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (resultCode) {
		case RESULT_OK:
			// Within this screen only the time screen is started for a result, and it returns
			// RESULT_OK only together with an intent carrying these three extras.
			date=data.getStringExtra("date");
			start=data.getStringExtra("start");
			end=data.getStringExtra("end");
			// Shown as the date, three spaces, then start~end.
			timeView.setText(date+"   "+start+"~"+end);
			
			break;

		default:
			break;
		}
	}
	
	private void commitData(){
		showLoading();
		
		// Task id 1 routes the reply to the success screen in refresh.
		Task_GetYuYueQNO task=new Task_GetYuYueQNO(1, this);
		task.TaskGuid=taskGuid;
		task.UserGuid=FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
		task.UserName=nameEt.getText().toString();
		task.IdentityCardID=cardEt.getText().toString();
		task.Mobile=mobileEt.getText().toString();
		task.YuYueDate=date;
		task.YuYueTimeStart=start;
		task.YuYueTimeEnd=end;
		
		task.start();
	}
	
	@Override
	public void refresh(final int taskId, final Object obj) {
		// The loading indicator is hidden for both task ids before the reply is handled.
		hideLoading();
		new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {
			
			@Override
			public void deal() {
				switch (taskId) {
				case 1:
					Intent intent=new Intent(MSBAppointmentActivity.this, MSBAppointmentSucessActivity.class);
					startActivity(intent);
					
					break;
				case 2:
					// If this reply arrives after the user has typed, the three fields are
					// overwritten.
					DefaultApplyPerson model=MSBYuYueAction.getDefaultPerson(obj);
					nameEt.setText(model.CONTACTPERSON);
					cardEt.setText(model.IDNUMBER);
					mobileEt.setText(model.CONTACTMOBILE);
					
					break;

				default:
					break;
				}
			}
		}, null, null, null).dealFlow();
	}
	

}
