/*
 * Exercises the case screens. It covers lookup by case number and the my-cases list with search,
 * pull to refresh, paging and swipe delete. It also covers the case detail for finished, rated,
 * submitted and to-be-corrected cases, and the material and result file lists. lookup and detail
 * form the usual path: the 办事进度 tile opens the search screen, a search starts the detail screen,
 * and detail waits for the applicant name before a test reads anything. Some tests use call to
 * change or read the demo server's data: new cases show only after a refresh, and a correction
 * reaches the server.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.quaralia.frame.R;
import com.quaralia.wssb.actys.MSBAttachListActivity;
import com.quaralia.wssb.actys.MSBBanJianDetailActivity;
import com.quaralia.wssb.actys.MSBBsjdActivity;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBMaterialActivity;
import com.quaralia.wssb.actys.MSBMyApplyListActivity;
import com.quaralia.wssb.actys.MSBShenBaoNextActivity;
import com.quaralia.wssb.actys.MSBShenBaoOKActivity;
import com.quaralia.wssb.actys.MSBUpLoadActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Cases: progress lookup, my cases, case detail with correction and rating entry, materials and result files. */
public class CaseTest extends ApplySteps {

	/** 办事进度 tile on the home tab, the case number looked up. */
	private MSBBsjdActivity lookup(String number) {
		MSBMainActivity main = main();
		click(main, R.id.msb_main_Bsjd);
		MSBBsjdActivity b = follow(main, MSBBsjdActivity.class);
		type(b, R.id.etKeyWord, number);
		click(b, R.id.btSearch);
		// Returns the search screen without waiting, so callers either read a toast or pass it to
		// detail.
		return b;
	}

	/**
	 * Waits for the detail screen to be started, then for its applicant name to be filled, which
	 * marks the case data as loaded.
	 */
	private static MSBBanJianDetailActivity detail(Activity from) {
		await(() -> shadowOf(from).peekNextStartedActivity() != null);
		MSBBanJianDetailActivity d = follow(from, MSBBanJianDetailActivity.class);
		await(() -> text(d, R.id.msb_banjian_detail_apply_name).length() > 0);
		return d;
	}

	/**
	 * Returns the list only once its adapter holds at least one row.
	 */
	private static ListView list(Activity a, int id) {
		ListView lv = a.findViewById(id);
		await(() -> lv.getAdapter().getCount() > 0);
		return lv;
	}

	@Test
	public void progressLookupByCaseNumber() {
		MSBBsjdActivity b = lookup("");
		// An empty number is refused at once, so the toast is read without waiting.
		assertEquals("办件编号不能为空", toast());
		type(b, R.id.etKeyWord, "209901010001");
		click(b, R.id.btSearch);
		awaitToast("未查到相关办件");
		// Spaces around the number do not stop the lookup; this number finds the case
		// proj-submitted.
		type(b, R.id.etKeyWord, " 202405200001 ");
		click(b, R.id.btSearch);
		MSBBanJianDetailActivity d = detail(b);
		assertEquals("proj-submitted", d.getIntent().getStringExtra("ProjectGuid"));
		assertEquals("有限责任公司设立登记", text(d, R.id.msb_banjian_title));
	}

