/*
 * Drives the appointment flow under Robolectric and checks each step against the demo server's
 * data. The first test books a slot on the second shown day. It then confirms the booking through
 * the server's appointment list, and checks that the success screen's button brings the main
 * screen back to its first tab. The second test covers what stops a commit: no time chosen, a full
 * slot, day arrows that stop at the first day, each form field in turn, and a slot the same user
 * already holds. arrow and pick both wait for the day's loading dialog to close before going on.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.widget.ListView;


import com.quaralia.frame.R;
import com.quaralia.wssb.actys.MSBAppointmentActivity;
import com.quaralia.wssb.actys.MSBAppointmentSucessActivity;
import com.quaralia.wssb.actys.MSBAppointmentTimeActivity;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBServiceGuidActiviy;
import com.quaralia.wssb.actys.MSBShiXiangActivty;
import com.quaralia.wssb.actys.MSBShiXiangDetailActivity;
import com.quaralia.wssb.frags.FrmMainTabbarFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

/** Appointment: home 办事预约 → guide search → item → form, time screen, commit, success screen. */
public class AppointmentTest extends OwnBaseTest {


	/** On the time screen: waits for the day's slots, taps one and returns the shown day. */
	/** Taps a day arrow and waits for that day's slots, so replies come back one at a time. */
	private static void arrow(MSBAppointmentTimeActivity t, int id) {
		click(t, id);
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Needs the shown day's four slots loaded. It clears the recorded toasts before the tap, so
	 * toasts checked afterwards come from this tap. It returns the day label, which a successful
	 * pick passes back to the form.
	 */
	static String pick(MSBAppointmentTimeActivity t, int slot) {
		ListView lv = t.findViewById(R.id.msb_yy_time_lv);
		// The slots of the shown day are in once its loading spinner is gone.
		await(() -> rows(lv) == 4 && !ShadowDialog.getLatestDialog().isShowing());
		ShadowToast.reset();
		shadowOf(lv).performItemClick(slot);
		return text(t, R.id.msb_yy_time_tv);
	}

	@Test
	public void bookingShowsSuccessAndReturnsHome() throws Exception {
		MSBMainActivity main = loggedIn();
		click(main, R.id.msb_main_Bsyy);
		MSBServiceGuidActiviy guide = follow(main, MSBServiceGuidActiviy.class);
		type(guide, R.id.etKeyWord, "失业登记");
		click(guide, R.id.btSearch);
		MSBShiXiangActivty items = follow(guide, MSBShiXiangActivty.class);
		ListView lv = items.findViewById(R.id.msb_shixiang_listview);
		await(() -> rowWith(lv, "失业登记") >= 0);
		shadowOf(lv).performItemClick(rowWith(lv, "失业登记"));
		MSBAppointmentActivity form = follow(items, MSBAppointmentActivity.class);
		// The form fills name, ID card and mobile from the logged-in user; the other two fields
		// are checked as soon as the name is in.
		await(() -> text(form, R.id.msb_yy_name_et).equals("张明"));
		assertEquals("320102199003071239", text(form, R.id.msb_yy_card_et));
		assertEquals("13800138000", text(form, R.id.msb_yy_mobile_et));

		click(form, R.id.msb_yy_time_ll);
		MSBAppointmentTimeActivity time = follow(form, MSBAppointmentTimeActivity.class);
		ListView slots = time.findViewById(R.id.msb_yy_time_lv);
		await(() -> rows(slots) == 4);
		String day1 = text(time, R.id.msb_yy_time_tv);
		arrow(time, R.id.msb_yy_time_right);
		// Each day has its own label, so a changed label shows the arrow moved on to another day.
		await(() -> !text(time, R.id.msb_yy_time_tv).equals(day1));
		String day2 = pick(time, 1);
		// Choosing an open slot closes the time screen; back then hands its result to the form.
		assertTrue(time.isFinishing());
		back(form, time);
		// Slot 1 is 10:00~11:00; the form joins day and slot with three spaces, while the server's
		// list below uses one.
		assertEquals(day2 + "   10:00~11:00", text(form, R.id.msb_yy_time_tv));

		click(form, R.id.msb_yy_commit_btn);
		await(() -> shadowOf(form).peekNextStartedActivity() != null);
		MSBAppointmentSucessActivity done = follow(form, MSBAppointmentSucessActivity.class);
		assertTrue(call("AuditAppointment/getAppointmentList", "UserGuid", "user-demo", "ShowType", "yjyy",
				"CurrentPageIndex", "1", "PageSize", "20").toString().contains(day2 + " 10:00~11:00"));
		// Moves the main screen off its first tab, so the index of 0 checked at the end shows that
		// the success button reset it.
		tab(main, 3);
		click(done, R.id.msb_yy_sucess_btn);
		Intent home = shadowOf(done).getNextStartedActivity();
		assertEquals(MSBMainActivity.class.getName(), home.getComponent().getClassName());
		// Robolectric only records the started intent and does not hand it to the running main
		// screen, so it is delivered by hand.
		new Instrumentation().callActivityOnNewIntent(main, home);
		FrmMainTabbarFragment bar = (FrmMainTabbarFragment) main.getFragmentManager().findFragmentById(R.id.msb_frgTabbar);
		assertEquals(0, bar.index);
	}

	@Test
	public void formChecksFullSlotAndServerRefusal() throws Exception {
		MSBShiXiangDetailActivity guide = guide();
		click(guide, R.id.spzn_sx_yy);
		MSBAppointmentActivity form = follow(guide, MSBAppointmentActivity.class);
		await(() -> text(form, R.id.msb_yy_name_et).equals("张明"));
		click(form, R.id.msb_yy_commit_btn);
		// Committing before a time is chosen is refused.
		awaitToast("请选择预约时间");

		click(form, R.id.msb_yy_time_ll);
		MSBAppointmentTimeActivity time = follow(form, MSBAppointmentTimeActivity.class);
		// Slot 3 of the first day is full: the toast shows and, as checked below, the time screen
		// stays open.
		String first = pick(time, 3);
		awaitToast("预约人数已满");
		// Left on the first day keeps that day, so the label still equals first.
		arrow(time, R.id.msb_yy_time_left);
		assertEquals(first, text(time, R.id.msb_yy_time_tv));
		for (int i = 0; i < 5; i++) {
			arrow(time, R.id.msb_yy_time_right);
		}
		String last = text(time, R.id.msb_yy_time_tv);
		// The labels are compared as strings, which here follows the order of the days: five steps
		// right land on a later day.
		assertTrue(last.compareTo(first) > 0);
		arrow(time, R.id.msb_yy_time_left);
		assertTrue(text(time, R.id.msb_yy_time_tv).compareTo(last) < 0);
		for (int i = 0; i < 4; i++) {
			arrow(time, R.id.msb_yy_time_left);
		}
		// Five steps left undo the five steps right, and the left arrow stops at the first day in
		// any case.
		assertEquals(first, text(time, R.id.msb_yy_time_tv));
		pick(time, 3);
		awaitToast("预约人数已满");
		assertTrue(!time.isFinishing());
		// Slot 0 is open and closes the screen; the same day and slot are then booked directly on
		// the server.
		String day = pick(time, 0);
		back(form, time);

		// Each row holds name, card, mobile and the expected toast, failing the checks in that
		// order; the two card numbers differ only in their last digit, and the first fails the ID
		// check.
		String[][] cases = { { "", "", "", "请输入姓名" }, { "张明", "", "", "请输入证件号" },
				{ "张明", "320102199003071230", "", "身份证不正确" }, { "张明", "320102199003071239", "", "请输入手机号" },
				{ "张明", "320102199003071239", "1380013800", "手机号码格式错误" } };
		for (String[] c : cases) {
			type(form, R.id.msb_yy_name_et, c[0]);
			type(form, R.id.msb_yy_card_et, c[1]);
			type(form, R.id.msb_yy_mobile_et, c[2]);
			click(form, R.id.msb_yy_commit_btn);
			awaitToast(c[3]);
		}
		// Books 09:00~10:00 on the chosen day for the same user straight on the server, so the
		// form's own commit of that slot is refused.
		call("AuditAppointment/GetYuYueQNO", "TaskGuid", "task-01", "YuYueDate", day, "UserGuid", "user-demo",
				"UserName", "张明", "Mobile", "13800138000", "IdentityCardID", "320102199003071239",
				"YuYueTimeStart", "09:00", "YuYueTimeEnd", "10:00");
		// The last case left a ten-digit mobile, so a valid one is typed before the final commit.
		type(form, R.id.msb_yy_mobile_et, "13800138000");
		click(form, R.id.msb_yy_commit_btn);
		awaitToast("您已预约该时段");
		// No success screen is started after the refusal.
		assertEquals(null, shadowOf(form).peekNextStartedActivity());
	}
}
