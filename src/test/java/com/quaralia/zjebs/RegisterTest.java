/*
 * Tests registration reached from the login screen. Step one takes the account name and the
 * password twice, and needs the agreement ticked on its own screen. Step two takes a phone number,
 * a verify code sent by the test server and an ID number. Success returns through both steps so
 * that the new account can log in. The checks helper types each case into the fields and expects
 * its toast with no screen started; server refusals, a wrong code, step two's back button and the
 * forgotten-password page are also covered.
 */
package com.quaralia.zjebs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quaralia.AppTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.wssb.actys.MSBLoginActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.zjebs.actys.ZJRegisterOneActivity;
import com.quaralia.zjebs.actys.ZJRegisterTwoActivity;
import com.quaralia.zjebs.actys.ZJRegisterXieyiActivity;
import com.quaralia.zjebs.constant.PageUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Registration in three steps from the login screen, and the forgotten-password page. */
public class RegisterTest extends AppTest {

	/**
	 * A valid ID number: the weighted sum of its first 17 digits is 195, and 195 mod 11 = 8 maps
	 * to check digit 4. The same number ending in 5 is refused in stepTwoChecksAndServerRefusals.
	 */
	static final String ID = "110105198805120034";

	/** Fills the fields in order and taps the button; the toast shown and no next screen. */
	public static void checks(Activity a, int[] fields, int button, String[][] cases) {
		for (String[] c : cases) {
			for (int i = 0; i < fields.length; i++) {
				type(a, fields[i], c[i]);
			}
			click(a, button);
			assertEquals(c[fields.length], ShadowToast.getTextOfLatestToast());
			// getNextStartedActivity also takes the intent off the queue, so every case is checked
			// on its own.
			assertNull(shadowOf(a).getNextStartedActivity());
			assertFalse(a.isFinishing());
		}
	}

	private ZJRegisterOneActivity stepOne() {
		MSBLoginActivity login = start(MSBLoginActivity.class);
		click(login, R.id.msb_login_text_regist);
		return follow(login, ZJRegisterOneActivity.class);
	}

	/** Step 1 filled, the agreement ticked on its screen, then step 2. */
	private ZJRegisterTwoActivity stepTwo(ZJRegisterOneActivity one, String name, String psw) {
		type(one, R.id.zj_register_name, name);
		type(one, R.id.zj_register_password, psw);
		type(one, R.id.zj_register_spassword, psw);
		click(one, R.id.zj_register_xy);
		// The agreement screen is started for a result; its intent is kept so that result can be
		// handed back.
		Intent xy = shadowOf(one).getNextStartedActivityForResult().intent;
		ZJRegisterXieyiActivity agree = follow(one, ZJRegisterXieyiActivity.class);
		click(agree, R.id.zj_register_next);
		assertEquals("请先阅读注册协议", ShadowToast.getTextOfLatestToast());
		assertFalse(agree.isFinishing());
		((CheckBox) agree.findViewById(R.id.zj_register_read)).setChecked(true);
		click(agree, R.id.zj_register_next);
		assertTrue(agree.isFinishing());
		// The agreement's result code goes back to step one by hand, which then shows the box
		// ticked.
		shadowOf(one).receiveResult(xy, shadowOf(agree).getResultCode(), null);
		assertTrue(((CheckBox) one.findViewById(R.id.zj_register_read)).isChecked());
		click(one, R.id.zj_register_next);
		return follow(one, ZJRegisterTwoActivity.class);
	}

