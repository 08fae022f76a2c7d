package com.quaralia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmUpdateAction;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.wssb.actys.MSBLoginActivity;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import standin.StandInServer;

/**
 * Base of the app tests: a fresh stand-in server per test, its addresses stored in the settings before the
 * app starts, and helpers that let the main looper run while requests answer from worker threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected StandInServer server;

	@Before
	public void startServer() throws Exception {
		// ButterKnife blocks its clicks until the main looper runs once more; a test that ended right after a click
		// leaves that static block set for the next test.
		Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		enabled.setBoolean(null, true);
		server = StandInServer.start(0);
		AppUtil.setApplicationContext(RuntimeEnvironment.getApplication());
		FrmDBService.setConfigValue(MSBConfigKeys.AreaUrl, server.baseUrl());
		FrmDBService.setConfigValue(FrmUpdateAction.PLATFORM_URL_KEY, server.platformUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds; fails after 30 s. */
	protected static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in 30 s");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets the main looper's clock move on, running what falls due. */
	protected static void pass(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static <T extends Activity> T start(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
	}

	/** Starts the screen that the activity last asked for, checking its class. */
	protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("expected " + cls.getSimpleName() + ", got " + next);
		}
		return start(cls, next);
	}

	/** Waits until a toast with this text shows. */
	protected static void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The first view in the tree showing exactly this text, null when none. */
	protected static View find(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), text);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	/** Taps the view showing this text in the latest dialog (action sheets, menus, confirmations). */
	protected static void tapInDialog(String text) {
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
	}

	/** The data rows of a list or grid, its footer left out. */
	protected static int rows(AdapterView<?> v) {
		shadowOf(Looper.getMainLooper()).idle();
		return v.getCount() - (v instanceof ListView ? ((ListView) v).getFooterViewsCount() : 0);
	}

	/** Taps the row after the data rows, the loading footer, as a finger does. */
	protected static void tapFooter(ListView v) {
		int p = rows(v);
		if (!v.getAdapter().isEnabled(p)) {
			throw new AssertionError("the footer takes no taps");
		}
		v.performItemClick(v.getAdapter().getView(p, null, v), p, v.getAdapter().getItemId(p));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Scrolls to the last row and stops there, as a finger does. */
	protected static void scrollToEnd(AbsListView v) {
		v.setSelection(v.getCount() - 1);
		pass(100);
		AbsListView.OnScrollListener l = ReflectionHelpers.getField(v, "mOnScrollListener");
		l.onScrollStateChanged(v, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Pulls a refresh layout down: calls the listener the screen set on it. */
	protected static void pull(SwipeRefreshLayout layout) {
		SwipeRefreshLayout.OnRefreshListener l = ReflectionHelpers.getField(layout, "mListener");
		l.onRefresh();
	}

	protected static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Opens the main screen as the splash does and waits until the home tab has its area from the server. */
	protected static MSBMainActivity main() {
		MSBMainActivity main = start(MSBMainActivity.class);
		await(() -> !FrmDBService.getConfigValue(MSBConfigKeys.AreaName).isEmpty());
		return main;
	}

	/** Taps a tab of the main screen's tab bar: 0 首页, 1 事项搜索, 2 便民, 3 我的. */
	protected static void tab(MSBMainActivity main, int index) {
		int[] ids = { R.id.msb_tabbar_home, R.id.msb_tabbar_search, R.id.msb_tabbar_other, R.id.msb_tabbar_own };
		click(main, ids[index]);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in through the login screen with the demo user of the stand-in's data. */
	protected void login() {
		login("demo", "123456");
	}

	protected void login(String name, String password) {
		MSBLoginActivity a = start(MSBLoginActivity.class);
		type(a, R.id.msb_login_name, name);
		type(a, R.id.msb_login_password, password);
		click(a, R.id.msb_login_btn);
		await(a::isFinishing);
	}
}
