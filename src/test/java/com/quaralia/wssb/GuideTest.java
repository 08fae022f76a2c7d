/*
 * Opens an item's service guide from the search tab, either from the hot list or after a keyword
 * search, and checks what the guide screen shows and does. That covers base info, materials,
 * conditions, questions, the flow chart, phone calls, apply, collect and form download. Every test
 * gets its guide through guide(), which waits for the list and then for the guide's title view, so
 * later steps read views without waiting on their own. Hand-offs to other screens are checked
 * through the next started intent rather than by running those screens. Apply and collect open the
 * login screen until login() has run.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaralia.frame.R;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.wssb.actys.MSBLoginActivity;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBShenBaoActivity;
import com.quaralia.wssb.actys.MSBShiXiangDetailActivity;
import com.quaralia.wssb.actys.MSBShiXiangQusetionActivity;
import com.quaralia.wssb.actys.MSBWebActivity;
import com.quaralia.wssb.frags.MSBSearchFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** J09-J11, N3, N9: an item's guide opened from the search tab, its forms, collect and calls. */
public class GuideTest extends GuideSteps {

	/** Opens the guide of the search tab's row: of the hot list, or of a search for the keyword. */
	private MSBShiXiangDetailActivity guide(String keyword, int row) {
		MSBMainActivity main = main();
		tab(main, 1);
		View tab = tabView(main, MSBSearchFragment.class);
		ListView list = tab.findViewById(R.id.msb_search_listview);
		// The hot list must first hold its five rows. Otherwise the later "rows != 5" wait could
		// pass at once on a still-empty list.
		await(() -> rows(list) == 5);
		if (keyword != null) {
			((EditText) tab.findViewById(R.id.etKeyWord)).setText(keyword);
			tab.findViewById(R.id.btSearch).performClick();
			// This wait only notices a change in the row count, so it relies on the search result
			// not having exactly five rows.
			await(() -> rows(list) != 5);
		}
		tap(list, row);
		MSBShiXiangDetailActivity d = follow(main, MSBShiXiangDetailActivity.class);
		// The title view appearing marks that the detail screen has put its base info in place.
		await(() -> d.findViewById(R.id.sx_baseinfo_title) != null);
		return d;
	}


	/**
	 * Robolectric removes the intent it returns, so each call yields the next start that has not
	 * been checked yet.
	 */
	private static Intent next(android.app.Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void guideShowsInfoMaterialsConditionsAndQuestions() {
		MSBShiXiangDetailActivity d = guide(null, 0);
		assertEquals("事项服务指南", title(d));
		assertEquals("个体工商户设立登记", text(d, R.id.sx_baseinfo_title));
		assertEquals("市场监督管理局", text(d, R.id.sx_baseinfo_bm));
		assertEquals("88001101 88001102", text(d, R.id.sx_baseinfo_phone));
		click(d, R.id.spzn_sx_sbcl);
		ListView materials = d.findViewById(R.id.sx_material_lv);
		assertEquals(3, rows(materials));
		// For this item, the download button in the second material row is disabled.
		assertFalse(materials.getAdapter().getView(1, null, materials).findViewById(R.id.sx_material_download).isEnabled());
		click(d, R.id.spzn_sx_sbtj);
		WebView condition = d.findViewById(R.id.sx_condition_wv);
		// The conditions reach the WebView as HTML through loadDataWithBaseURL, so the check is on
		// the data string and not on a URL.
		assertTrue(shadowOf(condition).getLastLoadDataWithBaseURL().data.contains("有固定的经营场所"));
		click(d, R.id.spzn_sx_cjwt);
		ListView faqs = d.findViewById(R.id.sx_question_lv);
		assertTrue(faqs.isShown() && !condition.isShown());
		tap(faqs, 1);
		MSBShiXiangQusetionActivity q = follow(d, MSBShiXiangQusetionActivity.class);
		assertEquals("办理需要多长时间？", ((TextView) q.findViewById(R.id.question_name)).getText().toString());
		assertEquals("回答:\n材料齐全、符合法定形式的，3个工作日内办结。",
				((TextView) q.findViewById(R.id.question_answer)).getText().toString());
	}

	@Test
	public void flowChartOpensTheChartOrSaysThereIsNone() {
		MSBShiXiangDetailActivity d = guide(null, 0);
		click(d, R.id.sx_baseinfo_lct);
		MSBWebActivity web = follow(d, MSBWebActivity.class);
		assertEquals("流程图", title(web));
		WebView view = web.findViewById(R.id.msb_webview);
		await(() -> shadowOf(view).getLastLoadedUrl() != null);
		// Only the attachment folder part of the chart URL is fixed; the rest of the URL is not
		// checked.
		assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(server.baseUrl().replace("rest", "attach/att-flow-01/")));
		// A keyword search result gives the case without a chart: the label text changes, and
		// performClick returns false because no click listener runs.
		d = guide("失业登记", 0);
		assertEquals("暂无流程图", text(d, R.id.sx_baseinfo_lct));
		assertFalse(d.findViewById(R.id.sx_baseinfo_lct).performClick());
	}

