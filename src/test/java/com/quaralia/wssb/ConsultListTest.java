/*
 * Covers the 我的 tab's lists of the user's consultations and suggestions, and the native
 * consultation detail. A list row opens a web page with the entry's id, and the nav bar's right
 * text opens the form to add an entry. After the form is sent, the new entry shows once the list
 * is resumed. Search works from the button and from the keyboard's search action, and the keyword
 * stays in force when the next page loads.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.quaralia.frame.R;
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.wssb.actys.MSBOwnZiXunTouSuActivity;
import com.quaralia.wssb.actys.MSBZXTSDetailActivity;
import com.quaralia.wssb.actys.MSBZiXunTouSuActiviy;
import com.quaralia.zjebs.actys.ZJZXTSBmListActivity;
import com.quaralia.zjebs.constant.PageUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** My consultations/complaints/suggestions (我的 tab → 我的建议 ...), and the native consultation detail. */
public class ConsultListTest extends OwnBaseTest {

	@Test
	public void mySuggestionsSearchOpenAndAdd() {
		MSBOwnZiXunTouSuActivity a = follow(ownRow(3), MSBOwnZiXunTouSuActivity.class);
		// Row 3 of the 我的 tab opens the suggestions list, which is titled by what it shows.
		assertEquals("我的建议", a.getNbBar().nbTitle.getText().toString());
		ListView lv = a.findViewById(R.id.msb_zixuntousu_listview);
		await(() -> rows(lv) == 1);
		assertTrue(texts(lv).contains("建议周末开放窗口"));
		shadowOf(lv).performItemClick(0);
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(BaseWebLoader.class.getName(), web.getComponent().getClassName());
		assertEquals("详情", web.getStringExtra("PAGE_TITLE"));
		// The detail address carries the entry's id as infoID.
		assertEquals(PageUrl.PAGEURL_ZXDETAIL + "?infoID=cons-demo-4", web.getStringExtra("PAGE_URL"));

		a.getNbBar().nbRightText.performClick();
		MSBZiXunTouSuActiviy add = follow(a, MSBZiXunTouSuActiviy.class);
		// The add form keeps the list's title.
		assertEquals("我的建议", add.getNbBar().nbTitle.getText().toString());
		click(add, R.id.msb_zixun_bm_ll);
		ZJZXTSBmListActivity pick = follow(add, ZJZXTSBmListActivity.class);
		ListView ous = pick.findViewById(R.id.zj_zxts_bm_lv);
		await(() -> rows(ous) > 0);
		shadowOf(ous).performItemClick(0);
		back(add, pick);
		type(add, R.id.msb_zixun_title, "夜间办理");
		type(add, R.id.msb_zixun_et, "建议开通夜间窗口");
		click(add, R.id.msb_zixun_btn);
		awaitToast("建议提交成功");
		// The list is resumed by hand here, and its second row shows only after that.
		new Instrumentation().callActivityOnResume(a);
		await(() -> rows(lv) == 2);

		type(a, R.id.etKeyWord, "夜间");
		((EditText) a.findViewById(R.id.etKeyWord)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		await(() -> rows(lv) == 1 && texts(lv).contains("夜间办理"));
		type(a, R.id.etKeyWord, "没有这条");
		// A keyword with no match shows the hint.
		click(a, R.id.btSearch);
		await(() -> shown(a, R.id.tv_tishi));
	}

	@Test
	public void pagesKeepTheKeyword() throws Exception {
		// Adds 22 consultations titled with 社保, enough for a full page of 20 and a second page of
		// 2.
		for (int i = 0; i < 22; i++) {
			call("Consult/ConsultSubmit", "ConsultType", "21", "Question", "社保问题" + i, "AskerLoginId", "demo",
					"AskerUserGuid", "user-demo", "AskerUserName", "", "TaskGuid", "", "Title", "社保" + i,
					"OUGuid", "ou-city-rsj", "askTel", "", "askEmail", "");
		}
		MSBOwnZiXunTouSuActivity a = follow(ownRow(2), MSBOwnZiXunTouSuActivity.class);
		ListView lv = a.findViewById(R.id.msb_zixuntousu_listview);
		await(() -> rows(lv) == 20);
		type(a, R.id.etKeyWord, "社保");
		click(a, R.id.btSearch);
		// page 1 of the search equals page 1 of the whole list: wait for the search's loading to close
		await(() -> rows(lv) == 20 && !texts(lv).contains("失业") && !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, lv.getFooterViewsCount());
		tapFooter(lv);
		assertNull(shadowOf(a).getNextStartedActivity());
		scrollToEnd(lv);
		// The second page brings exactly the two remaining matches, so the keyword was kept for
		// page 2.
		await(() -> rows(lv) == 22);
		assertEquals(0, lv.getFooterViewsCount());
	}

	@Test
	public void nativeDetailShowsQuestionAndReply() {
		login();
		// Opens the detail straight from its rowGuid extra after logging in.
		MSBZXTSDetailActivity d = start(MSBZXTSDetailActivity.class, new Intent().putExtra("rowGuid", "cons-demo-1"));
		await(() -> ((TextView) d.findViewById(R.id.msb_question_answer)).getText().length() > 0);
		assertEquals("请问办理个体工商户设立登记需要准备哪些材料？",
				((TextView) d.findViewById(R.id.msb_question_name)).getText().toString());
		// The answer field shows the reply after 回复: and a line break.
		assertEquals("回复:\n需提交开业登记申请书、经营者身份证明和经营场所使用证明，详见办事指南。",
				((TextView) d.findViewById(R.id.msb_question_answer)).getText().toString());
	}
}
