package com.quaralia.frame.core.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quaralia.frame.core.io.FileOpenUtil;
import com.quaralia.frame.core.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads one file in the background, then opens it.
 */
public class EpointDownloader {

	private final Context context;
	private final String url;
	private final File file;

	public EpointDownloader(Context context, String url, String localPath) {
		this.context = context;
		this.url = url;
		this.file = new File(localPath);
	}

	public void start() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean ok = fetch();
				new Handler(Looper.getMainLooper()).post(ok ? new Runnable() {
					@Override
					public void run() {
						FileOpenUtil.openFile(context, file);
					}
				} : new Runnable() {
					@Override
					public void run() {
						ToastUtil.toastShort(context, "下载文件失败");
					}
				});
			}
		}).start();
	}

	private boolean fetch() {
		try {
			file.getParentFile().mkdirs();
			InputStream in = new URL(url).openStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			return true;
		} catch (Exception e) {
			file.delete();
			return false;
		}
	}
}
