package com.quaralia.mobileoa.action;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.quaralia.frame.core.db.FrmDBOpenHelper;
import com.quaralia.frame.core.download.FrmDownLoadModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Reads and edits the download records FrmDownLoadManager keeps.
 */
public class MOADownLoadAction {

	private static final List<String> OFFICE = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf",
			"txt", "wps");
	private static final List<String> PHOTO = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp");
	private static final List<String> MUSIC = Arrays.asList("mp3", "wav", "amr", "aac", "m4a", "ogg", "wma");
	private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "avi", "rmvb", "mkv", "mov", "wmv", "flv");

	/** The records are in FrmDBOpenHelper's database, so the context is not kept. */
	public MOADownLoadAction(Context context) {
	}

	/** The records of a type (null means ""), newest first. */
	public ArrayList<FrmDownLoadModel> getDownloadListByType(String type) {
		ArrayList<FrmDownLoadModel> list = new ArrayList<FrmDownLoadModel>();
		Cursor c = FrmDBOpenHelper.getInstance().getReadableDatabase().rawQuery(
				"SELECT DownLoadId, Name, Url, Type, Status, fileDir, LocalPath, FileSize FROM "
						+ FrmDBOpenHelper.DOWNLOAD_TABLE + " WHERE Type = ? ORDER BY DownLoadId DESC",
				new String[] { type == null ? "" : type });
		try {
			while (c.moveToNext()) {
				FrmDownLoadModel m = new FrmDownLoadModel();
				m.DownLoadId = c.getLong(0);
				m.Name = c.getString(1);
				m.Url = c.getString(2);
				m.Type = c.getString(3);
				m.Status = c.getInt(4);
				m.fileDir = c.getString(5);
				m.LocalPath = c.getString(6);
				m.FileSize = c.getString(7);
				list.add(m);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/**
	 * The records of a type whose file name extension falls in fileType: FILE_TYPE_OFFICE, FILE_TYPE_PHOTO,
	 * FILE_TYPE_MUSIC, FILE_TYPE_VIDEO or FILE_TYPE_OTHER (none of the others).
	 */
	public ArrayList<FrmDownLoadModel> getDownloadListByTypeAndFileType(String type, String fileType) {
		ArrayList<FrmDownLoadModel> list = new ArrayList<FrmDownLoadModel>();
		for (FrmDownLoadModel m : getDownloadListByType(type)) {
			if (fileTypeOf(m.Name).equals(fileType)) {
				list.add(m);
			}
		}
		return list;
	}

	/** Removes the record; the file stays. */
	public void delete(long downLoadId) {
		FrmDBOpenHelper.getInstance().getWritableDatabase().delete(FrmDBOpenHelper.DOWNLOAD_TABLE,
				"DownLoadId = ?", new String[] { String.valueOf(downLoadId) });
	}

	/** Stores the new name and model.LocalPath of a renamed file. */
	public void updateDownloadFileName(String newName, FrmDownLoadModel model) {
		model.Name = newName;
		ContentValues values = new ContentValues();
		values.put("Name", newName);
		values.put("LocalPath", model.LocalPath);
		FrmDBOpenHelper.getInstance().getWritableDatabase().update(FrmDBOpenHelper.DOWNLOAD_TABLE, values,
				"DownLoadId = ?", new String[] { String.valueOf(model.DownLoadId) });
	}

	private static String fileTypeOf(String name) {
		String ext = name == null ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
		if (OFFICE.contains(ext)) {
			return "FILE_TYPE_OFFICE";
		} else if (PHOTO.contains(ext)) {
			return "FILE_TYPE_PHOTO";
		} else if (MUSIC.contains(ext)) {
			return "FILE_TYPE_MUSIC";
		} else if (VIDEO.contains(ext)) {
			return "FILE_TYPE_VIDEO";
		}
		return "FILE_TYPE_OTHER";
	}
}
