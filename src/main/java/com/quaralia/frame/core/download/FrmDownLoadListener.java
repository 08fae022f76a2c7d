package com.quaralia.frame.core.download;

/**
 * Progress of FrmDownLoadManager's downloads, on the main thread: onStart, onPercent as data arrives, then
 * onFinish or onError once. No download is paused, so onPanse is not called.
 */
public interface FrmDownLoadListener {

	void onStart(long id, int totalSize);

	void onFinish(long id, String localPath);

	void onPanse(long id);

	void onError(long id, String error);

	void onPercent(long id, int downloaded, int total);
}
