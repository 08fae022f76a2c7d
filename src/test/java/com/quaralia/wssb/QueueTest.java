/*
 * Tests the queue status screens. It covers the lobby list, a lobby's grid of windows, starring
 * windows, searching by queue number, and the reminder screen. The reminder screen keeps the
 * number and the sound and vibrate flags in FrmDBService config. Screens are either followed from
 * taps or started directly with a LobbyType extra. Each view filled from the server is awaited
 * before it is read. The helpers read a text by view id and judge a star by the resource its
 * drawable was created from.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.AppTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.wssb.actys.MSBBsrsLobbyActivity;
import com.quaralia.wssb.actys.MSBBsrsRemindActivity;
import com.quaralia.wssb.actys.MSBBsrsWindowActivity;

import org.junit.Test;

/** O2: queue status, lobby to windows to the reminder settings. */
public class QueueTest extends AppTest {

	@Test
	public void lobbiesWindowsAndReminder() {
		MSBBsrsLobbyActivity lobby = start(MSBBsrsLobbyActivity.class);
		LinearLayout rows = (LinearLayout) lobby.findViewById(R.id.bsrs_dt_ll);
		// Seven child rows. Row 1 is the 市本级 lobby with a count of 5. Row 5 has not started, so it
		// shows 未开始 and its start view is GONE.
		await(() -> rows.getChildCount() == 7);
		assertEquals("市本级  市民中心一楼大厅", text(rows.getChildAt(1), R.id.bsrs_lcname));
		assertEquals("5", text(rows.getChildAt(1), R.id.bsrs_rs));
		assertEquals("未开始", text(rows.getChildAt(5), R.id.bsrs_unstart));
		assertEquals(View.GONE, rows.getChildAt(5).findViewById(R.id.bsrs_start).getVisibility());
		// The rows are cleared first, so their return shows that the nav bar's right button
		// reloads the lobbies.
		rows.removeAllViews();
		lobby.getNbBar().nbRight.performClick();
		await(() -> rows.getChildCount() == 7);

		rows.getChildAt(1).performClick();
		MSBBsrsWindowActivity windows = follow(lobby, MSBBsrsWindowActivity.class);
		GridView grid = (GridView) windows.findViewById(R.id.bsrs_window_gv);
		// The 市本级 lobby has three windows.
		await(() -> grid.getAdapter().getCount() == 3);
		assertEquals("市民中心一楼大厅", text(windows, R.id.bsrs_dtname));
		assertEquals("5", text(windows, R.id.bsrs_window_rs));
		// getView with no convertView builds a fresh row from the adapter's current data, so it
		// shows the star state as it is now.
		View row = grid.getAdapter().getView(1, null, grid);
		assertEquals("工商注册窗口 B007 2", text(row, R.id.bsrs_window_name) + " "
				+ text(row, R.id.bsrs_window_currentno) + " " + text(row, R.id.bsrs_window_waitcount));
		row.findViewById(R.id.bsrs_window_collect).performClick();
		// Starring window 1 leaves window 0 unstarred.
		assertTrue(starred(grid, 1) && !starred(grid, 0));

		// The number is typed with spaces around it and still gives a result: the count changes
		// from 5 to 4.
		type(windows, R.id.bsrs_window_pdh, " B009 ");
		click(windows, R.id.bsrs_window_search);
		await(() -> "4".equals(text(windows, R.id.bsrs_window_rs)));

		click(windows, R.id.bsrs_window_remind);
		MSBBsrsRemindActivity remind = follow(windows, MSBBsrsRemindActivity.class);
		type(remind, R.id.bsrs_remind_pdh, "B009");
		click(remind, R.id.bsrs_remind_submit);
		// Submitting stores the number under user_queueno and relabels the button 修改.
		assertEquals("B009", FrmDBService.getConfigValue("user_queueno"));
		assertEquals("修改", text(remind, R.id.bsrs_remind_submit));
		// Sound and vibrate each toggle a 0/1 config value. Tapping vibrate a second time sets it
		// back to 0.
		click(remind, R.id.bsrs_remind_sound);
		click(remind, R.id.bsrs_remind_zd);
		assertEquals("1", FrmDBService.getConfigValue("MOAConfigKeys_MESSAGEPUSH_SET_SOUND"));
		assertEquals("1", FrmDBService.getConfigValue("MOAConfigKeys_MESSAGEPUSH_MESSAGEPUSH_SET_VIBA"));
		click(remind, R.id.bsrs_remind_zd);
		assertEquals("0", FrmDBService.getConfigValue("MOAConfigKeys_MESSAGEPUSH_MESSAGEPUSH_SET_VIBA"));
	}

