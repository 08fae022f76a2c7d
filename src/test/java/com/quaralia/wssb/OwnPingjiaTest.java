/*
 * Tests rating a finished case from two places: the 我的评价 list (row 6 of the 我的 tab) and a case's
 * detail screen. It also tests the list's footer when the first page is full. The rating screen
 * sends the score and the text and then finishes. Each test then resumes the calling screen by
 * hand so that it reloads, and checks where the case appears afterwards.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.widget.ListView;
import android.widget.RatingBar;


import com.google.gson.JsonObject;
import com.quaralia.frame.R;
import com.quaralia.wssb.actys.MSBBanJianDetailActivity;
import com.quaralia.wssb.actys.MSBMyApplyListActivity;
import com.quaralia.wssb.actys.MSBOwnPingjiaActiviy;
import com.quaralia.wssb.actys.MSBPingjiaActvity;

import org.junit.Test;

import java.util.List;

/** Evaluations: 我的 tab → 我的评价 → a pending case → 办件评价; and the case detail's 评价. */
public class OwnPingjiaTest extends OwnBaseTest {

	@Test
	public void ratingMovesCaseToRatedTab() {
		MSBOwnPingjiaActiviy list = follow(ownRow(6), MSBOwnPingjiaActiviy.class);
		ListView lv = list.findViewById(R.id.msb_pingjia_listview);
		await(() -> rows(lv) == 1);
		assertTrue(texts(lv).contains("个体工商户设立登记"));
		shadowOf(lv).performItemClick(0);
		MSBPingjiaActvity rate = follow(list, MSBPingjiaActvity.class);
		((RatingBar) rate.findViewById(R.id.msb_pingjia_ratingBar)).setRating(4);
		type(rate, R.id.msb_pingjia_et, "办理很快");
		click(rate, R.id.msb_pingjia_btn);
		awaitToast("评价成功");
		// A successful rating closes the rating screen.
		assertTrue(rate.isFinishing());

		// The list is resumed by hand so that it reloads, as it would when the user comes back to
		// it.
		new Instrumentation().callActivityOnResume(list);
		// Its only pending case has been rated, so the pending tab is empty and shows its empty
		// notice.
		await(() -> shown(list, R.id.tv_tishi));
		// btn2 switches to the rated tab. There the case carries the typed text and 4 stars.
		click(list, R.id.msb_pingjia_btn2);
		await(() -> rowWith(lv, "办理很快") >= 0);
		int row = rowWith(lv, "办理很快");
		assertTrue(texts(lv.getAdapter().getView(row, null, lv)).contains("个体工商户设立登记"));
		assertEquals(4f, ((RatingBar) lv.getAdapter().getView(row, null, lv).findViewById(R.id.msb_pingjia_ratingBar))
				.getRating(), 0);
	}

	@Test
	public void footerOfFullPageOpensNothing() {
		// Adds rows straight to the server's projects table: 20 copies of proj-done under new ids.
		// Together with proj-done itself that is 21 finished cases, more than one page of 20.
		List<JsonObject> projects = table("projects");
		JsonObject done = projects.stream().filter(p -> p.get("ProjectGuid").getAsString().equals("proj-done"))
				.findFirst().get();
		for (int i = 0; i < 20; i++) {
			JsonObject copy = done.deepCopy();
			copy.addProperty("ProjectGuid", "proj-done-" + i);
			projects.add(copy);
		}
		MSBOwnPingjiaActiviy list = follow(ownRow(6), MSBOwnPingjiaActiviy.class);
		ListView lv = list.findViewById(R.id.msb_pingjia_listview);
		await(() -> rows(lv) == 20 && lv.getFooterViewsCount() == 1);
		// On a full page the footer only loads more and never opens a case.
		tapFooter(lv);
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void caseDetailRatesAndBlankOpinionIsRefused() {
		MSBMyApplyListActivity cases = follow(ownRow(0), MSBMyApplyListActivity.class);
		ListView lv = cases.findViewById(R.id.bsjd_lv);
		// The case is found by its date text rather than by its position in the list.
		await(() -> rowWith(lv, "2024-04-10") >= 0);
		shadowOf(lv).performItemClick(rowWith(lv, "2024-04-10"));
		MSBBanJianDetailActivity detail = follow(cases, MSBBanJianDetailActivity.class);
		// The nav bar's right text reads 评价 only once the detail has loaded, so the test waits for
		// it before tapping.
		await(() -> detail.getNbBar().nbRightText.getText().toString().equals("评价"));
		detail.getNbBar().nbRightText.performClick();
		MSBPingjiaActvity rate = follow(detail, MSBPingjiaActvity.class);
		// Text made only of spaces and a newline counts as blank. The rating is refused and the
		// screen stays open.
		type(rate, R.id.msb_pingjia_et, " \n ");
		click(rate, R.id.msb_pingjia_btn);
		awaitToast("请填写评价内容");
		assertTrue(!rate.isFinishing());
		type(rate, R.id.msb_pingjia_et, "好");
		click(rate, R.id.msb_pingjia_btn);
		awaitToast("评价成功");
		new Instrumentation().callActivityOnResume(detail);
		// After rating, the resumed detail screen shows its evaluation section.
		await(() -> shown(detail, R.id.msb_banjian_pingjia_ll));
	}
}
