package com.quaralia.frame.core.app;

import android.content.Context;

import java.io.File;

/**
 * Process-wide application context and storage folder for the static helpers.
 */
public class AppUtil {

	private static volatile Context appContext;

	/** Kept by BaseActivity.onCreate; a test that uses the helpers before any activity sets it first. */
	public static void setApplicationContext(Context context) {
		appContext = context.getApplicationContext();
	}

	public static Context getApplicationContext() {
		return appContext;
	}

	/**
	 * The app's storage folder, without a trailing slash; it and its "upload" folder exist on return.
	 */
	public static String getStoragePath() {
		File dir = appContext.getExternalFilesDir(null);
		if (dir == null) {
			dir = appContext.getFilesDir();
		}
		new File(dir, "upload").mkdirs();
		return dir.getAbsolutePath();
	}
}
