package com.quaralia.frame.core.controls;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Plain and warning toasts.
 */
public class EpointToast {

	public static void showShort(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** A toast in white on orange. */
	public static void showWorning(Context context, String msg) {
		TextView text = new TextView(context);
		text.setText(msg);
		text.setTextColor(0xFFFFFFFF);
		text.setBackgroundColor(0xFFE67E22);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		text.setPadding(pad, pad / 2, pad, pad / 2);
		Toast toast = new Toast(context);
		toast.setView(text);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}
