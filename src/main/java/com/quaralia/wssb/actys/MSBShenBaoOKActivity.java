/*
 * Confirmation screen shown after a filing is submitted. Its button, the navigation-bar back and
 * the system back all start MSBMainActivity.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseActivity;

/**
 * 在线申报完成页面
 * 
 * 
 */
public class MSBShenBaoOKActivity extends MOABaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_shenbao_ok_activity);
        getNbBar().setNBTitle("提交成功");

    }

    @OnClick(R.id.msb_shenbao_sucess_btn)
    public void onClick()
    {
        Intent intent = new Intent(this, MSBMainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onNBBack()
    {
        // The default back handling runs first, then onClick starts MSBMainActivity, the same
        // order as in onBackPressed below.
        super.onNBBack();
        onClick();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        onClick();
    }
}
