package com.quaralia.wssb.utils;

import android.graphics.Bitmap;

import com.quaralia.frame.core.app.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers for pictures taken or cropped in the app.
 */
public class FileUtils {

    /**
     * Saves the bitmap as upload/<fileName>.jpg under the app's storage folder, creating the
     * folders, and returns the file's absolute path; null when it cannot be written.
     */
    public static String saveBitmap(Bitmap bm, String fileName) {
        File dir = new File(AppUtil.getStoragePath() + "/upload/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
