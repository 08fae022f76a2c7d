package com.quaralia.frame.core.log;

import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.date.DateUtil;

import java.io.FileOutputStream;
import java.util.Date;

/**
 * Log lines kept in the storage folder's log.txt.
 */
public class LogUtil {

	/** Appends a time-stamped line; never throws. */
	public static synchronized void Log2Storage(String msg) {
		try {
			FileOutputStream out = new FileOutputStream(AppUtil.getStoragePath() + "/log.txt", true);
			try {
				out.write((DateUtil.convertDate(new Date(), "yyyy-MM-dd HH:mm:ss") + " " + msg + "\n")
						.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
