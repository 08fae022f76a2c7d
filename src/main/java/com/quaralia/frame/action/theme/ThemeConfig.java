package com.quaralia.frame.action.theme;

/**
 * Icon and text of the "network unavailable" status.
 */
public class ThemeConfig {

	public static int getNetStatusIcon() {
		return android.R.drawable.ic_dialog_alert;
	}

	public static String getNetStatusInfo() {
		return "网络不通，请检查网络设置";
	}
}
