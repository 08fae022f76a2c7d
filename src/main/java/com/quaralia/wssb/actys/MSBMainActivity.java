/*
 * Hosts the main tab bar fragment and starts the app update check on creation. Whenever the screen
 * resumes with the isLoginOut flag at "1", as set after a password change, it switches the
 * fragment back to the first tab and clears the flag. A new intent delivered to this instance does
 * the same switch with no condition. The back key exits only when pressed twice within 2000 ms.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmUpdateAction;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.frags.FrmMainTabbarFragment;

public class MSBMainActivity extends MOABaseActivity
{
    private FrmMainTabbarFragment mainTabbarFragment;
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_mainactivity);
        getNbBar().hide();
        // The fragment is fetched right after setLayout, so the layout must contain msb_frgTabbar;
        // onResume and onNewIntent both use this reference.
        mainTabbarFragment = (FrmMainTabbarFragment) getFragmentManager()
                .findFragmentById(R.id.msb_frgTabbar);
        // 检测程序的版本更新情况
        FrmUpdateAction.updateActionDeal(getActivity(), null);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if(FrmDBService.getConfigValue(MSBConfigKeys.isLoginOut).equals("1")){
            // The fragment's index, highlighted icon and shown item are reset to tab 0. The flag
            // is then set back to "0", so later resumes keep whatever tab the user has chosen.
            mainTabbarFragment.index=0;
            mainTabbarFragment.tabbar.changeSelectedIcon(0);
            mainTabbarFragment.setItem();
            FrmDBService.setConfigValue(MSBConfigKeys.isLoginOut, "0");
        }
    }

    // 退出程序
    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event)
    {
        boolean flag = false;
        if (KeyEvent.KEYCODE_BACK == KeyCode)
        {
            // exitTime starts at 0, so the first press always shows the toast. Example: a press at
            // 10000 ms stores 10000; a press at 11500 (1500 later) finishes the activity, while
            // one at 12500 (2500 later) shows the toast again and restarts the window.
            if (System.currentTimeMillis() - exitTime > 2000)
            {
                ToastUtil.toastShort(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            }
            else
            {
                finish();
            }
            // A back press is always consumed here, so the superclass never handles it; every
            // other key is passed to the superclass.
            flag = true;
        }
        else
        {
            flag = super.onKeyDown(KeyCode, event);
        }
        return flag;
    }
    
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        mainTabbarFragment.index=0;
        mainTabbarFragment.tabbar.changeSelectedIcon(0);
        mainTabbarFragment.setItem();
    }
}
