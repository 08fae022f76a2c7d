/*
 * Second registration step: collects an ID card number, phone number and SMS code, requests the
 * code, and submits them with the user name and password passed in through the intent. The getyzm
 * click checks the phone format locally, has the server check the number, then requests a code;
 * success disables the button and sets timerFlag. A Timer posts a tick every second to a Handler,
 * which counts currenttime down only while timerFlag is set and re-enables the button at zero.
 * Submit validates all fields locally, checks the phone again on the server, registers, and on
 * success returns RESULT_OK.
 */
package com.quaralia.zjebs.actys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBCommonAction;
import com.quaralia.zjebs.action.ZJRegisterAction;

import java.util.Timer;
import java.util.TimerTask;

public class ZJRegisterTwoActivity extends MOABaseActivity
{
    /**
     * Filled by ButterKnife injection, which writes these fields directly, so they cannot be
     * private.
     */
    @InjectView(R.id.zj_register_sfz)
    EditText etSfz;
    @InjectView(R.id.zj_register_phone)
    EditText etPhone;
    @InjectView(R.id.zj_register_yzm)
    EditText etYzm;
    @InjectView(R.id.zj_register_getyzm)
    TextView tvYzm;
    
    //传过来的用户名和密码
    private String userName;
    /**
     * Kept only to be passed on to register().
     */
    private String psw;
    /**
     * true makes the timer thread a daemon, so it does not keep the process alive; it is cancelled
     * in onDestroy.
     */
    Timer timer = new Timer(true);
    /**
     * Seconds left before a new code may be requested; set back to 60 when it reaches zero.
     */
    private int currenttime = 60;// 剩余时间
    /**
     * Set only after a code request succeeds; while false, ticks are ignored and currenttime stays
     * at 60.
     */
    private boolean timerFlag = false;// 倒计时是否开启标志位
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("注册");
        setLayout(R.layout.zj_register_twoactivity);
        userName = getIntent().getStringExtra("name");
        psw = getIntent().getStringExtra("psw");
        // The first tick comes after 1000 ms and one follows every 1000 ms for the life of the
        // activity, whether or not a countdown is running. task and handler are field
        // initializers, so both exist before this call.
        timer.schedule(task, 1000, 1000);
        
    }
    
    @OnClick({
            R.id.zj_register_last, R.id.zj_register_submit, R.id.zj_register_getyzm
    })
    public void onClick(View v)
    {
        if(v.getId() == R.id.zj_register_last)
        {
            finish();
        }
        else if(v.getId() == R.id.zj_register_submit)
        {
            if(checkdate())
            {
                register();
            }
        }
        else if(v.getId() == R.id.zj_register_getyzm)
        {
           getYZM();
        }
    }
    
    /**
     * Checks run in screen order and stop at the first failure, which shows its own toast: empty
     * ID, bad ID format, empty phone, bad phone format, empty code. The code is only checked for
     * being non-empty. Returns true only when every check passes.
     */
    private boolean checkdate()
    {
        boolean valid = false;
        if(TextUtils.isEmpty(etSfz.getText()))
        {
            ToastUtil.toastShort(this, "请输入身份证号码");
        }
        else if(!MSBCommonAction.IsCardId(etSfz.getText().toString()))
        {
            ToastUtil.toastShort(this, "请输入正确的身份证号码");
        }
        else if(TextUtils.isEmpty(etPhone.getText()))
        {
            ToastUtil.toastShort(this, "请输入手机号码");
        }
        else if(!MSBCommonAction.IsMobilePhone(etPhone.getText().toString()))
        {
            ToastUtil.toastShort(this, "手机号码格式有误");
        }
        else if(TextUtils.isEmpty(etYzm.getText()))
        {
            ToastUtil.toastShort(this, "请输入手机验证码");
        }
        else
        {
            valid = true;
        }
        return valid;
    }
   
    /**
     * Runs the same two phone checks as checkdate but does not look at the ID number.
     */
    private void getYZM()
    {
        if(TextUtils.isEmpty(etPhone.getText().toString()))
        {
            ToastUtil.toastShort(this, "请输入手机号码");
        }
        else if(!MSBCommonAction.IsMobilePhone(etPhone.getText().toString()))
        {
            ToastUtil.toastShort(this, "手机号码格式有误");
        }
        else
        {
            // Every reply path calls hideLoading: the inner callback hides it after the code
            // request, and the else branch hides it when the server rejects the number.
            showLoading();
            ZJRegisterAction.checkMobile(etPhone.getText().toString(), new BaseRequestor.RefreshHandler()
            {
                @Override
                public void refresh(Object v)
                {
                    if(MOACommonAction.checkReturn(v, true, getContext()))
                    {
                        // The code is requested only after checkMobile's reply passes checkReturn;
                        // userName is sent along with the phone number.
                        ZJRegisterAction.getYZM(userName, etPhone.getText().toString(), new BaseRequestor.RefreshHandler()
                        {
                            
                            @Override
                            public void refresh(Object v)
                            {
                                hideLoading();
                                if(MOACommonAction.checkReturn(v, true, getContext()))
                                {
                                    ToastUtil.toastShort(getContext(), "获取验证码成功");
                                    // Disabling the view blocks a second request during the
                                    // countdown; the handler enables it again when currenttime
                                    // reaches 0.
                                    tvYzm.setEnabled(false);
                                    timerFlag = true;
                                }
                            }
                        });
                    }
                    else
                    {
                        hideLoading();
                    }
                }
            });
        }
    }
    
    private void register()
    {
        // 再校验一次
        showLoading();
        // The phone is checked on the server before registering, so a number edited after the code
        // was sent is still checked.
        ZJRegisterAction.checkMobile(etPhone.getText().toString(), new BaseRequestor.RefreshHandler()
        {
            @Override
            public void refresh(Object v)
            {
                if(MOACommonAction.checkReturn(v, true, getContext()))
                {
                    ZJRegisterAction.register(userName,
                            psw,
                            etPhone.getText().toString(),
                            etSfz.getText().toString(),
                            etYzm.getText().toString(),
                            "",
                            new BaseRequestor.RefreshHandler()
                            {
                                @Override
                                public void refresh(Object v)
                                {
                                    hideLoading();
                                    if(MOACommonAction.checkReturn(v, true, getContext()))
                                    {
                                        ToastUtil.toastShort(getContext(), "注册成功");
                                        // Tells the screen that started this one for a result that
                                        // registration finished.
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }
                            });
                }
                else
                {
                    hideLoading();
                }
            }
        });
    }
    
    /*
     * 开一个计时器
     */
    TimerTask task = new TimerTask()
    {
        // Runs on the Timer's thread, so it touches no views and only posts a what=1 message for
        // the handler to act on.
        public void run()
        {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    
    /**
     * Created while the activity is being constructed, so the handler is bound to that thread's
     * looper and handleMessage may safely update tvYzm.
     */
    final Handler handler = new Handler()
    {
        
        public void handleMessage(Message msg)
        {
            switch(msg.what)
            {
            
            case 1:
                if(timerFlag)
                {
                    // Example: after a code is sent, the text reads 59, 58, … seconds on
                    // successive ticks; on the 60th tick currenttime hits 0, the label and enabled
                    // state are restored and the counter goes back to 60.
                    currenttime--;// 秒数-1
                    if(currenttime == 0)// 倒计时为0，停止倒计时
                    {
                        timerFlag = false;
                        currenttime = 60;
                        tvYzm.setText("获取验证码");
                        tvYzm.setEnabled(true);
                    }
                    else
                    {
                        tvYzm.setText(currenttime + "秒重新获取");
                    }
                }
                break;
            }
        }
    };
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the timer thread so no further ticks are posted once the activity is gone.
        timer.cancel();
    }
    
}
