/*
 * Confirmation screen after an appointment is submitted. Its button, the navigation bar back
 * action and the system back key all lead to goHome, which starts MSBMainActivity.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseActivity;

/**
 * @ClassName: MSBAppointmentSucessActivity 
 * @Description: 预约成功
 */
public class MSBAppointmentSucessActivity extends MOABaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_appointment_sucess_activity);
		getNbBar().setNBTitle("提交成功");
		
	}
	
	
	@OnClick(R.id.msb_yy_sucess_btn)
	public void goHome(){
		Intent intent=new Intent(this, MSBMainActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onNBBack() {
		goHome();
	}
	
	@Override
	public void onBackPressed() {
		// The superclass back handling runs first, then goHome starts the main screen.
		super.onBackPressed();
		goHome();
	}

}
