package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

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
		String date = texts(current).replaceAll("(?s).*(\\d{4}-\\d\\d-\\d\\d).*", "$1");
		JsonObject slots = call("AuditAppointment/GetYuYueTimeList", "TaskGuid", "task-04", "YuYueDate", date);
		assertEquals("1", slots.getAsJsonArray("YuYueTimeList").get(0).getAsJsonObject()
				.getAsJsonObject("YuYueTimeInfo").get("YiYuYueSum").getAsString());

		assertEquals("确定删除吗?", swipeDelete(current, 0));
		awaitToast("取消预约成功");
		assertEquals(0, rows(current));
		slots = call("AuditAppointment/GetYuYueTimeList", "TaskGuid", "task-04", "YuYueDate", date);
		assertEquals("0", slots.getAsJsonArray("YuYueTimeList").get(0).getAsJsonObject()
				.getAsJsonObject("YuYueTimeInfo").get("YiYuYueSum").getAsString());

		click(a, R.id.msb_yuyue_btn2);
		ListView history = a.findViewById(R.id.msb_yuyue_listview2);
		await(() -> rows(history) == 3);
		assertTrue(shown(a, R.id.msb_yuyue_swipeRefreshLayout2) && !shown(a, R.id.msb_yuyue_swipeRefreshLayout));
		assertTrue(texts(history).contains("已完成") && texts(history).contains("已取消"));
	}
}
