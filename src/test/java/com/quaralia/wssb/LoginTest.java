/*
 * Covers the login screen's input checks, a wrong and a right password, and the user fields stored
 * in config afterwards. It then checks what a restart does with a stored login: the login is
 * dropped without a toast once the server no longer accepts the password, and kept when the server
 * cannot be reached. A stored login shows as isLogin equal to "1".
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.google.gson.JsonObject;
import com.quaralia.AppTest;
import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmUpdateAction;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.wssb.actys.MSBLoginActivity;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in, and the silent re-login on the next start. */
public class LoginTest extends AppTest {

	private static String config(String key) {
		return FrmDBService.getConfigValue(key);
	}

	@Test
	public void loginChecksInputAndStoresTheUser() {
		MSBMainActivity main = main();
		tab(main, 3);
		MSBLoginActivity a = follow(main, MSBLoginActivity.class);
		click(a, R.id.msb_login_btn);
		// pass(0) lets the toast appear before it is read.
		pass(0);
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		type(a, R.id.msb_login_name, "demo");
		click(a, R.id.msb_login_btn);
		pass(0);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(a, R.id.msb_login_password, "654321");
		click(a, R.id.msb_login_btn);
		awaitToast("用户名或密码错误");
		assertFalse(a.isFinishing());
		// This asserts only that no login was stored, without requiring any particular other
		// value.
		assertFalse(config(MSBConfigKeys.isLogin).equals("1"));

		type(a, R.id.msb_login_password, "123456");
		click(a, R.id.msb_login_btn);
		awaitToast("登录成功!");
		assertTrue(a.isFinishing());
		assertEquals("1", config(MSBConfigKeys.isLogin));
		assertEquals("demo", config(MSBConfigKeys.loginId));
		assertEquals("123456", config(MSBConfigKeys.password));
		assertEquals("user-demo", config(MSBConfigKeys.userGuid));
		assertEquals("13800138000", config(MSBConfigKeys.Mobile));
		assertEquals("320102199003071239", config(MSBConfigKeys.sfz));
	}

	@Test
	public void nextStartLogsOutAfterAPasswordChangeOnTheServer() {
		login();
		main();
		assertEquals("1", config(MSBConfigKeys.isLogin));

		JsonObject paras = new JsonObject();
		paras.addProperty("UserGuid", "user-demo");
		paras.addProperty("OldPassword", "123456");
		paras.addProperty("NewPassword", "abcdef");
		// The password is changed directly on the server, so the stored "123456" no longer
		// matches. The assertion needs checkReturn to accept the server's reply.
		assertTrue(MOACommonAction.checkReturn(MOACommonAction.request(paras, "User/ChangePassword"), false, null));
		// Toasts are cleared so the count after the restart covers only that start, and it must
		// stay zero.
		ShadowToast.reset();
		main();
		await(() -> config(MSBConfigKeys.isLogin).equals("0"));
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void offlineStartKeepsTheLoginAndShowsNoUpdate() {
		login();
		// Both the area URL and the platform URL point at loopback port 1, so requests to them
		// fail to connect. The login must survive this, and no update dialog may appear.
		FrmDBService.setConfigValue(MSBConfigKeys.AreaUrl, "http://127.0.0.1:1/EpointApp/rest");
		FrmDBService.setConfigValue(FrmUpdateAction.PLATFORM_URL_KEY, "http://127.0.0.1:1/EpointMobilePlatform6");
		start(MSBMainActivity.class);
		awaitToast("网络异常");
		assertEquals("1", config(MSBConfigKeys.isLogin));
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof AlertDialog));
	}
}
