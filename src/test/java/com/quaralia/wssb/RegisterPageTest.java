/*
 * Tests the one-page registration screen. It picks a photo from the album and crops it, or takes
 * one with the camera. It also walks the field checks in order, tries a name that is already
 * taken, and runs a full register-then-login whose stored photo URL returns data. The screen's
 * requests for the picker, the crop and the camera are answered with receiveResult, carrying
 * in-memory bitmaps in the data extra.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.quaralia.AppTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.wssb.actys.MSBRegistActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.zjebs.RegisterTest;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;

/** The one-page registration with a photo (MSBRegistActivity, started by intent). */
public class RegisterPageTest extends AppTest {

	/**
	 * Account, password and confirm fields, in the same order as the first three columns of the
	 * rows passed to checks.
	 */
	private static final int[] FIELDS = { R.id.msb_regist_account, R.id.msb_regist_password,
			R.id.msb_regist_confirm_password };

	/**
	 * Puts the same password in both password fields, so the two always match.
	 */
	private static void fill(Activity a, String name, String psw) {
		type(a, FIELDS[0], name);
		type(a, FIELDS[1], psw);
		type(a, FIELDS[2], psw);
	}

	@Test
	public void registerWithCroppedAlbumPhotoThenLogIn() throws Exception {
		MSBRegistActivity a = start(MSBRegistActivity.class, new Intent());
		click(a, R.id.msb_regist_image);
		tapInDialog("本地相册");
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		// The album pick is answered with a content URI, after which the screen asks for a crop of
		// it.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/3")));
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		// The crop result carries its bitmap in the data extra, and that same instance must end up
		// in the image view.
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		ImageView image = (ImageView) a.findViewById(R.id.msb_regist_image);
		assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap() == cropped);
		fill(a, "zhouqi", "qwerty1");
		click(a, R.id.msb_regist_btn);
		awaitToast("注册成功!");
		assertTrue(a.isFinishing());
		login("zhouqi", "qwerty1");
		// After logging in, the stored photoUrl must return a non-empty body, so a photo was saved
		// for the new account.
		try (InputStream in = new URL(FrmDBService.getConfigValue(MSBConfigKeys.photoUrl)).openStream()) {
			assertTrue(in.readAllBytes().length > 0);
		}
	}

	@Test
	public void checksCameraPhotoAndTakenName() {
		MSBRegistActivity a = start(MSBRegistActivity.class, new Intent());
		// Each row is account, password, confirm and the expected toast, with one more valid value
		// per row. For example, "ab" fails the 3-character minimum before the password is looked
		// at.
		RegisterTest.checks(a, FIELDS, R.id.msb_regist_btn, new String[][] { { "", "", "", "登录账号不能为空!" },
				{ "ab", "", "", "账号不能小于3位!" }, { "abc", "", "", "密码不能为空!" },
				{ "abc", "12345", "", "密码不能小于6位!" }, { "abc", "123456", "", "确认密码不能为空!" },
				{ "abc", "123456", "123457", "两次密码不一样!" } });
		click(a, R.id.msb_regist_image);
		tapInDialog("拍照");
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap shot = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		// The camera answer also carries its bitmap in the data extra, and it is shown without a
		// crop step.
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
		assertTrue(((BitmapDrawable) ((ImageView) a.findViewById(R.id.msb_regist_image)).getDrawable()).getBitmap() == shot);
		fill(a, "demo", "123456");
		click(a, R.id.msb_regist_btn);
		// demo already exists, so the registration is refused and the screen stays open.
		awaitToast("用户名已存在");
		assertFalse(a.isFinishing());
	}
}
