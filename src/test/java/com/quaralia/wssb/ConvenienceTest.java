/*
 * Drives two screens that host a WebView through Robolectric's shadow: the convenience tab's grid
 * opening a service page, and the login screen's forgot-password link opening the shared web
 * loader. Each test checks the bar title and the loaded URL, then fakes a two-entry history with
 * followLink. It then shows that the first back steps the WebView back without closing the screen,
 * and that the second back finishes it.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.GridView;

import com.quaralia.frame.R;
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.wssb.actys.MSBLoginActivity;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBWebActivity;
import com.quaralia.wssb.frags.MSBOtherFragment;
import com.quaralia.zjebs.constant.PageUrl;

import org.junit.Test;

/** J26 and N6: the convenience tab's pages and the web page screens. */
public class ConvenienceTest extends GuideSteps {

	private static String url(WebView v) {
		return shadowOf(v).getLastLoadedUrl();
	}

	/** Plays the web engine's part: the loaded page, then a link followed from it. */
	private static void followLink(WebView v) {
		// Two entries give the shadow a page to go back to. Nothing is really loaded here: the
		// URLs are only recorded in the shadow's history.
		shadowOf(v).pushEntryToHistory(url(v));
		shadowOf(v).pushEntryToHistory(url(v) + "#2");
	}

	private static void back(Activity a) {
		// The full down and up pair mirrors a real key press, so a handler on either half of the
		// event sees it.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void convenienceTabOpensAServicePageAndBackWalksItsHistory() {
		MSBMainActivity main = main();
		tab(main, 2);
		GridView grid = tabView(main, MSBOtherFragment.class).findViewById(R.id.msb_frg_bianming_gv);
		// The grid fills from the server, so the test waits for its four rows before tapping row
		// 1.
		await(() -> rows(grid) == 4);
		tap(grid, 1);
		MSBWebActivity web = follow(main, MSBWebActivity.class);
		assertEquals("社保查询", title(web));
		WebView view = web.findViewById(R.id.msb_webview);
		// The expected URL comes from the test server's base URL by swapping its "rest" text for
		// the attachment path, so a base ending in .../EpointApp/rest becomes
		// .../EpointApp/attach/att-page-sb/sb.html.
		String page = server.baseUrl().replace("rest", "attach/att-page-sb/sb.html");
		assertEquals(page, url(view));
		followLink(view);
		// With the faked history in place, this first back steps the WebView back to the loaded
		// page and leaves the activity open.
		back(web);
		assertEquals(page, view.getOriginalUrl());
		assertFalse(web.isFinishing());
		back(web);
		assertTrue(web.isFinishing());
	}

	@Test
	public void webLoaderShowsItsTitleAndPageAndBackWalksItsHistory() {
		MSBLoginActivity login = start(MSBLoginActivity.class);
		click(login, R.id.msb_login_text_forget);
		BaseWebLoader loader = follow(login, BaseWebLoader.class);
		assertEquals("忘记密码", title(loader));
		WebView view = loader.findViewById(R.id.frm_webview);
		assertEquals(PageUrl.PAGEURL_FORGET, url(view));
		followLink(view);
		// The history step here goes through the loader's own navigation-bar back button, while
		// the hardware back key does the final close.
		click(loader, R.id.frm_nb_back);
		assertEquals(PageUrl.PAGEURL_FORGET, view.getOriginalUrl());
		assertFalse(loader.isFinishing());
		back(loader);
		assertTrue(loader.isFinishing());
	}
}
