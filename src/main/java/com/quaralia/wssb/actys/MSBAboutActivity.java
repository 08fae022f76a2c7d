/*
 * Static "about" screen that sets its layout on create and titles the navigation bar "关于".
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseActivity;

/**
 * @ClassName: MSBAboutActivity 
 * @Description: 关于
 */
public class MSBAboutActivity extends MOABaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_about_activity);
		getNbBar().setNBTitle("关于");
	}

}
