/*
 * First step of sign-up: the user enters an account name, types a password twice and ticks the
 * agreement box, then moves to step two, which receives the name and password. The generated
 * ZJRegisterOneActivity$$ViewInjector binds the views into the fields. The agreement screen and
 * step two are both started for a result, and onActivityResult uses that result to tick the box or
 * to close this screen.
 */
package com.quaralia.zjebs.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;

/*
 * [注册]
 */
public class ZJRegisterOneActivity extends MOABaseActivity {
    /**
     * Request codes that tell onActivityResult which screen returned; the two values must stay
     * distinct.
     */
    private int NextStep = 1;
    private int ReadXieyi = 2;

    @OnClick({R.id.zj_register_next, R.id.zj_register_xy})
    public void onClick(View v) {
        if (v.getId() == R.id.zj_register_next) {
            if (checkData()) {
                Intent intent = new Intent(this, ZJRegisterTwoActivity.class);
                intent.putExtra("name", etName.getText().toString());
                intent.putExtra("psw", etPsw.getText().toString());
                // Only the name and the first password are passed on, because checkData has
                // already compared the confirmation.
                startActivityForResult(intent, NextStep);
            }
        } else if (v.getId() == R.id.zj_register_xy) {
            Intent intent = new Intent(this, ZJRegisterXieyiActivity.class);
            startActivityForResult(intent, ReadXieyi);
        }
    }

    @InjectView(R.id.zj_register_name) EditText etName;

    @InjectView(R.id.zj_register_password) EditText etPsw;

    @InjectView(R.id.zj_register_spassword) EditText etSPsw;

    @InjectView(R.id.zj_register_read) CheckBox cbRead;

    @InjectView(R.id.zj_register_xy) TextView tvXieyi;// 协议

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("注册");
        setLayout(R.layout.zj_register_oneactivity);
    }

    /**
     * Checks run in order and stop at the first failure, each showing one toast; for example, an
     * account of "ab" fails the length check (2 < 3), and the password is never examined.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(etName.getText())) {
            ToastUtil.toastShort(ZJRegisterOneActivity.this, "登录账号不能为空!");
        } else if (etName.getText().toString().length() < 3) {
            ToastUtil.toastShort(ZJRegisterOneActivity.this, "账号不能小于3位!");
        } else if (TextUtils.isEmpty(etPsw.getText())) {
            ToastUtil.toastShort(ZJRegisterOneActivity.this, "密码不能为空!");
        } else if (etPsw.getText().toString().length() < 6) {
            ToastUtil.toastShort(ZJRegisterOneActivity.this, "密码不能小于6位!");
        } else if (TextUtils.isEmpty(etSPsw.getText())) {
            ToastUtil.toastShort(ZJRegisterOneActivity.this, "确认密码不能为空!");
        } else if (!etPsw.getText().toString().equals(etSPsw.getText().toString())) {
            ToastUtil.toastShort(ZJRegisterOneActivity.this, "两次密码不一样!");
        } else if (!cbRead.isChecked()) {
            ToastUtil.toastShort(ZJRegisterOneActivity.this, "请先阅读注册协议");
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ReadXieyi) {
            if (resultCode == RESULT_OK) {
                // An OK result from the agreement screen ticks the box that checkData requires.
                cbRead.setChecked(true);
            }
        }
        if (requestCode == NextStep) {
            if (resultCode == RESULT_OK) {
                // Step two returning OK means sign-up is done, so this screen closes too instead
                // of staying behind it.
                finish();
            }
        }
    }

}
