package com.quaralia.wssb.action;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.db.FrmDBOpenHelper;
import com.quaralia.frame.core.download.FrmDownLoadManager;
import com.quaralia.frame.core.download.FrmDownLoadModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;

public class MSBDownLoadAction {
	public static final String TAG = "MSBDownLoadAction";

	public FrmDownLoadManager downLoadManager;

	FrmDBOpenHelper dbHelper;

	private SQLiteDatabase db;

	/**
	 * 下载格式化工具
	 */
	DecimalFormat decimalFormat = new DecimalFormat("0.00");

	/**
	 * 上下文环境
	 */
	Context context;

	/**
	 * 初始化下载管理器和数据库帮助类
	 */
	public MSBDownLoadAction(Context ctxt) {
		context = ctxt;
		downLoadManager = FrmDownLoadManager.getInstance(ctxt);
		dbHelper = FrmDBOpenHelper.getInstance();
	}

	/**
	 * 
	 * @param url
	 *            下载路径地址
	 * @param fileName
	 *            文件名
	 * @param attachGuid
	 *            附件的guid
	 * @param isSuccessShowDialog
	 *            是否下载成功后显示提示
	 */
	public long download(String url, String fileName, String attachGuid,
			boolean isSuccessShowDialog) {
		return toDownload(url, fileName, attachGuid, false,
				isSuccessShowDialog);
	}

	/**
	 * 
	 * @param url
	 *            下载路径地址
	 * @param fileName
	 *            文件名
	 * @param attachGuid
	 *            附件的guid
	 * @param isSuccessShowDialog
	 *            是否下载成功后显示提示
	 */
	public long downloadInBackground(String url,String fileName, String attachGuid,
			boolean isSuccessShowDialog) {
		return toDownload(url,fileName, attachGuid, true, isSuccessShowDialog);
	}

	/**
	 * 下载附件
	 * 
	 * @param url
	 *            下载路径地址
	 * @param fileName
	 *            文件名
	 * @param attachGuid
	 *            附件的guid
	 * @param isRunBackground
	 *            是否后台运行
	 * @param isSuccessShowDialog
	 *            是否下载成功后显示提示
	 */
	long toDownload(String url,String fileName, String attachGuid,
			boolean isRunBackground, boolean isSuccessShowDialog) {

		FrmDownLoadModel model = new FrmDownLoadModel();
		// Same directory as getFilePath uses, so fileIsExists finds what this writes; change both
		// together.
		String fileDir = AppUtil.getStoragePath() + "/attach/" + attachGuid;
		model.Name =fileName;
		try {
			// Every occurrence of the raw name in url becomes its URL-encoded form, with spaces
			// turned into '+': "a b.pdf" becomes "a+b.pdf". A url that does not contain the name
			// is left as is.
			model.Url = url.replace(fileName, URLEncoder.encode(fileName, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		model.Type = "";
		model.Status = 1;

		model.fileDir = fileDir;
		downLoadManager.downLoad(model, isSuccessShowDialog);
		return model.DownLoadId;

	}

	/**
	 * 获取百分比
	 * 
	 * @param downloadSize
	 * @param fileSize
	 * @return
	 */
	public String getPercent(int downloadSize, int fileSize) {
		String percent = "0";
		// A zero size returns "0" instead of dividing by zero; it lacks the two decimals other
		// results have.
		if (fileSize == 0) {
			percent = "0";
		} else {
			// Float math keeps fractions: 512 of 2048 gives "25.00", 1 of 3 gives "33.33".
			float p = downloadSize * 1.0f / (fileSize * 1.0f) * 100;
			percent = decimalFormat.format(p);
		}
		return percent;
	}

	/**
	 * 根据文件名和附件guid获取文件的存储路径
	 * 
	 * @param fileName
	 *            文件名
	 * @param attachGuid
	 *            附件guid
	 * @return 文件路径
	 */
	public String getFilePath(String fileName, String attachGuid) {
		return AppUtil.getStoragePath() + "/attach/" + attachGuid + "/"
				+ fileName;
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param fileName
	 *            文件名
	 * @param attachGuid
	 *            附件guid
	 * @return 文件存在返回true
	 */
	public boolean fileIsExists(String fileName, String attachGuid) {
		try {
			String file = getFilePath(fileName, attachGuid);
			File f = new File(file);
			if (!f.exists()) {
				return false;
			}

		} catch (Exception e) {
			// Any error building or checking the path counts as a missing file.
			return false;
		}
		return true;
	}

}
