/*
 * Sends a consultation, a complaint and an item-guide suggestion through the shared form, with the
 * department picker used between opening and sending. The form's title and hint follow the entry
 * it was opened from. A picked department comes back to the form through back, and a sent
 * consultation then appears in the 我的 tab's list. fill always taps send, so each call of it is one
 * submit attempt.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBOwnZiXunTouSuActivity;
import com.quaralia.wssb.actys.MSBShiXiangDetailActivity;
import com.quaralia.wssb.actys.MSBZiXunTouSuActiviy;
import com.quaralia.zjebs.actys.ZJZXTSBmListActivity;

import org.junit.Test;

/** Ask, complain, suggest: home 我要咨询/我要投诉, the item guide's 建议/咨询, the department picker. */
public class ConsultTest extends OwnBaseTest {

	static String title(MSBZiXunTouSuActiviy a) {
		return a.getNbBar().nbTitle.getText().toString();
	}

	static String hint(MSBZiXunTouSuActiviy a) {
		return ((EditText) a.findViewById(R.id.msb_zixun_et)).getHint().toString();
	}

	static void fill(MSBZiXunTouSuActiviy a, String title, String content) {
		type(a, R.id.msb_zixun_title, title);
		type(a, R.id.msb_zixun_et, content);
		click(a, R.id.msb_zixun_btn);
	}

	@Test
	public void askWithPickedDepartmentShowsInMyList() {
		MSBMainActivity main = loggedIn();
		click(main, R.id.msb_main_Wyzx);
		MSBZiXunTouSuActiviy ask = follow(main, MSBZiXunTouSuActiviy.class);
		assertEquals("我要咨询", title(ask));
		// The phone field is filled from the logged-in user.
		assertEquals("13800138000", ((TextView) ask.findViewById(R.id.msb_zixun_phone)).getText().toString());
		click(ask, R.id.msb_zixun_bm_ll);
		ZJZXTSBmListActivity pick = follow(ask, ZJZXTSBmListActivity.class);
		ListView lv = pick.findViewById(R.id.zj_zxts_bm_lv);
		await(() -> rowWith(lv, "公安局") >= 0);
		// No department whose name contains 区 is offered.
		assertEquals(-1, rowWith(lv, "区"));
		shadowOf(lv).performItemClick(rowWith(lv, "公安局"));
		back(ask, pick);
		assertEquals("公安局", ((TextView) ask.findViewById(R.id.msb_zixun_bm)).getText().toString());
		fill(ask, "护照办理", "护照多久能拿到？");
		awaitToast("咨询成功");
		// A sent consultation closes the form.
		assertTrue(ask.isFinishing());

		MSBOwnZiXunTouSuActivity mine = follow(ownRow(main, 2), MSBOwnZiXunTouSuActivity.class);
		ListView list = mine.findViewById(R.id.msb_zixuntousu_listview);
		await(() -> rowWith(list, "护照办理") >= 0);
	}

	@Test
	public void complaintNeedsDepartment() {
		MSBMainActivity main = loggedIn();
		click(main, R.id.msb_main_Wyts);
		MSBZiXunTouSuActiviy complain = follow(main, MSBZiXunTouSuActiviy.class);
		assertEquals("我要投诉", title(complain));
		assertEquals("请输入投诉内容", hint(complain));
		// A complaint without a department is refused.
		fill(complain, "排队", "太久");
		awaitToast("请选择部门");
		click(complain, R.id.msb_zixun_bm_ll);
		ZJZXTSBmListActivity pick = follow(complain, ZJZXTSBmListActivity.class);
		ListView lv = pick.findViewById(R.id.zj_zxts_bm_lv);
		await(() -> rows(lv) == 5);
		shadowOf(lv).performItemClick(0);
		back(complain, pick);
		// The title and content typed before are kept, so only the department was missing.
		click(complain, R.id.msb_zixun_btn);
		awaitToast("投诉成功");
	}

	@Test
	public void guideSuggestionKeepsItsDepartmentAndChecks() {
		MSBShiXiangDetailActivity guide = guide();
		click(guide, R.id.spzn_sx_jy);
		MSBZiXunTouSuActiviy suggest = follow(guide, MSBZiXunTouSuActiviy.class);
		assertEquals("我的建议", title(suggest));
		assertEquals("请输入你的建议", hint(suggest));
		// Opened from the item guide, the form takes the item's department and disables the
		// picker.
		assertEquals("市场监督管理局", ((TextView) suggest.findViewById(R.id.msb_zixun_bm)).getText().toString());
		assertFalse(suggest.findViewById(R.id.msb_zixun_bm_ll).isEnabled());

		// Each row holds phone, title, content and the expected toast; the checks run phone, phone
		// format, title, content, and text of only spaces or line breaks counts as empty.
		String[][] cases = { { " ", "t", "c", "请输入手机号码" }, { "1380013800", "t", "c", "手机号码格式不对" },
				{ "13800138000", " \n", "c", "请输入标题" }, { "13800138000", "t", "\n ", "请输入内容" } };
		for (String[] c : cases) {
			type(suggest, R.id.msb_zixun_phone, c[0]);
			fill(suggest, c[1], c[2]);
			awaitToast(c[3]);
		}
		fill(suggest, "营业时间", "建议延长营业时间");
		awaitToast("建议提交成功");
		assertTrue(suggest.isFinishing());
	}
}
