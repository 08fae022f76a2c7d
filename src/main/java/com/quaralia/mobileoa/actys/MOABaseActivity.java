package com.quaralia.mobileoa.actys;

import com.quaralia.frame.core.app.BaseActivity;
import com.walnutlabs.android.ProgressHUD;

/**
 * Base of the app's screens: loading shows one spinner dialog.
 */
public class MOABaseActivity extends BaseActivity {

	ProgressHUD mProgressHUD;

	/** Shows the spinner unless it already shows. */
	public void showProgress() {
		if (mProgressHUD == null || !mProgressHUD.isShowing()) {
			mProgressHUD = ProgressHUD.show(getContext(), "", true, true, null);
		}
	}

	public void hideProgress() {
		try {
			if (mProgressHUD != null && mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void showLoading() {
		showProgress();
	}

	@Override
	public void hideLoading() {
		hideProgress();
	}
}
