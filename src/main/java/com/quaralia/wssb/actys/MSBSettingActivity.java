/*
 * Settings screen: a list whose row position picks an action, and a logout button guarded by a
 * confirmation dialog. Rows open web pages, the password screen, the update check or the about
 * screen; confirming logout quits the account, stores a logged-out flag and returns to the main
 * screen.
 */
package com.quaralia.wssb.actys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmUpdateAction;
import com.quaralia.frame.core.controls.EpointToast;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.wssb.action.MSBCommonAction;
import com.quaralia.wssb.adapter.MSBSettingAdapter;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.zjebs.constant.PageUrl;

/**
 * 设置页面
 */
public class MSBSettingActivity extends MOABaseActivity implements AdapterView.OnItemClickListener
{

    @InjectView(R.id.msb_setting_activity)
    ListView listView;

    private MSBSettingAdapter settingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_setting_activity);
        getNbBar().setNBTitle("设置");
        // The adapter is built without a data list. onItemClick maps rows purely by index, so its
        // cases must follow the order of the rows the adapter shows.
        settingAdapter = new MSBSettingAdapter(this);
        listView.setOnItemClickListener(this);
        listView.setAdapter(settingAdapter);
    }

    @Override
    public void onItemClick(AdapterView< ? > parent, View view, int position, long id)
    {
        Intent intent = new Intent();
        // Positions outside 0–4 match no case and start nothing. BaseWebLoader receives its page
        // through the PAGE_TITLE and PAGE_URL extras.
        switch (position)
        {
            case 0:
                // 修改个人信息
                intent.setClass(this, BaseWebLoader.class);
                intent.putExtra("PAGE_TITLE", "信息完善");
                intent.putExtra("PAGE_URL", PageUrl.PAGEURL_XXWS);
                startActivity(intent);
                break;
            case 1:
                // 安全设置
                intent.setClass(this, BaseWebLoader.class);
                intent.putExtra("PAGE_TITLE", "安全设置");
                intent.putExtra("PAGE_URL", PageUrl.PAGEURL_AQSS);
                startActivity(intent);
                break;
            case 2:
                // 修改密码
                intent.setClass(getActivity(), MSBChangePasswordActivity.class);
                startActivity(intent);
                break;
            case 3:
                // The NewestDeal callback only shows the "already the latest version" toast. Any
                // handling of a newer version is left to FrmUpdateAction.
                FrmUpdateAction.updateActionDeal(this, new FrmUpdateAction.NewestDeal()
                {

                    @Override
                    public void deal()
                    {
                        EpointToast.showShort(MSBSettingActivity.this, "当前已经是最新版本");
                    }
                });
                break;
            case 4:
                // 关于我们
                intent.setClass(this, MSBAboutActivity.class);
                startActivity(intent);
                break;

        }
    }

    @OnClick(R.id.msb_setting_logout)
    public void onClick(View v)
    {
        // The clicked view is ignored. logout only asks for confirmation; it does not sign out by
        // itself.
        logout();
    }

    private void logout()
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要退出吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // On confirm, the account is quit first, then the isLoginOut config flag is set to
                // "1", and only then MSBMainActivity is started, so the flag is written before
                // that screen starts.
                Intent intent = new Intent();
                MSBCommonAction.quitAcount();
                intent.setClass(getActivity(), MSBMainActivity.class);
                FrmDBService.setConfigValue(MSBConfigKeys.isLoginOut, "1");
                startActivity(intent);
            }
        });
        // A null listener on the cancel button just dismisses the dialog with no further action.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

}