	@Test
	public void registerInThreeStepsThenLogIn() {
		ZJRegisterOneActivity one = stepOne();
		ZJRegisterTwoActivity two = stepTwo(one, "wangwu", "pass99");
		type(two, R.id.zj_register_phone, "13700137000");
		click(two, R.id.zj_register_getyzm);
		awaitToast("获取验证码成功");
		TextView getCode = (TextView) two.findViewById(R.id.zj_register_getyzm);
		assertFalse(getCode.isEnabled());
		// Matches "50秒重新获取" through "59秒重新获取", so the countdown is running.
		await(() -> getCode.getText().toString().matches("5\\d秒重新获取"));
		type(two, R.id.zj_register_sfz, ID);
		// The code the test server issued for this phone.
		type(two, R.id.zj_register_yzm, server.lastVerifyCode("13700137000"));
		click(two, R.id.zj_register_submit);
		awaitToast("注册成功");
		assertTrue(two.isFinishing());
		// Step two closes with its result; handed to step one, that result closes step one too.
		shadowOf(one).receiveResult(shadowOf(one).getNextStartedActivityForResult().intent,
				shadowOf(two).getResultCode(), null);
		assertTrue(one.isFinishing());
		login("wangwu", "pass99");
		assertEquals("1", FrmDBService.getConfigValue(MSBConfigKeys.isLogin));
		assertEquals("13700137000", FrmDBService.getConfigValue(MSBConfigKeys.Mobile));
	}

	@Test
	public void stepOneChecksEachFieldInOrder() {
		ZJRegisterOneActivity one = stepOne();
		// The last case passes every field check and stops only at the unticked agreement.
		checks(one, new int[] { R.id.zj_register_name, R.id.zj_register_password, R.id.zj_register_spassword },
				R.id.zj_register_next, new String[][] { { "", "", "", "登录账号不能为空!" },
						{ "ab", "", "", "账号不能小于3位!" }, { "abc", "", "", "密码不能为空!" },
						{ "abc", "12345", "", "密码不能小于6位!" }, { "abc", "123456", "", "确认密码不能为空!" },
						{ "abc", "123456", "123457", "两次密码不一样!" }, { "abc", "123456", "123456", "请先阅读注册协议" } });
	}

	@Test
	public void stepTwoChecksAndServerRefusals() {
		ZJRegisterTwoActivity two = stepTwo(stepOne(), "zhaoliu", "pass99");
		checks(two, new int[] { R.id.zj_register_phone }, R.id.zj_register_getyzm,
				new String[][] { { "", "请输入手机号码" }, { "1370013700", "手机号码格式有误" } });
		type(two, R.id.zj_register_phone, "13800138000");
		click(two, R.id.zj_register_getyzm);
		// The server already knows 13800138000, so it refuses and issues no code.
		awaitToast("该手机号已被注册");
		assertNull(server.lastVerifyCode("13800138000"));
		checks(two, new int[] { R.id.zj_register_sfz, R.id.zj_register_phone, R.id.zj_register_yzm },
				R.id.zj_register_submit, new String[][] { { "", "", "", "请输入身份证号码" },
						{ "110105198805120035", "", "", "请输入正确的身份证号码" }, { ID, "", "", "请输入手机号码" },
						{ ID, "23700137000", "", "手机号码格式有误" }, { ID, "13700137000", "", "请输入手机验证码" } });
		click(two, R.id.zj_register_getyzm);
		awaitToast("获取验证码成功");
		String code = server.lastVerifyCode("13700137000");
		// Picks a code that is sure to differ from the one issued.
		type(two, R.id.zj_register_yzm, code.equals("000000") ? "111111" : "000000");
		click(two, R.id.zj_register_submit);
		awaitToast("验证码错误或已过期");
		assertFalse(two.isFinishing());
		// The back button closes step two.
		click(two, R.id.zj_register_last);
		assertTrue(two.isFinishing());
	}

	@Test
	public void forgottenPasswordOpensItsPage() {
		MSBLoginActivity login = start(MSBLoginActivity.class);
		click(login, R.id.msb_login_text_forget);
		BaseWebLoader web = follow(login, BaseWebLoader.class);
		assertEquals("忘记密码", ((TextView) web.findViewById(R.id.frm_nb_title)).getText().toString());
		assertEquals(PageUrl.PAGEURL_FORGET, shadowOf((WebView) web.findViewById(R.id.frm_webview)).getLastLoadedUrl());
	}
}
