package com.quaralia.wssb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.quaralia.AppTest;
import com.quaralia.frame.R;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBMyApplyListActivity;
import com.quaralia.wssb.actys.MSBShenBaoActivity;
import com.quaralia.wssb.actys.MSBShenBaoNextActivity;
import com.quaralia.wssb.actys.MSBShiXiangDetailActivity;
import com.quaralia.wssb.frags.MSBShiXiangBaseInfoFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The steps the filing and case tests share: the app's ways into its screens and a few view helpers. */
abstract class ApplySteps extends AppTest {

	/** The main screen that apply() went through. */
	MSBMainActivity main;

	/** Logged in, 事项搜索 tab, a hot item's guide, 申报: the applicant step with its default applicant shown. */
	MSBShenBaoActivity apply(String item) {
		login();
		main = main();
		tab(main, 1);
		ListView hot = main.findViewById(R.id.msb_search_listview);
		await(() -> hot.getAdapter().getCount() > 1);
		row(hot, item);
		MSBShiXiangDetailActivity guide = follow(main, MSBShiXiangDetailActivity.class);
		await(() -> guide.getFragmentManager().findFragmentByTag(MSBShiXiangBaseInfoFragment.class.getName()) != null);
		click(guide, R.id.spzn_sx_sb);
		MSBShenBaoActivity a = follow(guide, MSBShenBaoActivity.class);
		await(() -> text(a, R.id.msb_shenbao_et_4).length() > 0);
		return a;
	}

	/** 下一步 on the applicant step: the materials step, its rows loaded. */
	ActivityController<MSBShenBaoNextActivity> next(MSBShenBaoActivity a) {
		click(a, R.id.msb_shenbao_base_next_btn);
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		ActivityController<MSBShenBaoNextActivity> c = open(a, MSBShenBaoNextActivity.class);
		await(() -> ((ListView) c.get().findViewById(R.id.msb_shenbao_next_lv)).getCount() > 0);
		return c;
	}

	/** 我的 tab, 我的办件: the user's cases, loaded. */
	MSBMyApplyListActivity myCases() {
		login();
		MSBMainActivity main = main();
		tab(main, 3);
		row(main.findViewById(R.id.ownListView), "我的办件");
		MSBMyApplyListActivity my = follow(main, MSBMyApplyListActivity.class);
		await(() -> ((ListView) my.findViewById(R.id.bsjd_lv)).getAdapter().getCount() > 1);
		return my;
	}

	/** Like follow, keeping the controller so the screen can be resumed. */
	static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("expected " + cls.getSimpleName() + ", got " + next);
		}
		return Robolectric.buildActivity(cls, next).setup();
	}

	/** Back from a screen to the one under it. */
	static void back(Activity top, ActivityController<?> under) {
		top.finish();
		under.pause().resume();
	}


	/** The latest toast's text, also for toasts with their own view. */
	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		String s = ShadowToast.getTextOfLatestToast();
		return s != null || t == null ? s : ((TextView) t.getView()).getText().toString();
	}

	static void awaitWarning(String text) {
		await(() -> text.equals(toast()));
	}


	/** The position of the list row showing this text, -1 when none. */
	static int indexOf(ListView lv, String text) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View v = lv.getAdapter().getView(i, null, lv);
			if (v != null && find(v, text) != null) {
				return i;
			}
		}
		return -1;
	}

	static void row(ListView lv, String text) {
		int i = indexOf(lv, text);
		if (i < 0) {
			throw new AssertionError("no row " + text);
		}
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
	}

	/** Swipes the row to the left and taps its delete button. */
	static void swipeDelete(ListView lv, int position) {
		pass(100);
		ViewGroup row = (ViewGroup) lv.getChildAt(position - lv.getFirstVisiblePosition());
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		float[] xs = { lv.getWidth() - 10, lv.getWidth() - 60, 10, 10 };
		for (int i = 0; i < actions.length; i++) {
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], xs[i], y, 0));
		}
		((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
	}

	/** A server method called as the app calls it; its UserArea. */
	static JsonObject call(String method, String... keysAndValues) {
		JsonObject paras = new JsonObject();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			paras.addProperty(keysAndValues[i], keysAndValues[i + 1]);
		}
		return MOACommonAction.request(paras, method).getAsJsonObject("UserArea");
	}
}
