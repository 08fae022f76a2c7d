/*
 * Tests the 我的 tab of the main screen after login. The header shows the user's name and a default
 * avatar, and each of the nine list rows opens its screen with the right extras; row 5 only shows
 * a 功能开发中 toast. The avatar test takes a photo, then picks and crops an album image. It checks
 * that each is uploaded to the test server, shown, and stored as the photo URL, and that the
 * header follows a change of user. A last test checks that the re-authentication screen opens the
 * identity page after two seconds.
 */
package com.quaralia.zjebs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.quaralia.AppTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBMyApplyListActivity;
import com.quaralia.wssb.actys.MSBOwnAppointmentActivity;
import com.quaralia.wssb.actys.MSBOwnCollectActivity;
import com.quaralia.wssb.actys.MSBOwnPingjiaActiviy;
import com.quaralia.wssb.actys.MSBOwnZiXunTouSuActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.zjebs.actys.ZJReopenActivity;
import com.quaralia.zjebs.constant.PageUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The personal centre (我的 tab) and the avatar change. */
public class AccountTest extends AppTest {



	/** Taps a row of a list the way a finger does. */
	public static void row(Activity a, int listId, int position) {
		// A fresh view from the adapter stands in for the row, so the row need not be laid out on
		// screen; the position is also passed as the row id.
		ListView lv = (ListView) a.findViewById(listId);
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
	}


	@Test
	public void personalCentreShowsUserAndOpensEachRow() {
		MSBMainActivity main = main();
		login();
		tab(main, 3);
		assertEquals("demo,欢迎您", text(main, R.id.msb_own_name));
		ImageView head = (ImageView) main.findViewById(R.id.msb_own_round_img);
		assertEquals(R.drawable.msb_default_person, shadowOf(head.getDrawable()).getCreatedFromResId());
		// Index i is the row tapped; null marks the row that opens no screen.
		Class<?>[] screens = { MSBMyApplyListActivity.class, BaseWebLoader.class, MSBOwnZiXunTouSuActivity.class,
				MSBOwnZiXunTouSuActivity.class, MSBOwnZiXunTouSuActivity.class, null, MSBOwnPingjiaActiviy.class,
				MSBOwnAppointmentActivity.class, MSBOwnCollectActivity.class };
		// Rows 2 to 4 open the same screen, told apart by the "type" extra: 21, 12 and 31.
		String[] types = { null, null, "21", "12", "31" };
		for (int i = 0; i < screens.length; i++) {
			row(main, R.id.ownListView, i);
			if (screens[i] == null) {
				assertEquals("功能开发中...", ShadowToast.getTextOfLatestToast());
				assertTrue(shadowOf(main).peekNextStartedActivity() == null);
				continue;
			}
			Intent next = shadowOf(main).peekNextStartedActivity();
			Activity a = follow(main, screens[i].asSubclass(Activity.class));
			if (i >= 2 && i <= 4) {
				assertEquals(types[i], next.getStringExtra("type"));
			}
			if (i == 1) {
				assertEquals("我的消息", next.getStringExtra("PAGE_TITLE"));
				assertEquals(PageUrl.PAGEURL_WDXX, shadowOf((WebView) a.findViewById(R.id.frm_webview)).getLastLoadedUrl());
			}
		}
		// another user logs in; the header follows when the tab shows again
		tab(main, 0);
		login("lisi", "abc123");
		tab(main, 3);
		assertEquals("lisi,欢迎您", text(main, R.id.msb_own_name));
	}

	@Test
	public void avatarFromCameraAndAlbumIsUploadedAndShown() throws Exception {
		MSBMainActivity main = main();
		login();
		tab(main, 3);
		click(main, R.id.msb_own_round_img);
		tapInDialog("拍照");
		// Robolectric routes receiveResult by this intent to the request code the screen used, so
		// the same intent is handed back.
		Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap shot = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		// The photo comes back as a thumbnail Bitmap in the "data" extra.
		shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
		awaitToast("修改成功");
		ImageView head = (ImageView) main.findViewById(R.id.msb_own_round_img);
		// The very Bitmap object returned must be the one shown.
		assertTrue(((BitmapDrawable) head.getDrawable()).getBitmap() == shot);
		String url = FrmDBService.getConfigValue(MSBConfigKeys.photoUrl);
		assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + "/EpointApp/photo/user-demo/"));
		// the file FileUtils saved is what the server now serves
		File saved = new File(AppUtil.getStoragePath() + "/upload/" + url.substring(url.lastIndexOf('_') + 1));
		try (InputStream in = new URL(url).openStream()) {
			assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
		}

		// Cleared so that the second 修改成功 can only come from the crop.
		ShadowToast.reset();
		click(main, R.id.msb_own_round_img);
		tapInDialog("本地相册");
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A fixed media Uri; the screen only forwards it to the crop intent, as checked below.
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(picked, crop.getData());
		shadowOf(main).receiveResult(crop, Activity.RESULT_CANCELED, new Intent()); // cancelled: nothing changes
		assertTrue(((BitmapDrawable) head.getDrawable()).getBitmap() == shot);
		Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		awaitToast("修改成功");
		assertTrue(((BitmapDrawable) head.getDrawable()).getBitmap() == cropped);
		// The cropped upload must give a different photo URL.
		assertTrue(!url.equals(FrmDBService.getConfigValue(MSBConfigKeys.photoUrl)));
		// after another user, demo's header shows the stored photo from the server
		tab(main, 0);
		login("lisi", "abc123");
		tab(main, 3);
		assertEquals(R.drawable.msb_default_person, shadowOf(head.getDrawable()).getCreatedFromResId());
		tab(main, 0);
		login();
		tab(main, 3);
		await(() -> shadowOf(head.getDrawable()).getCreatedFromResId() != R.drawable.msb_default_person);
	}

	@Test
	public void identityRecheckOpensItsPageAfterTwoSeconds() {
		// Started with an empty intent.
		ZJReopenActivity r = start(ZJReopenActivity.class, new Intent());
		pass(1900);
		assertTrue(shadowOf(r).peekNextStartedActivity() == null);
		pass(100);
		BaseWebLoader web = follow(r, BaseWebLoader.class);
		assertEquals("身份认证", text(web, R.id.frm_nb_title));
		assertEquals(PageUrl.PAGEURL_SFRZ, shadowOf((WebView) web.findViewById(R.id.frm_webview)).getLastLoadedUrl());
		assertTrue(r.isFinishing());
	}
}