	@Test
	public void myCasesSearchPullToRefreshAndPaging() throws Exception {
		MSBMyApplyListActivity my = myCases();
		ListView lv = my.findViewById(R.id.bsjd_lv);
		// The demo user starts with five cases, the unsubmitted draft at the top.
		assertEquals(5, lv.getAdapter().getCount());
		assertEquals(0, indexOf(lv, "外网申报未提交"));
		type(my, R.id.etKeyWord, "失业");
		click(my, R.id.btSearch);
		await(() -> lv.getAdapter().getCount() == 1 && indexOf(lv, "失业登记") == 0);
		((EditText) my.findViewById(R.id.etKeyWord)).setText("");
		((EditText) my.findViewById(R.id.etKeyWord)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		await(() -> lv.getAdapter().getCount() == 5);
		// Adds sixteen submitted cases on the server, for 21 in all, one more than a page of 20.
		for (int i = 0; i < 16; i++) {
			String guid = call("AuditProject/CreateProject", "TaskGuid", "task-05").get("ProjectGuid").getAsString();
			call("AuditProject/BeforeSubmitProject", "ProjectGuid", guid, "ApplerType", "20", "UserGuid", "user-demo",
					"ApplerName", "张明", "CertNum", "320102199003071239");
		}
		// Half a second later the list still shows five: new cases appear only after a refresh.
		pass(500);
		assertEquals(5, lv.getAdapter().getCount());
		SwipeRefreshLayout srl = my.findViewById(R.id.bsjd_srl);
		drag(srl);
		await(() -> lv.getAdapter().getCount() == 21 && !srl.isRefreshing()); // page 1: 20 rows and the footer
		assertEquals(1, lv.getFooterViewsCount());
		// Tapping the footer row opens no detail screen.
		tapFooter(lv);
		assertNull(shadowOf(my).getNextStartedActivity());
		// Scrolling to the end loads page 2 with the one remaining case, after which no page is
		// left.
		scrollToEnd(lv);
		awaitToast("没有更多数据!");
		assertEquals(21, lv.getAdapter().getCount()); // 21 rows, no footer
		assertEquals(0, lv.getFooterViewsCount());
	}

	/**
	 * Drags the list down by hand, as a user pulls to refresh; the spinner's animation, whose end calls the
	 * listener, gets no frames under Robolectric, so its end is played here.
	 */
	private static void drag(SwipeRefreshLayout srl) {
		// All events share one down time and are 20 ms apart, at the middle of the view's width;
		// the drag from y 20 to 400 is long enough to start a refresh, which isRefreshing
		// confirms.
		long t = SystemClock.uptimeMillis();
		float[] ys = { 20, 40, 400, 400 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			srl.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], srl.getWidth() / 2f, ys[i], 0));
		}
		assertTrue(srl.isRefreshing());
		pull(srl);
	}

	@Test
	public void myCasesDeleteOnlyDraftsAndOpenDetail() {
		MSBMyApplyListActivity my = myCases();
		ListView lv = my.findViewById(R.id.bsjd_lv);
		// Row 1 is a submitted case and is refused at once, without a dialog.
		swipeDelete(lv, 1);
		assertEquals("此办件不能删除", toast());
		// Row 0 is the draft; deleting it asks for confirmation first.
		swipeDelete(lv, 0);
		tapInDialog("确定");
		awaitToast("删除成功");
		assertEquals(4, lv.getAdapter().getCount());
		// Searching again after a pause still gives four rows without the draft, so the deletion
		// reached the server.
		click(my, R.id.btSearch);
		pass(500);
		await(() -> lv.getAdapter().getCount() == 4);
		assertEquals(-1, indexOf(lv, "外网申报未提交"));
		// The detail screen gets the tapped row's status in its type extra.
		row(lv, "外网申报已提交");
		MSBBanJianDetailActivity d = detail(my);
		assertEquals("外网申报已提交", d.getIntent().getStringExtra("type"));
	}

	@Test
	public void finishedCaseDetailOffersRatingMaterialsAndResults() {
		MSBBanJianDetailActivity d = detail(lookup("202404100003"));
		assertEquals("个体工商户设立登记", text(d, R.id.msb_banjian_title));
		assertEquals("已办结", text(d, R.id.msb_banjian_detail_apply_progess));
		assertEquals("共有3个材料", text(d, R.id.msb_banjian_detail_apply_material));
		assertEquals("准予设立登记", text(d, R.id.msb_banjian_detail_blyj));
		assertEquals("个体工商户营业执照", text(d, R.id.msb_banjian_detail_shenpi_progess));
		assertEquals("共有2个附件", text(d, R.id.msb_banjian_detail_shenpi_attach));
		// A finished case not yet rated offers 评价 in the bar and hides both the rating block and
		// the correction button.
		assertTrue(shown(d, R.id.frm_nb_right_text) && text(d, R.id.frm_nb_right_text).equals("评价"));
		assertFalse(shown(d, R.id.msb_banjian_pingjia_ll) || shown(d, R.id.msb_banjian_detail_correct_btn));
		click(d, R.id.msb_banjian_detail_material_rl);
		// Materials and result files open for the same case guid, passed under the extra names
		// ProjectGuid and guid.
		assertEquals("proj-done", follow(d, MSBMaterialActivity.class).getIntent().getStringExtra("ProjectGuid"));
		click(d, R.id.msb_shenpi_attach_rl);
		assertEquals("proj-done", follow(d, MSBAttachListActivity.class).getIntent().getStringExtra("guid"));
	}

	@Test
	public void caseDetailRules() {
		// A rated case shows its stars and comment instead of the 评价 action.
		MSBBanJianDetailActivity rated = detail(lookup("202403180004"));
		assertFalse(shown(rated, R.id.frm_nb_right_text));
		assertTrue(shown(rated, R.id.msb_banjian_pingjia_ll));
		assertEquals(4.0f, ((RatingBar) rated.findViewById(R.id.msb_banjian_pingjia_ratingBar)).getRating(), 0);
		assertEquals("办理速度快，窗口服务态度好", text(rated, R.id.msb_banjian_manyidu_content));
		MSBBanJianDetailActivity submitted = detail(lookup("202405200001"));
		// A case still in process has neither result files nor a rating action.
		assertFalse(shown(submitted, R.id.msb_shenpi_attach_rl) || shown(submitted, R.id.frm_nb_right_text));
		// Opened with no extras, the detail screen shows an error toast and finishes.
		MSBBanJianDetailActivity none = start(MSBBanJianDetailActivity.class, new Intent());
		assertTrue(ShadowToast.showedToast("数据存在错误"));
		assertTrue(none.isFinishing());
	}

	@Test
	public void correctionResubmitsTheCase() throws Exception {
		MSBMyApplyListActivity my = myCases();
		row(my.findViewById(R.id.bsjd_lv), "待补办");
		MSBBanJianDetailActivity d = detail(my);
		// A case waiting for correction shows the correction button and hides the materials row
		// and the approval block.
		assertTrue(shown(d, R.id.msb_banjian_detail_correct_btn));
		assertFalse(shown(d, R.id.msb_banjian_detail_material_rl) || shown(d, R.id.msb_banjian_shenpi_ll));
		click(d, R.id.msb_banjian_detail_correct_btn);
		// open returns a controller, which back later uses to return to this screen after the
		// upload.
		ActivityController<MSBShenBaoNextActivity> c = open(d, MSBShenBaoNextActivity.class);
		MSBShenBaoNextActivity n = c.get();
		ListView lv = list(n, R.id.msb_shenbao_next_lv);
		// Row 0 already has one file and row 1 has none, so the commit is refused.
		assertEquals(0, indexOf(lv, "附件(1)"));
		click(n, R.id.msb_shenbao_next_commit_btn);
		assertEquals("您有材料没提交", toast());
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.msb_material_upload).performClick();
		MSBUpLoadActivity up = follow(n, MSBUpLoadActivity.class);
		await(() -> text(up, R.id.msb_upload_attach_tv).startsWith("已上传0"));
		// A one-byte file in the app's files directory is the file to upload; its path comes back
		// from the chooser in the path extra.
		File f = new File(up.getFilesDir(), "解除劳动合同证明.png");
		Files.write(f.toPath(), new byte[] { 1 });
		click(up, R.id.frm_nb_right_text);
		tapInDialog("本地文件");
		Intent chooser = shadowOf(up).getNextStartedActivity();
		shadowOf(up).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("path", f.getPath()));
		awaitToast("附件上传成功");
		back(up, c);
		// Both rows now show one file and none shows 附件 alone, which lets the commit go through.
		await(() -> indexOf(lv, "附件(1)") == 0 && lv.getCount() == 2 && indexOf(lv, "附件") == -1);
		click(n, R.id.msb_shenbao_next_commit_btn);
		await(() -> shadowOf(n).peekNextStartedActivity() != null);
		follow(n, MSBShenBaoOKActivity.class);
		// The server then reports the case as 已补正.
		assertEquals("已补正", call("AuditProject/getProjectDetail", "ProjectGuid", "proj-bb").get("Status").getAsString());
	}

	@Test
	public void materialAndResultFilesDownloadAndOpen() {
		MSBBanJianDetailActivity d = detail(lookup("202404100003"));
		click(d, R.id.msb_banjian_detail_material_rl);
		MSBMaterialActivity m = follow(d, MSBMaterialActivity.class);
		ListView lv = list(m, R.id.msb_material_lv);
		// Three material rows, numbered in their labels; row 2 has no file yet and shows 附件.
		assertEquals(3, lv.getCount());
		assertEquals(0, indexOf(lv, "1、个体工商户开业登记申请书"));
		assertEquals(2, indexOf(lv, "附件"));
		// Builds row 2 on the recycled view of row 0, which has a file, to check that the file
		// label is reset and not carried over.
		View reused = lv.getAdapter().getView(2, lv.getAdapter().getView(0, null, lv), lv);
		assertTrue(find(reused, "附件") != null && find(reused, "附件(1)") == null);
		// Row 0's download button lists that material's files under the material's own guid.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.msb_material_download).performClick();
		MSBAttachListActivity files = follow(m, MSBAttachListActivity.class);
		assertEquals("cg-proj-done-1", files.getIntent().getStringExtra("guid"));
		open(list(files, R.id.msb_attach_lv), files, "开业登记申请书.png");
		click(d, R.id.msb_shenpi_attach_rl);
		MSBAttachListActivity results = follow(d, MSBAttachListActivity.class);
		ListView rl = list(results, R.id.msb_attach_lv);
		assertEquals(2, rl.getCount());
		open(rl, results, "准予设立登记通知书.doc");
	}

	/** Taps the file's row: downloaded, then opened from its local copy. */
	private static void open(ListView lv, Activity a, String name) {
		// Waits for the view intent, then checks that it points at a non-empty local file of the
		// same name, so the download finished before the file was opened.
		row(lv, name);
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		File local = new File(view.getData().getPath());
		assertTrue(local.getName().equals(name) && local.length() > 0);
	}
}
