/*
 * Tests the settings screen reached from the 我的 tab: the screen each row opens, the update check,
 * and logging out through its confirm dialog. mainOnOwnTab builds the main screen through a
 * controller. backHome uses that controller later to replay how the app brings the main screen
 * back. PasswordTest reuses these helpers.
 */
package com.quaralia.wssb;

import static com.quaralia.zjebs.AccountTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.quaralia.AppTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.wssb.actys.MSBAboutActivity;
import com.quaralia.wssb.actys.MSBChangePasswordActivity;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBSettingActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.zjebs.constant.PageUrl;
import com.quaralia.zjebs.frags.ZJMainOwnFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Settings, reached from the 我的 tab: its rows and the logout. */
public class SettingTest extends AppTest {

	/** The main screen as the splash opens it, logged in, on 我的. */
	public ActivityController<MSBMainActivity> mainOnOwnTab() {
		// Waits until AreaName has been stored before logging in and switching to tab 3.
		ActivityController<MSBMainActivity> c = Robolectric.buildActivity(MSBMainActivity.class).setup();
		await(() -> !FrmDBService.getConfigValue(MSBConfigKeys.AreaName).isEmpty());
		login();
		tab(c.get(), 3);
		return c;
	}

	public static MSBSettingActivity settings(MSBMainActivity main) {
		// The settings button is on the 我的 tab, so the main screen must already be on that tab.
		click(main, R.id.msb_own_setting);
		return follow(main, MSBSettingActivity.class);
	}

	/** The app brings its main screen (singleTask, stopped below the others) back with the intent: home shows. */
	public static void backHome(ActivityController<MSBMainActivity> c, android.app.Activity from) {
		// The screen that is closing must have asked for the main screen.
		Intent home = shadowOf(from).getNextStartedActivity();
		assertEquals(MSBMainActivity.class.getName(), home.getComponent().getClassName());
		// Drives the stopped main screen through pause, stop, newIntent, restart and resume.
		// Idling the main looper then lets any pending work run before the fragments are checked.
		c.pause().stop().newIntent(home).restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment own = c.get().getFragmentManager().findFragmentById(R.id.msb_frgTabbar).getChildFragmentManager()
				.findFragmentByTag(ZJMainOwnFragment.class.getName());
		// The 我的 fragment is hidden because home is now showing, and the isLoginOut config value
		// is 0.
		assertTrue(own.isHidden());
		assertEquals("0", FrmDBService.getConfigValue("MSBConfigKeys_isLoginOut"));
	}

	@Test
	public void rowsOpenTheirScreensAndUpdateCheckRuns() {
		MSBSettingActivity s = settings(mainOnOwnTab().get());
		// Rows 0 and 1 open web pages. Each page's title and loaded URL are checked.
		String[][] pages = { { "信息完善", PageUrl.PAGEURL_XXWS }, { "安全设置", PageUrl.PAGEURL_AQSS } };
		for (int i = 0; i < 2; i++) {
			row(s, R.id.msb_setting_activity, i);
			BaseWebLoader web = follow(s, BaseWebLoader.class);
			assertEquals(pages[i][0], text(web, R.id.frm_nb_title));
			assertEquals(pages[i][1], shadowOf((WebView) web.findViewById(R.id.frm_webview)).getLastLoadedUrl());
		}
		row(s, R.id.msb_setting_activity, 2);
		assertEquals("修改密码", text(follow(s, MSBChangePasswordActivity.class), R.id.frm_nb_title));
		row(s, R.id.msb_setting_activity, 4);
		assertEquals("关于", text(follow(s, MSBAboutActivity.class), R.id.frm_nb_title));
		// Row 3 checks for updates. At the same version it shows a toast. After the server's
		// newest version is raised to 2, it shows a dialog titled with the new version name.
		row(s, R.id.msb_setting_activity, 3);
		awaitToast("当前已经是最新版本");
		server.setNewestVersion(2, "2.0");
		row(s, R.id.msb_setting_activity, 3);
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("发现新版本 2.0", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
	}

	@Test
	public void logoutAsksThenClearsTheAccountAndShowsHome() {
		ActivityController<MSBMainActivity> c = mainOnOwnTab();
		MSBSettingActivity s = settings(c.get());
		click(s, R.id.msb_setting_logout);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要退出吗?", shadowOf(ask).getMessage().toString());
		// Cancelling the dialog keeps the user logged in.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", FrmDBService.getConfigValue(MSBConfigKeys.isLogin));
		click(s, R.id.msb_setting_logout);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", FrmDBService.getConfigValue(MSBConfigKeys.isLogin));
		assertEquals("", FrmDBService.getConfigValue(MSBConfigKeys.userGuid));
		backHome(c, s);
	}
}
