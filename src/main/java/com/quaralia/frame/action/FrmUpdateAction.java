package com.quaralia.frame.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.net.NetUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.wssb.constant.MSBDefaultConfig;

/**
 * Asks the update platform for the newest version and offers its download when it is newer than this one.
 */
public class FrmUpdateAction {

	/** Setting that holds the platform address; MSBDefaultConfig.defaultPlatformAddress when empty. */
	public static final String PLATFORM_URL_KEY = "FrmConfigKeys_platform_url";

	/** Called when this version is already the newest. */
	public interface NewestDeal {
		void deal();
	}

	/**
	 * Checks in the background; a newer version gets a dialog, else newestDeal (may be null) runs. A failed
	 * check shows nothing.
	 */
	public static void updateActionDeal(final Activity activity, final NewestDeal newestDeal) {
		String platform = FrmDBService.getConfigValue(PLATFORM_URL_KEY);
		if (platform.equals("")) {
			platform = MSBDefaultConfig.defaultPlatformAddress;
		}
		final String url = platform + "/Update/GetNewestVersion";
		final int versionCode;
		try {
			versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return;
		}
		JsonObject paras = new JsonObject();
		paras.addProperty("AppGuid", MSBDefaultConfig.defaultAppGuid);
		paras.addProperty("VersionCode", String.valueOf(versionCode));
		final String body = MOACommonAction.getRequestJson(paras).toString();
		new BaseTask(0, new BaseTask.BaseTaskCallBack() {
			@Override
			public void refresh(int taskId, Object obj) {
				String[] newer = (String[]) obj;
				if (newer == null || activity.isFinishing()) {
					return;
				}
				if (newer.length == 0) {
					if (newestDeal != null) {
						newestDeal.deal();
					}
				} else {
					offer(activity, newer[0], newer[1], newer[2]);
				}
			}
		}) {
			/** The newer version's {DownloadUrl, VersionName, UpdateInfo}, none when not newer. */
			@Override
			public Object execute() {
				JsonObject info = JsonParser.parseString(NetUtil.httpPost(url, body)).getAsJsonObject()
						.getAsJsonObject("UserArea");
				if (Integer.parseInt(info.get("VersionCode").getAsString()) <= versionCode) {
					return new String[0];
				}
				return new String[] { info.get("DownloadUrl").getAsString(),
						info.get("VersionName").getAsString(), info.get("UpdateInfo").getAsString() };
			}
		}.start();
	}

	private static void offer(final Activity activity, final String downloadUrl, String versionName,
			String updateInfo) {
		new AlertDialog.Builder(activity)
				.setTitle("发现新版本 " + versionName)
				.setMessage(updateInfo)
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}
}
