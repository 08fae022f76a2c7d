/*
 * Base fragment for the mobile OA screens: styles the navigation bar once the host activity
 * exists, logs each entry, return and exit by class name or bar title, and routes the base class's
 * loading hooks to a ProgressHUD spinner.
 */
package com.quaralia.mobileoa.actys;

import android.os.Bundle;
import android.view.View;

import com.quaralia.frame.R;
import com.quaralia.frame.action.theme.ThemeConfig;
import com.quaralia.frame.core.app.BaseFragment;
import com.quaralia.frame.core.controls.EpointGridPopView;
import com.quaralia.frame.core.controls.EpointSideMenu;
import com.quaralia.mobileoa.action.MOABaseAction;
import com.walnutlabs.android.ProgressHUD;

public class MOABaseFragment extends BaseFragment {
  
	public EpointSideMenu sideMenu;
	public EpointGridPopView popupWindow;
	ProgressHUD mProgressHUD;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The bar gets a blue background and a back icon, but the back button itself is hidden.
		getNbBar().setNBBackground(R.color.blue_topbar);
		getNbBar().setNbBackImage(R.drawable.msb_nav_back);
		getNbBar().nbBack.setVisibility(View.GONE);
		MOABaseAction.writeLogThread("Fragment_进入模类名－>", getClass().getName());
	}
	@Override
	public void onVisible() {
		super.onVisible();
		MOABaseAction.writeLogThread("Fragment_恢复进入模块－>", getNbBar().nbTitle.getText().toString());

	}	
	@Override
	public void onInVisible() {
		super.onInVisible();
		MOABaseAction.writeLogThread("Fragment_离开模块－>", getNbBar().nbTitle.getText().toString());

	}
	@Override
	public void initNB() {

	}

	/**
	 * 显示网络不通信息
	 */
	public void showNetStatus() {
		showStatus(ThemeConfig.getNetStatusIcon(),
				ThemeConfig.getNetStatusInfo());
	}



	@Override
	public void onDestroy() {
		super.onDestroy();

		// Only drops the references; nothing is dismissed or closed here.
		if (popupWindow != null) {
			popupWindow = null;
		}
		if (sideMenu != null) {
			sideMenu = null;
		}
	}

	public void showProgress() {
		// Each call creates a new HUD and overwrites the field, so hideProgress dismisses only the
		// most recent one.
		mProgressHUD = ProgressHUD.show(getContext(), "", true, true, null);
	}

	public void hideProgress() {
		try {
			// Dismiss errors are printed and swallowed so hiding never throws.
			if (mProgressHUD != null && mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
    @Override
    public void showLoading(){
    	showProgress();
    }
    
    @Override
    public void hideLoading(){
    	hideProgress();
    }

}
