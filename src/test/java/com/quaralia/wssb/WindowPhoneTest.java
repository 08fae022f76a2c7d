/*
 * Tests the window-phone list opened from the home screen's 窗口电话 button. The eleven rows come in a
 * fixed order, and a letter is shown only on the first row of each letter group. A touch on the
 * side bar jumps the list to a letter, and a keyword search narrows the rows. A tapped row opens a
 * call dialog. A second test fills the list to twenty rows, shown with a footer, and checks that
 * tapping the footer opens no call dialog.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaralia.frame.R;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBWindowPhoneActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Window phones: home 窗口电话 → sorted windows, A-Z side bar, search, call. */
public class WindowPhoneTest extends OwnBaseTest {

	@Test
	public void sortedJumpSearchAndCall() {
		MSBMainActivity main = main();
		click(main, R.id.msb_main_Ckdh);
		MSBWindowPhoneActivity a = follow(main, MSBWindowPhoneActivity.class);
		ListView lv = a.findViewById(R.id.msb_window_listview);
		await(() -> rows(lv) == 11);
		String order = "";
		String letters = "";
		// Collects each row's first character and each visible letter, so "BCGHMSZ" means seven
		// group headers over eleven rows.
		for (int i = 0; i < 11; i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			order += ((TextView) row.findViewById(R.id.msb_adapter_window_name)).getText().charAt(0);
			TextView letter = row.findViewById(R.id.msb_adapter_window_letter);
			letters += letter.getVisibility() == View.VISIBLE ? letter.getText() : "";
		}
		assertEquals("不车出工公户民社税综住", order);
		assertEquals("BCGHMSZ", letters);

		View bar = a.findViewById(R.id.msb_window_show_sidrbar);
		// The touch lands in the middle of the seventh of 27 equal slots of the bar. The list must
		// then start at row 3, the first row after 不车出.
		float y = bar.getHeight() * 6.5f / 27;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
		rows(lv);
		assertEquals(3, lv.getFirstVisiblePosition());

		type(a, R.id.etKeyWord, "工商");
		click(a, R.id.btSearch);
		await(() -> rows(lv) == 1);
		shadowOf(lv).performItemClick(0);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("打电话", shadowOf(d).getTitle().toString());
		// The call dialog lists three entries; entry 1 starts the call to 88001102.
		assertEquals(3, d.getListView().getCount());
		shadowOf(d).clickOnItem(1);
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:88001102", call.getDataString());
	}

	@Test
	public void footerOfFullPageOpensNothing() {
		// Nine more windows added to the eleven make the twenty rows awaited below.
		for (int i = 0; i < 9; i++) {
			JsonObject w = new JsonObject();
			w.addProperty("WindowName", "综合窗口" + i);
			w.addProperty("Tel", "8800100" + i);
			table("windowPhones").add(w);
		}
		MSBMainActivity main = main();
		click(main, R.id.msb_main_Ckdh);
		MSBWindowPhoneActivity a = follow(main, MSBWindowPhoneActivity.class);
		ListView lv = a.findViewById(R.id.msb_window_listview);
		await(() -> rows(lv) == 20 && lv.getFooterViewsCount() == 1);
		tapFooter(lv);
		assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog); // no 打电话 list
	}
}
