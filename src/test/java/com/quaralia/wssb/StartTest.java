/*
 * Checks the app's start. The splash screen shows its slogan once, then opens the main screen only
 * after two seconds have passed, and finishes itself. The main screen shows no dialog while the
 * test server offers no newer version. Once the server offers version 2.0, an update dialog
 * appears, and its positive button opens that APK's download address while the main screen stays
 * open.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.quaralia.AppTest;
import com.quaralia.frame.R;
import com.quaralia.wssb.actys.MSBInitActivity;
import com.quaralia.wssb.actys.MSBMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The start: the splash, then the main screen, which checks for a newer version. */
public class StartTest extends AppTest {

	@Test
	public void splashOpensMainAfterTwoSeconds() {
		MSBInitActivity init = start(MSBInitActivity.class);
		ArrayList<View> found = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT collects views whose text contains the string, ignoring case, so a
		// size of 1 means the slogan is shown exactly once.
		init.getWindow().getDecorView().findViewsWithText(found, "网上办事 便民服务", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
		// Stepping 1900 ms and then 100 ms brackets the delay: nothing has started at 1.9 s, and
		// the main screen has started by 2 s.
		pass(1900);
		assertTrue(shadowOf(init).peekNextStartedActivity() == null);
		pass(100);
		follow(init, MSBMainActivity.class);
		assertTrue(init.isFinishing());
	}

	@Test
	public void updateCheckOffersOnlyANewerVersion() {
		MSBMainActivity main = main();
		LinearLayout dots = main.findViewById(R.id.msb_main_llPoint);
		// Waits until the dot row holds three dots before checking that no dialog was shown.
		await(() -> dots.getChildCount() == 3);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());

		// The offer needs a newer version on the server, so a second main screen is opened after
		// the version is raised.
		server.setNewestVersion(2, "2.0");
		MSBMainActivity again = main();
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(offer).getTitle().toString().contains("2.0"));
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		pass(0);
		Intent download = shadowOf(again).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The download must point at the test server's own port and end with the APK named after
		// version 2.0.
		assertTrue(download.getDataString().startsWith("http://127.0.0.1:" + server.port() + "/"));
		assertTrue(download.getDataString().endsWith("/apk/app-2.0.apk"));
		assertFalse(again.isFinishing());
	}
}
