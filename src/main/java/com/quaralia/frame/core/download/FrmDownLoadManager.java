package com.quaralia.frame.core.download;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quaralia.frame.core.db.FrmDBOpenHelper;
import com.quaralia.frame.core.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads files over HTTP GET on worker threads, keeps a record of each and reports to the listener set last.
 */
public class FrmDownLoadManager {

	private static FrmDownLoadManager instance;

	private final Context context;
	private volatile FrmDownLoadListener listener;

	private FrmDownLoadManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized FrmDownLoadManager getInstance(Context ctx) {
		if (instance == null) {
			instance = new FrmDownLoadManager(ctx);
		}
		return instance;
	}

	public void setDwonLoadListener(FrmDownLoadListener l) {
		listener = l;
	}

	/**
	 * Records the download, sets model.DownLoadId and model.LocalPath, and fetches model.Url into
	 * model.fileDir + "/" + model.Name in the background.
	 */
	public void downLoad(final FrmDownLoadModel model, final boolean isSuccessShowDialog) {
		model.LocalPath = model.fileDir + "/" + model.Name;
		ContentValues values = new ContentValues();
		values.put("Name", model.Name);
		values.put("Url", model.Url);
		values.put("Type", model.Type);
		values.put("Status", model.Status);
		values.put("fileDir", model.fileDir);
		values.put("LocalPath", model.LocalPath);
		model.DownLoadId = FrmDBOpenHelper.getInstance().getWritableDatabase()
				.insert(FrmDBOpenHelper.DOWNLOAD_TABLE, null, values);
		new Thread(new Runnable() {
			@Override
			public void run() {
				fetch(model, isSuccessShowDialog);
			}
		}).start();
	}

	private void fetch(final FrmDownLoadModel model, final boolean isSuccessShowDialog) {
		final long id = model.DownLoadId;
		File file = new File(model.LocalPath);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(model.Url).openConnection();
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new Exception("HTTP " + conn.getResponseCode());
				}
				final int total = conn.getContentLength();
				post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onStart(id, total);
						}
					}
				});
				file.getParentFile().mkdirs();
				copy(conn.getInputStream(), file, id, total);
			} finally {
				conn.disconnect();
			}
			ContentValues values = new ContentValues();
			values.put("FileSize", String.valueOf(file.length()));
			FrmDBOpenHelper.getInstance().getWritableDatabase().update(FrmDBOpenHelper.DOWNLOAD_TABLE, values,
					"DownLoadId = ?", new String[] { String.valueOf(id) });
			post(new Runnable() {
				@Override
				public void run() {
					if (isSuccessShowDialog) {
						ToastUtil.toastShort(context, "下载完成");
					}
					if (listener != null) {
						listener.onFinish(id, model.LocalPath);
					}
				}
			});
		} catch (final Exception e) {
			file.delete();
			FrmDBOpenHelper.getInstance().getWritableDatabase().delete(FrmDBOpenHelper.DOWNLOAD_TABLE,
					"DownLoadId = ?", new String[] { String.valueOf(id) });
			post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onError(id, e.toString());
					}
				}
			});
		}
	}

	/** Writes the stream to the file, reporting onPercent at each whole percent when the size is known. */
	private void copy(InputStream in, File file, final long id, final int total) throws Exception {
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buf = new byte[8192];
			int n;
			int done = 0;
			int lastPercent = 0;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				done += n;
				int percent = total > 0 ? (int) (100L * done / total) : 0;
				if (percent > lastPercent) {
					lastPercent = percent;
					final int downloaded = done;
					post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onPercent(id, downloaded, total);
							}
						}
					});
				}
			}
		} finally {
			out.close();
			in.close();
		}
	}

	private void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
