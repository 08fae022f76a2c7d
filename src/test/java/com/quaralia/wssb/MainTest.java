/*
 * Checks the main screen's tab bar. It covers switching pages and the highlighted tab colour, and
 * the own tab, which opens the login screen until a login is stored. It also covers a back key
 * that exits only on a second press within a short window, and a resume after a logout flag, which
 * returns to the home tab. Pages are found inside the tab bar fragment by their class name used as
 * fragment tag.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.quaralia.AppTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.wssb.actys.MSBLoginActivity;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.frags.MSBMainFragment;
import com.quaralia.wssb.frags.MSBOtherFragment;
import com.quaralia.wssb.frags.MSBSearchFragment;
import com.quaralia.zjebs.frags.ZJMainOwnFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main screen's shell: its four tabs, back twice to exit, the home tab after a logout. */
public class MainTest extends AppTest {

	/** The tab page of that class, null while it was never shown. */
	static Fragment page(MSBMainActivity main, Class<?> cls) {
		// The tab bar fragment is found by its container id, and its child manager holds the
		// pages. The result is null for a page that was never added.
		return main.getFragmentManager().findFragmentById(R.id.msb_frgTabbar).getChildFragmentManager()
				.findFragmentByTag(cls.getName());
	}

	private static boolean marked(Activity a, int tabId) {
		// A tab counts as selected when its label colour equals the daoqilan colour.
		return ((TextView) a.findViewById(tabId)).getCurrentTextColor() == a.getColor(R.color.daoqilan);
	}

	@Test
	public void tabsSwitchAndOwnAsksForLogin() {
		MSBMainActivity main = main();
		assertTrue(page(main, MSBMainFragment.class).isVisible());
		assertTrue(marked(main, R.id.msb_tabbar_home));
		tab(main, 1);
		assertTrue(page(main, MSBSearchFragment.class).isVisible());
		assertFalse(page(main, MSBMainFragment.class).isVisible());
		assertTrue(marked(main, R.id.msb_tabbar_search));
		assertFalse(marked(main, R.id.msb_tabbar_home));
		tab(main, 2);
		assertTrue(page(main, MSBOtherFragment.class).isVisible());

		tab(main, 3);
		MSBLoginActivity login = follow(main, MSBLoginActivity.class);
		// Without a login the own page is not created, and the page shown before stays visible.
		assertNull(page(main, ZJMainOwnFragment.class));
		assertTrue(page(main, MSBOtherFragment.class).isVisible());
		type(login, R.id.msb_login_name, "demo");
		type(login, R.id.msb_login_password, "123456");
		click(login, R.id.msb_login_btn);
		// The login screen finishing marks a stored login, which must be in place before the own
		// tab is tapped again.
		await(login::isFinishing);
		tab(main, 3);
		assertTrue(page(main, ZJMainOwnFragment.class).isVisible());
		assertTrue(marked(main, R.id.msb_tabbar_own));
		tab(main, 0);
		assertTrue(page(main, MSBMainFragment.class).isVisible());
		assertFalse(page(main, ZJMainOwnFragment.class).isVisible());
	}

	private static void back(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
		MSBMainActivity main = main();
		back(main);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// Sleeping past two seconds makes the next back count as a fresh first press, so the toast
		// shows again. The third back, 1.5 seconds later, falls inside the window and finishes the
		// screen.
		Thread.sleep(2100);
		ShadowToast.reset();
		back(main);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		Thread.sleep(1500);
		back(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void resumeAfterLogoutSelectsHome() {
		// The screen is built through a controller instead of main(), so the test can pause and
		// resume the same instance.
		ActivityController<MSBMainActivity> c = Robolectric.buildActivity(MSBMainActivity.class).setup();
		MSBMainActivity main = c.get();
		tab(main, 2);
		// A plain pause and resume keeps the chosen tab.
		c.pause().resume();
		pass(0);
		assertTrue(page(main, MSBOtherFragment.class).isVisible());

		c.pause();
		// Setting isLoginOut while paused makes the resume switch to home and reset the flag to
		// "0".
		FrmDBService.setConfigValue(MSBConfigKeys.isLoginOut, "1");
		c.resume();
		pass(0);
		assertTrue(page(main, MSBMainFragment.class).isVisible());
		assertFalse(page(main, MSBOtherFragment.class).isVisible());
		assertTrue(marked(main, R.id.msb_tabbar_home));
		assertEquals("0", FrmDBService.getConfigValue(MSBConfigKeys.isLoginOut));
	}
}
