/*
 * Works on the appointment screen reached from the own tab through ownRow(7). It covers cancelling
 * a current booking by swiping, the history tab, and loading more rows in both lists. Server state
 * is read and changed directly with call(), so a test can compare a list with the booked count or
 * seed many bookings first.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaralia.frame.R;
import com.quaralia.wssb.actys.MSBOwnAppointmentActivity;

import org.junit.Test;

/** My appointments: 我的 tab → 我的预约, current and history tabs, swipe-cancel. */
public class OwnAppointmentTest extends OwnBaseTest {

	@Test
	public void swipeCancelFreesTheSlot() throws Exception {
		MSBOwnAppointmentActivity a = follow(ownRow(7), MSBOwnAppointmentActivity.class);
		ListView current = a.findViewById(R.id.msb_yuyue_listview);
		await(() -> rows(current) == 1);
		assertTrue(texts(current).contains("失业登记"));
		// The greedy pattern keeps the last yyyy-mm-dd found in the row texts. With one row, that
		// is the booking's date.
		String date = texts(current).replaceAll("(?s).*(\\d{4}-\\d\\d-\\d\\d).*", "$1");
		JsonObject slots = call("AuditAppointment/GetYuYueTimeList", "TaskGuid", "task-04", "YuYueDate", date);
		assertEquals("1", slots.getAsJsonArray("YuYueTimeList").get(0).getAsJsonObject()
				.getAsJsonObject("YuYueTimeInfo").get("YiYuYueSum").getAsString());

		// The swipe returns the confirm dialog's message. After the cancel, the row is gone and
		// the slot's YiYuYueSum falls from "1" to "0".
		assertEquals("确定删除吗?", swipeDelete(current, 0));
		awaitToast("取消预约成功");
		assertEquals(0, rows(current));
		slots = call("AuditAppointment/GetYuYueTimeList", "TaskGuid", "task-04", "YuYueDate", date);
		assertEquals("0", slots.getAsJsonArray("YuYueTimeList").get(0).getAsJsonObject()
				.getAsJsonObject("YuYueTimeInfo").get("YiYuYueSum").getAsString());

		click(a, R.id.msb_yuyue_btn2);
		ListView history = a.findViewById(R.id.msb_yuyue_listview2);
		await(() -> rows(history) == 3);
		// After the switch, only the history's refresh layout is shown.
		assertTrue(shown(a, R.id.msb_yuyue_swipeRefreshLayout2) && !shown(a, R.id.msb_yuyue_swipeRefreshLayout));
		assertTrue(texts(history).contains("已完成") && texts(history).contains("已取消"));
	}

	@Test
	public void eachTabHasItsOwnFooter() throws Exception {
		// 40 bookings of task-05, the first 20 cancelled: 21 current (with the seeded one), 22 in the history.
		JsonArray days = call("AuditAppointment/GetYuYueDateList", "ShowDays", "30").getAsJsonArray("YuYueDateList");
		// Bookings cycle through these three slots and move to the next day every three, with i /
		// 3 picking the day and i % 3 the slot. Booking 7, for example, lands on day 2 at
		// 10:00-11:00. The 40 bookings need at least 14 days.
		String[][] slots = { { "09:00", "10:00" }, { "10:00", "11:00" }, { "14:00", "15:00" } };
		for (int i = 0; i < 40; i++) {
			String date = days.get(i / 3).getAsJsonObject().getAsJsonObject("YuYueDateInfo").get("Date").getAsString();
			JsonObject r = call("AuditAppointment/GetYuYueQNO", "TaskGuid", "task-05", "UserGuid", "user-demo",
					"YuYueDate", date, "YuYueTimeStart", slots[i % 3][0], "YuYueTimeEnd", slots[i % 3][1],
					"UserName", "张明", "IdentityCardID", "320102199003071239", "Mobile", "13800138000");
			// The first 20 are cancelled straight away, leaving 20 active ones.
			if (i < 20) {
				call("AuditAppointment/deleteAppointment", "AppointmentGuid", r.get("AppointmentGuid").getAsString());
			}
		}
		MSBOwnAppointmentActivity a = follow(ownRow(7), MSBOwnAppointmentActivity.class);
		ListView current = a.findViewById(R.id.msb_yuyue_listview);
		ListView history = a.findViewById(R.id.msb_yuyue_listview2);
		// The current list first shows 20 of its rows, and scrolling to its end brings in its own
		// footer.
		await(() -> rows(current) == 20);
		scrollToEnd(current);
		click(a, R.id.msb_yuyue_btn2);
		await(() -> texts(history).contains("已取消"));
		scrollToEnd(history);
		// After scrolling, the last visible child of the history list is its loading footer. It
		// must not also be a child of the current list.
		View footer = history.getChildAt(history.getChildCount() - 1);
		assertTrue(texts(footer).contains("正在加载"));
		assertEquals("the history's footer is still a row of the current list", -1, current.indexOfChild(footer));
		// The footer's load brings the history to all 22 rows.
		await(() -> rows(history) == 22);
	}
}
