package com.quaralia.mobileoa.action;

import android.util.Log;

import com.quaralia.mobileoa.actys.MOABaseActivity;

/**
 * Base of the actions that work for one screen.
 */
public class MOABaseAction {

	public MOABaseActivity activity;

	public MOABaseAction(MOABaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Writes a line to the system log (not to storage: request parameters hold passwords); content may be null.
	 */
	public static void writeLogThread(String tag, String content) {
		Log.i(tag, String.valueOf(content));
	}
}
