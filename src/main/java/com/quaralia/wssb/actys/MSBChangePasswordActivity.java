/*
 * Lets a signed-in user replace their password. The confirm button runs a chain of local checks
 * and sends a Task_ChangePassword request only when all of them pass; the task reports back
 * through refresh, which on success signs the user out and opens MSBMainActivity. The old password
 * is checked against the password kept in the FrmDBService config store, and the user GUID sent
 * with the request comes from the same store, so both must have been written at login. On success
 * the isLoginOut flag is set to "1", which MSBMainActivity.onResume reads to reset its tabs.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBCommonAction;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.task.Task_ChangePassword;
import com.google.gson.JsonObject;

public class MSBChangePasswordActivity extends MOABaseActivity implements View.OnClickListener, BaseTask.BaseTaskCallBack
{
    private EditText oldEt;
    private EditText newEt;
    private EditText confirmEt;
    private Button confirmBtn;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_changepassword_activity);
        getNbBar().setNBTitle("修改密码");
        initView();
    }
    
    private void initView()
    {
        oldEt = (EditText)findViewById(R.id.msb_changepassword_old);
        newEt = (EditText)findViewById(R.id.msb_changepassword_new);
        confirmEt = (EditText)findViewById(R.id.msb_changepassword_new_confirm);
        confirmBtn = (Button)findViewById(R.id.msb_changepassword_confirm_btn);
        // The activity is its own click listener, and onClick acts only when the clicked view is
        // confirmBtn.
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v == confirmBtn)
        {
            // The checks run in order and stop at the first failure, each showing one short toast.
            // For example, with a correct old password and a new password of "abc12" (5
            // characters), the length rule rejects it before the confirmation field is read.
            if (oldEt.getText().toString().isEmpty())
            {
                ToastUtil.toastShort(this, "旧密码不能为空");
            }
            else if(!(oldEt.getText().toString().equals(FrmDBService.getConfigValue(MSBConfigKeys.password))))
            {
                ToastUtil.toastShort(this, "旧密码不正确");
            }
            else if (newEt.getText().toString().isEmpty())
            {
                ToastUtil.toastShort(this, "新密码不能为空");
            }
            else if (newEt.getText().toString().length() < 6)
            {
                ToastUtil.toastShort(this, "密码不能少于6位");
            }
            else if (confirmEt.getText().toString().isEmpty())
            {
                ToastUtil.toastShort(this, "确认密码不能为空");
            }
            else if (!newEt.getText().toString().equals(confirmEt.getText().toString()))
            {
                ToastUtil.toastShort(this, "两次密码不同");
            }
            else
            {
                showLoading();
                // Task id 1 is the value refresh switches on to recognise this request's reply.
                Task_ChangePassword task = new Task_ChangePassword(1, this);
                task.UserGuid = FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
                task.OldPassword = oldEt.getText().toString();
                task.NewPassword = newEt.getText().toString();
                task.PwdLevel = "";
                task.start();
            }
        }
    }

    @Override
    public void refresh(final int taskId, final Object obj)
    {
        // The loading indicator shown before the task started is hidden before the reply is
        // examined, whatever the reply is.
        hideLoading();
        new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation()
        {
            
            @Override
            public void deal()
            {
                switch (taskId)
                {
                    case 1:
                        // The account is cleared and isLoginOut is raised before startActivity, so
                        // MSBMainActivity's onResume already sees the flag and returns to the
                        // first tab.
                        MSBCommonAction.quitAcount();
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), MSBMainActivity.class);
                        FrmDBService.setConfigValue(MSBConfigKeys.isLoginOut, "1");
                        startActivity(intent);
                        break;
                    
                }
            }
        }, null, null, null).dealFlow();
    }
    
}
