package com.quaralia.frame.core.db.service;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quaralia.frame.core.db.FrmDBOpenHelper;

/**
 * Settings kept as key/value strings in the database; safe from any thread.
 */
public class FrmDBService {

	/** The stored value, "" when the key was never set. */
	public static synchronized String getConfigValue(String key) {
		Cursor c = FrmDBOpenHelper.getInstance().getReadableDatabase().rawQuery(
				"SELECT ConfigValue FROM " + FrmDBOpenHelper.CONFIG_TABLE + " WHERE ConfigKey = ?",
				new String[] { key });
		try {
			return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : "";
		} finally {
			c.close();
		}
	}

	public static synchronized void setConfigValue(String key, String value) {
		ContentValues values = new ContentValues();
		values.put("ConfigKey", key);
		values.put("ConfigValue", value);
		FrmDBOpenHelper.getInstance().getWritableDatabase().insertWithOnConflict(
				FrmDBOpenHelper.CONFIG_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