	@Test
	public void phoneIconListsTheNumbersAndCallsTheChosenOne() {
		MSBShiXiangDetailActivity d = guide(null, 0);
		click(d, R.id.sx_baseinfo_call);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("打电话", dialog.getTitle().toString());
		assertEquals(2, dialog.getItems().length);
		// Item 1 is the second of the two numbers shown on the guide, so the call intent carries
		// tel:88001102.
		dialog.clickOnItem(1);
		Intent call = next(d);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:88001102", call.getDataString());
	}

	@Test
	public void applyNeedsLoginAndAnItemTheAppCanApplyFor() {
		MSBShiXiangDetailActivity d = guide(null, 1);
		// Before login, apply only opens the login screen. After login, row 1 of the hot list is
		// refused with a toast, while row 0 starts the application screen with its task guid and
		// applicant types as extras.
		click(d, R.id.spzn_sx_sb);
		assertEquals(MSBLoginActivity.class.getName(), next(d).getComponent().getClassName());
		login();
		click(d, R.id.spzn_sx_sb);
		assertEquals("该事项暂不支持APP办理，请至e办事网站办理", ShadowToast.getTextOfLatestToast());
		d = guide(null, 0);
		click(d, R.id.spzn_sx_sb);
		Intent apply = next(d);
		assertEquals(MSBShenBaoActivity.class.getName(), apply.getComponent().getClassName());
		assertEquals("task-01", apply.getStringExtra("TaskGuid"));
		assertEquals("10;20", apply.getStringExtra("APPLYERTYPE"));
	}

	@Test
	public void itemsWithAUrlHandOffToTheirPageOrToAlipay() {
		// Row 3 carries its own page URL, which goes out as an ACTION_VIEW intent. The search
		// result for the keyword instead asks whether to install Alipay.
		MSBShiXiangDetailActivity d = guide(null, 3);
		click(d, R.id.spzn_sx_sb);
		Intent view = next(d);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(server.baseUrl().replace("rest", "attach/att-page-gjj/gjj.html"), view.getDataString());
		d = guide("罚款", 0);
		click(d, R.id.spzn_sx_sb);
		assertEquals("是否下载并安装支付宝完成认证?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void serviceItemHidesMaterialsConditionsQuestionsAppointmentAndCollect() {
		MSBShiXiangDetailActivity d = guide(null, 2);
		// For row 2, all five of these actions are hidden and the apply button's label changes as
		// well.
		for (int id : new int[] { R.id.spzn_sx_sbcl, R.id.spzn_sx_sbtj, R.id.spzn_sx_cjwt, R.id.spzn_sx_yy, R.id.spzn_sx_sc }) {
			assertFalse(shown(d, id));
		}
		assertEquals("办理", text(d, R.id.spzn_sx_sb_tv));
	}

	@Test
	public void formDownloadsOnceThenOpensTheCachedCopy() throws Exception {
		MSBShiXiangDetailActivity d = guide(null, 0);
		click(d, R.id.spzn_sx_sbcl);
		ListView materials = d.findViewById(R.id.sx_material_lv);
		View row = materials.getAdapter().getView(0, null, materials);
		// Both rounds use the same row. Round 0 checks the downloaded form's text and then
		// overwrites the file with "kept". Round 1 must find "kept", which shows that the cached
		// file is opened and not fetched again.
		for (int round = 0; round < 2; round++) {
			row.findViewById(R.id.sx_material_download).performClick();
			Dialog sheet = ShadowDialog.getLatestDialog();
			// The sheet's options sit in the first child of the dialog's content view, and option
			// 1 is the blank-form entry.
			ViewGroup items = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals("空白表格", ((TextView) items.getChildAt(1)).getText().toString());
			items.getChildAt(1).performClick();
			// The test waits until some activity start has been queued. Peeking leaves that start
			// in place for next() to take.
			await(() -> shadowOf(d).peekNextStartedActivity() != null);
			Intent open = next(d);
			assertEquals(Intent.ACTION_VIEW, open.getAction());
			File file = new File(open.getData().getPath());
			// The opened file lies in an att-form-01 folder inside an attach folder.
			assertEquals("att-form-01", file.getParentFile().getName());
			assertEquals("attach", file.getParentFile().getParentFile().getName());
			String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			assertTrue(content.startsWith(round == 0 ? "个体工商户开业登记申请书（空白表格）" : "kept"));
			Files.write(file.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
		}
	}

	@Test
	public void collectNeedsLoginThenKeepsTheItemOnce() {
		MSBShiXiangDetailActivity d = guide("有限责任", 0);
		click(d, R.id.spzn_sx_sc);
		assertEquals(MSBLoginActivity.class.getName(), next(d).getComponent().getClassName());
		login();
		click(d, R.id.spzn_sx_sc);
		awaitToast("收藏成功");
		// The collection is read straight from the server for the demo user's guid, independent of
		// what the screen shows.
		JsonObject paras = new JsonObject();
		paras.addProperty("AccountGuid", "user-demo");
		String mine = MOACommonAction.request(paras, "AuditTask/GetCollectionTaskInfo").toString();
		assertTrue(mine.contains("\"task-02\""));
		// A second collect of the same item gets a different toast.
		click(d, R.id.spzn_sx_sc);
		awaitToast("该事项已收藏");
	}
}
