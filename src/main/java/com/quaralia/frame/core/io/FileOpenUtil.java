package com.quaralia.frame.core.io;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.quaralia.frame.core.utils.ToastUtil;

import java.io.File;
import java.util.Locale;

/**
 * Opens a local file in a viewer app chosen by its type; a toast when none can.
 */
public class FileOpenUtil {

	public static void doOpenFile(Context context, String filePath) {
		openFile(context, new File(filePath == null ? "" : filePath));
	}

	public static void openFile(Context context, File file) {
		String name = file.getName();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			ToastUtil.toastShort(context, "没有可以打开此文件的应用");
		}
	}
}
