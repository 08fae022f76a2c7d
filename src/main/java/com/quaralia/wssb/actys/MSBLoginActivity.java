/*
 * Signs the user in. loginClick checks that both fields are filled, login starts a Task_userLogin
 * with the typed name and password, and refresh handles the reply. On success it writes several
 * values to the FrmDBService config store: the login flag, the credentials, and the mobile number,
 * ID number, photo URL and user GUID from UserArea. Other screens read these values later; for
 * example, the change-password screen compares against the stored password and sends the GUID. The
 * forget link opens a BaseWebLoader page, and the register link opens ZJRegisterOneActivity.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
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
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.task.Task_userLogin;
import com.quaralia.zjebs.actys.ZJRegisterOneActivity;
import com.quaralia.zjebs.constant.PageUrl;
import com.google.gson.JsonObject;

public class MSBLoginActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack
{
    @InjectView(R.id.msb_login_name)
    EditText nameEdit;
    @InjectView(R.id.msb_login_password)
    EditText passwordEdit;
    @InjectView(R.id.msb_login_btn)
    Button loginBtn;
    @InjectView(R.id.msb_login_text_regist)
    TextView registText;
    /**
     * This id is given to the task and matched in refresh to route its reply.
     */
    private static final int TaskId_Login = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_login_activity);
        getNbBar().hide();
    }

    @OnClick(R.id.msb_login_btn)
    public void loginClick()
    {
        String loginid = nameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // An empty name is reported before the password is checked. Neither value is trimmed here,
        // so input of only spaces passes this check.
        if (loginid.equals(""))
        {
            ToastUtil.toastShort(this, "请输入用户名");
        }
        else if (password.equals(""))
        {
            ToastUtil.toastShort(this, "请输入密码");
        }
        else
        {
            login();
        }
    }

    @OnClick(R.id.msb_login_text_forget)
    public void forgetClick()
    {
        // The forgotten-password flow is a web page, opened in BaseWebLoader with its title and
        // URL passed as extras.
        Intent intent = new Intent(this, BaseWebLoader.class);
        intent.putExtra("PAGE_TITLE", "忘记密码");
        intent.putExtra("PAGE_URL", PageUrl.PAGEURL_FORGET);
        startActivity(intent);
    }

    @OnClick(R.id.msb_login_text_regist)
    public void registClick()
    {
        Intent mintent=new Intent(this,ZJRegisterOneActivity.class);
        startActivity(mintent);
    }

    private void login()
    {
        showLoading();
        Task_userLogin task = new Task_userLogin(TaskId_Login, this);
        task.Password = passwordEdit.getText().toString();
        task.UserName = nameEdit.getText().toString();
        task.start();

    }

    @Override
    public void refresh(final int taskId, final Object obj)
    {
        // The loading indicator started in login is hidden before the reply is examined.
        hideLoading();
        new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation()
        {
            @Override
            public void deal()
            {
                switch (taskId)
                {
                    case TaskId_Login:
                    {

                        // UserArea must contain Mobile, Idnumber, PhotoUrl and UserGuid with
                        // string values, because each one is read below with
                        // get(...).getAsString().
                        JsonObject userArea = ((JsonObject) obj).getAsJsonObject("UserArea");
                        // 写入配置信息
                        // 登录后缓存状态为1，反之则为0
                        FrmDBService.setConfigValue(MSBConfigKeys.isLogin, "1");
                        // 记录登录名和密码
                        FrmDBService.setConfigValue(MSBConfigKeys.loginId, nameEdit.getText().toString().trim());
                        // The password is stored trimmed; MSBChangePasswordActivity compares its
                        // old-password field with this value.
                        FrmDBService.setConfigValue(MSBConfigKeys.password, passwordEdit.getText().toString().trim());
                        // 记录后续需要用到的用户信息
                        FrmDBService.setConfigValue(MSBConfigKeys.Mobile, userArea.get("Mobile").getAsString());
                        FrmDBService.setConfigValue(MSBConfigKeys.sfz, userArea.get("Idnumber").getAsString());
                        FrmDBService.setConfigValue(MSBConfigKeys.photoUrl,userArea.get("PhotoUrl").getAsString());
                        FrmDBService.setConfigValue(MSBConfigKeys.userGuid,userArea.get("UserGuid").getAsString());
                        ToastUtil.toastShort(MSBLoginActivity.this, "登录成功!");
                        // The login screen is finished only after all configuration values have
                        // been written.
                        finish();

                    }
                    break;

                }
            }
        }, null, null, null).dealFlow();
    }

}
