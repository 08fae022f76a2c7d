package com.quaralia.frame.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quaralia.frame.core.app.AppUtil;

/**
 * The framework's database: the settings table (FrmDBService) and the download records (FrmDownLoadManager).
 */
public class FrmDBOpenHelper extends SQLiteOpenHelper {

	public static final String CONFIG_TABLE = "FrmConfig";
	/** Columns DownLoadId, Name, Url, Type, Status, fileDir, LocalPath, FileSize, as in FrmDownLoadModel. */
	public static final String DOWNLOAD_TABLE = "FrmDownLoad";

	private static FrmDBOpenHelper instance;
	private final Context context;

	private FrmDBOpenHelper(Context context) {
		super(context, "frm.db", null, 1);
		this.context = context;
	}

	/** The helper for the application context AppUtil holds. */
	public static synchronized FrmDBOpenHelper getInstance() {
		Context context = AppUtil.getApplicationContext();
		if (instance == null || instance.context != context) {
			instance = new FrmDBOpenHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + CONFIG_TABLE + " (ConfigKey TEXT PRIMARY KEY, ConfigValue TEXT)");
		db.execSQL("CREATE TABLE " + DOWNLOAD_TABLE + " (DownLoadId INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " Name TEXT, Url TEXT, Type TEXT, Status INTEGER, fileDir TEXT, LocalPath TEXT, FileSize TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
