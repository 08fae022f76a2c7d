/*
 * Tests the change-password screen. A valid change logs the user out, after which only the new
 * password logs in. Each field check on its own blocks the change. The first test reaches the
 * screen through settings on a main screen built by SettingTest, because backHome needs that
 * controller. The second test starts the screen directly after logging in.
 */
package com.quaralia.wssb;

import static com.quaralia.zjebs.AccountTest.row;
import static org.junit.Assert.assertEquals;

import com.quaralia.AppTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.wssb.actys.MSBChangePasswordActivity;
import com.quaralia.wssb.actys.MSBLoginActivity;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.zjebs.RegisterTest;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Changing the password from the settings. */
public class PasswordTest extends AppTest {

	/**
	 * The old, new and confirm fields, in the same order as the first three columns of the rows
	 * passed to checks.
	 */
	private static final int[] FIELDS = { R.id.msb_changepassword_old, R.id.msb_changepassword_new,
			R.id.msb_changepassword_new_confirm };

	@Test
	public void changeLogsOutAndOnlyTheNewPasswordLogsIn() {
		ActivityController<MSBMainActivity> c = new SettingTest().mainOnOwnTab();
		MSBChangePasswordActivity a = openPasswordScreen(c.get());
		type(a, FIELDS[0], "123456");
		type(a, FIELDS[1], "654321");
		type(a, FIELDS[2], "654321");
		click(a, R.id.msb_changepassword_confirm_btn);
		// The change has worked once the stored login flag turns to 0. The saved password is also
		// cleared.
		await(() -> FrmDBService.getConfigValue(MSBConfigKeys.isLogin).equals("0"));
		assertEquals("", FrmDBService.getConfigValue(MSBConfigKeys.password));
		SettingTest.backHome(c, a);
		MSBLoginActivity login = start(MSBLoginActivity.class);
		type(login, R.id.msb_login_name, "demo");
		type(login, R.id.msb_login_password, "123456");
		click(login, R.id.msb_login_btn);
		// The old password is now refused.
		awaitToast("用户名或密码错误");
		login("demo", "654321");
		assertEquals("1", FrmDBService.getConfigValue(MSBConfigKeys.isLogin));
	}

	private static MSBChangePasswordActivity openPasswordScreen(MSBMainActivity main) {
		android.app.Activity s = SettingTest.settings(main);
		row(s, R.id.msb_setting_activity, 2);
		return follow(s, MSBChangePasswordActivity.class);
	}

	@Test
	public void eachCheckStopsTheChange() {
		login();
		MSBChangePasswordActivity a = start(MSBChangePasswordActivity.class);
		// Each row holds old, new, confirm and the expected toast. Each row adds one more valid
		// value, so each toast comes from the next check in turn.
		RegisterTest.checks(a, FIELDS, R.id.msb_changepassword_confirm_btn, new String[][] {
				{ "", "", "", "旧密码不能为空" }, { "12345", "", "", "旧密码不正确" }, { "123456", "", "", "新密码不能为空" },
				{ "123456", "12345", "", "密码不能少于6位" }, { "123456", "654321", "", "确认密码不能为空" },
				{ "123456", "654321", "654320", "两次密码不同" } });
		// None of the refused attempts logged the user out.
		assertEquals("1", FrmDBService.getConfigValue(MSBConfigKeys.isLogin));
	}
}