	@Test
	public void notStartedLobbyAndStarsPerLobby() {
		// The 南湖区 lobby has not started, so its window screen shows 未开始 and hides the start view.
		MSBBsrsWindowActivity south = windows("南湖区");
		assertEquals("未开始", text(south, R.id.bsrs_window_unstart));
		assertFalse(shown(south, R.id.bsrs_window_start));

		GridView city = (GridView) windows("市本级").findViewById(R.id.bsrs_window_gv);
		// Stars are kept per lobby. Starring window 0 in 市本级 does not star window 0 of 东城区, and
		// 市本级 still shows the star when reopened.
		city.getAdapter().getView(0, null, city).findViewById(R.id.bsrs_window_collect).performClick();
		GridView east = (GridView) windows("东城区").findViewById(R.id.bsrs_window_gv);
		assertFalse(starred(east, 0));
		GridView again = (GridView) windows("市本级").findViewById(R.id.bsrs_window_gv);
		assertTrue(starred(again, 0));
		// Tapping the star again removes it.
		again.getAdapter().getView(0, null, again).findViewById(R.id.bsrs_window_collect).performClick();
		assertFalse(starred(again, 0));
	}

	@Test
	public void reminderNeedsANumberAndKeepsIt() {
		MSBBsrsRemindActivity remind = start(MSBBsrsRemindActivity.class);
		// With no number entered, submitting is refused with a toast, the button stays 确定 and
		// nothing is stored.
		click(remind, R.id.bsrs_remind_submit);
		awaitToast("请输入排队号");
		assertEquals("确定", text(remind, R.id.bsrs_remind_submit));
		assertEquals("", FrmDBService.getConfigValue("user_queueno"));

		// Config is set before start. A stored number opens the field disabled with the button
		// labelled 修改. Sound starts at 1, so one tap sets it to 0.
		FrmDBService.setConfigValue("user_queueno", "A022");
		FrmDBService.setConfigValue("MOAConfigKeys_MESSAGEPUSH_SET_SOUND", "1");
		remind = start(MSBBsrsRemindActivity.class);
		assertEquals("A022 修改", text(remind, R.id.bsrs_remind_pdh) + " " + text(remind, R.id.bsrs_remind_submit));
		assertFalse(remind.findViewById(R.id.bsrs_remind_pdh).isEnabled());
		click(remind, R.id.bsrs_remind_sound);
		assertEquals("0", FrmDBService.getConfigValue("MOAConfigKeys_MESSAGEPUSH_SET_SOUND"));
		// Tapping 修改 unlocks the field and relabels the button 确定.
		click(remind, R.id.bsrs_remind_submit);
		assertEquals("确定", text(remind, R.id.bsrs_remind_submit));
		assertTrue(remind.findViewById(R.id.bsrs_remind_pdh).isEnabled());
	}

	private static MSBBsrsWindowActivity windows(String lobbyType) {
		// Starts the window screen directly for one lobby type and waits until the grid has at
		// least one window.
		MSBBsrsWindowActivity a = start(MSBBsrsWindowActivity.class, new Intent().putExtra("LobbyType", lobbyType));
		GridView grid = (GridView) a.findViewById(R.id.bsrs_window_gv);
		await(() -> grid.getAdapter().getCount() > 0);
		return a;
	}

	private static boolean starred(GridView grid, int position) {
		ImageView star = (ImageView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.bsrs_window_collect);
		// The star counts as set when Robolectric recorded the drawable as created from
		// msb_bsrs_collected.
		return shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.msb_bsrs_collected;
	}


	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
