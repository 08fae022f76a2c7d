package com.quaralia.wssb.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.quaralia.frame.R;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.mobileoa.action.MOANetDiskAction;
import com.quaralia.wssb.constant.MSBConfigKeys;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shared static helpers: input checks, sizes, camera and gallery requests, file icons and logout.
 */
public class MSBCommonAction {

	/** Weights of the first 17 digits of an 18-digit ID number (ISO 7064 MOD 11-2). */
	private static final int[] CARD_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	/** Check character for each weighted sum modulo 11. */
	private static final String CARD_CHECKS = "10X98765432";

	/**
	 * 身份证号校验: 15 digits, or 17 digits plus a check character (a digit or X) that matches the
	 * weighted sum of the first 17.
	 */
	public static boolean IsCardId(String cardId) {
		if (cardId == null) {
			return false;
		}
		if (cardId.matches("\\d{15}")) {
			return true;
		}
		if (!cardId.matches("\\d{17}[0-9Xx]")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (cardId.charAt(i) - '0') * CARD_WEIGHTS[i];
		}
		return Character.toUpperCase(cardId.charAt(17)) == CARD_CHECKS.charAt(sum % 11);
	}

	/**
	 * 手机号校验: 11 digits starting with 1, nothing else (no spaces).
	 */
	public static boolean IsMobilePhone(String mobile) {
		return mobile != null && mobile.matches("1\\d{10}");
	}

	public static int dp2px(int dp, Context context) {
		return MOANetDiskAction.dp2px(dp, context);
	}

	public static String FormetFileSize(long fileS) {
		return MOANetDiskAction.FormetFileSize(fileS);
	}

	/**
	 * 文件大小 in bytes; 0 for a file that does not exist.
	 */
	public static long getFileSize(File file) {
		return file.length();
	}

	/**
	 * 拍照: asks the camera to write the photo to file (request code 0); the parent folder is
	 * created first.
	 */
	public static void openCamera(Activity activity, File file) {
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, 0);
	}

	/**
	 * 相册: picks one picture from the media store (request code 1); the result's data is its
	 * content Uri.
	 */
	public static void openPic(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 1);
	}

	/**
	 * 文件类型图标: the icon asset for the extension (imgRes/attachicon/ico_<ext>_large@2x.png, as
	 * the download list uses), else the generic file icon img_im_fc_file.
	 */
	public static Bitmap getImgByFileName(String fileName, Context context) {
		if (fileName != null && fileName.lastIndexOf(".") >= 0) {
			String dotName = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
			try {
				InputStream in = context.getAssets().open(
						"imgRes/attachicon/ico_" + dotName + "_large@2x.png");
				try {
					Bitmap icon = BitmapFactory.decodeStream(in);
					if (icon != null) {
						return icon;
					}
				} finally {
					in.close();
				}
			} catch (IOException e) {
				// No icon for this type; the generic one is used.
			}
		}
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.img_im_fc_file);
	}

	/**
	 * 退出登录: undoes the login writes of MSBLoginActivity, marking the user logged out and
	 * clearing the stored account.
	 */
	public static void quitAcount() {
		FrmDBService.setConfigValue(MSBConfigKeys.isLogin, "0");
		FrmDBService.setConfigValue(MSBConfigKeys.loginId, "");
		FrmDBService.setConfigValue(MSBConfigKeys.password, "");
		FrmDBService.setConfigValue(MSBConfigKeys.Mobile, "");
		FrmDBService.setConfigValue(MSBConfigKeys.sfz, "");
		FrmDBService.setConfigValue(MSBConfigKeys.photoUrl, "");
		FrmDBService.setConfigValue(MSBConfigKeys.userGuid, "");
	}
}
