/*
 * Exercises the main screen's home tab: the banner pager with its title and dots, the shortcut
 * buttons and which of them need a login, the bill buttons that go to Alipay or to its download
 * page, and the area picker. The area test swaps the JVM-wide default ProxySelector through
 * record() to see which URLs the app connects to. The proxies field holds the selector found when
 * the test object is built, and restoreProxies puts it back after each test so no later test keeps
 * recording.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaralia.AppTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.wssb.actys.MSBBsjdActivity;
import com.quaralia.wssb.actys.MSBLoginActivity;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBServiceGuidActiviy;
import com.quaralia.wssb.actys.MSBShiXiangTypeActivity;
import com.quaralia.wssb.actys.MSBWindowPhoneActivity;
import com.quaralia.wssb.actys.MSBZiXunTouSuActiviy;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.frags.MSBMainFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The home tab: banners, shortcuts, the area picker and the hand-off of bills to Alipay. */
public class HomeTest extends AppTest {

	/**
	 * Captured when the test object is created, before any test has replaced the default selector.
	 */
	private final ProxySelector proxies = ProxySelector.getDefault();

	@After
	public void restoreProxies() {
		ProxySelector.setDefault(proxies);
	}

	/** Collects the addresses the app connects to from now on. */
	private static List<String> record() {
		// The list is synchronized because the selector is asked on whatever thread opens the
		// connection.
		List<String> asked = Collections.synchronizedList(new ArrayList<>());
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				asked.add(uri.toString());
				// Answering NO_PROXY lets each connection go straight through, so recording does
				// not change where the app connects.
				return List.of(Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
			}
		});
		return asked;
	}

	/**
	 * Returns the index of the dot whose image was created from the selected-point drawable, or -1
	 * when no dot has it. Each dot is a LinearLayout that wraps one ImageView.
	 */
	private static int dot(LinearLayout dots) {
		for (int i = 0; i < dots.getChildCount(); i++) {
			ImageView iv = (ImageView) ((LinearLayout) dots.getChildAt(i)).getChildAt(0);
			if (shadowOf(iv.getDrawable()).getCreatedFromResId() == R.drawable.msb_main_point_selected) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void bannersShowTitlesAndOneDotEach() {
		MSBMainActivity main = main();
		LinearLayout dots = main.findViewById(R.id.msb_main_llPoint);
		TextView title = main.findViewById(R.id.msb_main_bannerTitle);
		await(() -> dots.getChildCount() == 3);
		assertEquals("市民中心全面推行一窗受理", title.getText().toString());
		assertEquals(0, dot(dots));
		ViewPager pager = main.findViewById(R.id.msb_main_vpBanner);
		// The test waits until the first page has its image before advancing the clock five
		// seconds. After that, the second title and dot 1 are current.
		await(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
		pass(5000);
		assertEquals("网上申报 足不出户办成事", title.getText().toString());
		assertEquals(1, dot(dots));
		// Page 5 shows the third title and dot 2, which matches 5 mod 3 = 2 over the three
		// banners.
		pager.setCurrentItem(5);
		assertEquals("预约办事 减少排队等候", title.getText().toString());
		assertEquals(2, dot(dots));
	}

	@Test
	public void shortcutsOpenTheirScreensBehindTheLoginGate() {
		MSBMainActivity main = main();
		click(main, R.id.msb_main_Ckdh);
		follow(main, MSBWindowPhoneActivity.class);
		click(main, R.id.msb_main_Bszn);
		follow(main, MSBServiceGuidActiviy.class);
		click(main, R.id.msb_main_xzsp);
		assertEquals("按部门", follow(main, MSBShiXiangTypeActivity.class).getIntent().getStringExtra("type2"));
		click(main, R.id.msb_main_ggfw);
		assertEquals("公共服务", follow(main, MSBShiXiangTypeActivity.class).getIntent().getStringExtra("type2"));
		click(main, R.id.msb_main_Bsjd);
		follow(main, MSBBsjdActivity.class);
		// While logged out, these three shortcuts open the login screen. After login() the same
		// buttons open their own screens with the extras checked below.
		int[] gated = { R.id.msb_main_Bsyy, R.id.msb_main_Wyzx, R.id.msb_main_Wyts };
		for (int id : gated) {
			click(main, id);
			follow(main, MSBLoginActivity.class);
		}

		login();
		click(main, R.id.msb_main_Bsyy);
		assertEquals("bsyy", follow(main, MSBServiceGuidActiviy.class).getIntent().getStringExtra("from"));
		click(main, R.id.msb_main_Wyzx);
		assertEquals("21", follow(main, MSBZiXunTouSuActiviy.class).getIntent().getStringExtra("type"));
		click(main, R.id.msb_main_Wyts);
		assertEquals("31", follow(main, MSBZiXunTouSuActiviy.class).getIntent().getStringExtra("type"));
	}

	@Test
	public void billsGoToAlipayOrItsDownload() {
		MSBMainActivity main = main();
		click(main, R.id.msb_main_shui);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("是否下载并安装支付宝完成认证?", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// pass(0) runs what the click queued before the started intent is read.
		pass(0);
		assertEquals("https://m.alipay.com", shadowOf(main).getNextStartedActivity().getDataString());

		ResolveInfo alipay = new ResolveInfo();
		alipay.activityInfo = new ActivityInfo();
		alipay.activityInfo.packageName = "alipay.standin";
		alipay.activityInfo.name = "alipay.standin.Pay";
		shadowOf(main.getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);
		click(main, R.id.msb_main_kdgh);
		Intent pay = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, pay.getAction());
		assertTrue(pay.getDataString().startsWith("alipays://platformapi/startapp?appId=20000193&url="));
		// The inner URL is percent-encoded inside url=, where %3D is "=" and %26 is "&", so this
		// matches subBizType=COMMUN& within it.
		assertTrue(pay.getDataString().contains("subBizType%3DCOMMUN%26"));
	}

	@Test
	public void pickedAreaIsStoredShownAndAsked() {
		MSBMainActivity main = main();
		MSBMainFragment home = (MSBMainFragment) MainTest.page(main, MSBMainFragment.class);
		ViewGroup nav = home.getNbBar().navLeftCustom;
		// The area label is added to the bar once the area list has loaded, and the stored config
		// must hold the same name.
		await(() -> nav.getChildCount() == 1);
		TextView label = (TextView) nav.getChildAt(0);
		assertEquals("市本级", label.getText().toString());
		assertEquals("市本级", FrmDBService.getConfigValue(MSBConfigKeys.AreaName));

		nav.performClick();
		assertTrue(shown(main, R.id.msb_main_alpha));
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View content = pop.getContentView();
		assertEquals("市本级", ((TextView) content.findViewById(R.id.msb_main_current_location)).getText().toString());
		ListView areas = content.findViewById(R.id.msb_main_area_listView);
		assertEquals(3, areas.getAdapter().getCount());
		View row = areas.getAdapter().getView(1, null, areas);
		assertEquals("东城区", ((TextView) row.findViewById(R.id.msb_adapter_location_name)).getText().toString());
		// Picking row 1 closes the popup and its dimming overlay. It also stores both the area
		// name and that area's own REST base URL.
		areas.performItemClick(row, 1, 1);
		assertFalse(pop.isShowing());
		assertFalse(shown(main, R.id.msb_main_alpha));
		assertEquals("东城区", label.getText().toString());
		assertEquals("东城区", FrmDBService.getConfigValue(MSBConfigKeys.AreaName));
		String east = "http://127.0.0.1:" + server.port() + "/east/EpointApp/rest";
		assertEquals(east, FrmDBService.getConfigValue(MSBConfigKeys.AreaUrl));

		// Recording starts only now, so the list holds just the requests of the fresh main screen,
		// which must go to the stored area's base URL.
		List<String> asked = record();
		MSBMainActivity again = main();
		MSBMainFragment home2 = (MSBMainFragment) MainTest.page(again, MSBMainFragment.class);
		await(() -> home2.getNbBar().navLeftCustom.getChildCount() == 1);
		assertEquals("东城区", ((TextView) home2.getNbBar().navLeftCustom.getChildAt(0)).getText().toString());
		// The selector sees full URIs, so the check is for the east base plus the service path.
		assertTrue(asked.contains(east + "/TaskKind/GetTaskKindsByCodeName"));
	}
}
