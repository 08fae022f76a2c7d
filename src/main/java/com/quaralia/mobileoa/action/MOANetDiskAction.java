/*
 * Reads network-disk folder and file lists out of a backend reply and opens files, downloading
 * them first when no local copy exists. Local copies live under the app storage path in
 * attach/netdisk/<Guid>/<Name>, and getFilePath rejects any name that would resolve outside that
 * folder. FormetFileSize and dp2px are static display helpers; MOACommonAction.getFileSize formats
 * sizes through FormetFileSize.
 */
package com.quaralia.mobileoa.action;

import android.content.Context;
import android.util.TypedValue;

import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.io.FileOpenUtil;
import com.quaralia.frame.core.log.LogUtil;
import com.quaralia.frame.core.net.EpointDownloader;
import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.model.MOANetDiskFileInfoModel;
import com.quaralia.mobileoa.model.MOANetDiskFolderInfoModel;
import com.quaralia.mobileoa.utils.MOABaseInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MOANetDiskAction extends MOABaseAction {

	public Context context;

	/**
	 * Numeric task identifiers; all eight values are distinct.
	 */
	public static final int GetRootFolderTaskId = 1;
	public static final int GetFilesTaskId = 2;
	public static final int CreateFolderTaskId = 3;
	public static final int CreateFileTaskId = 9;
	public static final int SetShareTaskId = 6;
	public static final int UploadAttchTaskId = 8;
	public static final int DeleteFileTaskId = 5;
	public static final int DeleteShareTaskId = 7;
	
	public static final int CreateFolderRequestCode = 14;





	public MOANetDiskAction(MOABaseActivity _activity) {
		super(_activity);
		this.context = _activity;
	}

	public String getImageUrl() {
		return AppUtil.getStoragePath() + "/upload/temp.png";
	}

	/**
	 * Maps UserArea.FolderList entries named FolderInfo onto folder models; any failure is logged
	 * and yields an empty list.
	 */
	public List<MOANetDiskFolderInfoModel> getLstByJson(JsonObject returnInfo) {

		List<MOANetDiskFolderInfoModel> mdata = new ArrayList<MOANetDiskFolderInfoModel>();
		try {
			JsonObject userArea = returnInfo.get("UserArea")
					.getAsJsonObject();
			JsonArray folderArray = userArea
					.getAsJsonArray("FolderList");
			mdata = JsonUtil.DocumentJson(folderArray,
					MOANetDiskFolderInfoModel.class, "FolderInfo");

		} catch (Exception ex) {
			LogUtil.Log2Storage("netdiskLst is Null");
		}
		return mdata;
	}

	public List<MOANetDiskFileInfoModel> getFilesByJson(JsonObject returnInfo) {

		List<MOANetDiskFileInfoModel> mdata = new ArrayList<MOANetDiskFileInfoModel>();
		// Read outside the try, so a reply without UserArea throws to the caller, while a missing
		// ChildFilesList quietly gives an empty list.
		JsonObject userArea = returnInfo.get("UserArea").getAsJsonObject();
		try {
			JsonArray fileArray = userArea.get("ChildFilesList")
					.getAsJsonArray();
			mdata = JsonUtil.DocumentJson(fileArray,
					MOANetDiskFileInfoModel.class, "ChildFilesInfo");

		} catch (Exception ex) {	
		}
		return mdata;
	}

	public void openFile(MOANetDiskFileInfoModel moa) {

		File itemFile = new File(getFilePath(moa));
		// An existing local copy is opened directly; otherwise EpointDownloader fetches the
		// interface URL plus separator plus DownLoadUrl into that same path.
		if (itemFile.exists()) {
			FileOpenUtil.openFile(activity, itemFile);
		} else {
			new EpointDownloader(activity, MOABaseInfo.getOAInterfaceURL()
					+ File.separator + moa.DownLoadUrl, this.getFilePath(moa))
					.start();

		}

	}

	public String getFilePath(MOANetDiskFileInfoModel moa) {
		String baseDir = AppUtil.getStoragePath() + "/attach/netdisk/";
		String filePath = baseDir + moa.Guid + "/" + moa.Name;
		// Checked on canonical paths: a Name of ../x still lands inside attach/netdisk and passes,
		// while ../../x resolves to attach/x and throws IllegalArgumentException.
		if (!isInsideFolder(baseDir, filePath)) {
			throw new IllegalArgumentException("Invalid file path: " + filePath);
		}

		return filePath;
	}

	private static boolean isInsideFolder(String folder, String path) {
		try {
			// The trailing separator keeps a sibling folder such as netdisk2 from matching the
			// netdisk prefix; an IOException counts as outside.
			String base = new File(folder).getCanonicalPath() + File.separator;
			return new File(path).getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 格式化文件大小，以“B”、“K”、“M”、“G”为单位。
	 * 
	 * @param fileS
	 *            文件大小的字节数、
	 * @return
	 */
	public static String FormetFileSize(long fileS) {
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		// Units step by 1024 and keep two decimals: 512 gives 512.00B, 1536 gives 1.50K, 1048576
		// gives 1.00M; only zero is written without decimals.
		if (fileS == 0) {
			fileSizeString = "0B";
		} else if (fileS < 1024) {
			fileSizeString = df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			fileSizeString = df.format((double) fileS / 1024) + "K";
		} else if (fileS < 1073741824) {
			fileSizeString = df.format((double) fileS / 1048576) + "M";
		} else {
			fileSizeString = df.format((double) fileS / 1073741824) + "G";
		}
		return fileSizeString;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dp2px(int dp, Context context) {
		// Scales by the screen density and truncates, so 10dp at density 2.0 gives 20px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

}
