/*
 * Tests the 我的收藏 list, which is row 8 of the 我的 tab. The first test opens a collected item's guide
 * and deletes that item with a swipe. The second test pages through the list 20 rows at a time and
 * then pulls to refresh. Each test reaches the list through ownRow and uses await until the rows
 * arrive before reading or tapping them.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.quaralia.frame.R;
import com.quaralia.wssb.actys.MSBOwnCollectActivity;
import com.quaralia.wssb.actys.MSBShiXiangDetailActivity;

import org.junit.Test;

/** My collection (我的 tab → 我的收藏). */
public class OwnCollectTest extends OwnBaseTest {

	@Test
	public void collectionOpensGuideAndSwipeDeletes() throws Exception {
		MSBOwnCollectActivity a = follow(ownRow(8), MSBOwnCollectActivity.class);
		ListView lv = a.findViewById(R.id.msb_collect_listview);
		await(() -> rows(lv) == 1);
		assertTrue(texts(lv).contains("个体工商户设立登记"));
		shadowOf(lv).performItemClick(0);
		Intent guide = shadowOf(a).getNextStartedActivity();
		assertEquals(MSBShiXiangDetailActivity.class.getName(), guide.getComponent().getClassName());
		assertEquals("task-01", guide.getStringExtra("TaskGuid"));

		// The swipe menu's delete first asks for confirmation, and swipeDelete returns the
		// dialog's text after confirming it.
		assertEquals("确定要删除吗?", swipeDelete(lv, 0));
		await(() -> shown(a, R.id.tv_tishi));
		assertEquals(0, rows(lv));
		// This asks the server directly, so it checks more than the screen: user-demo's collection
		// query must come back empty.
		assertEquals(0, call("AuditTask/GetCollectionTaskInfo", "AccountGuid", "user-demo", "TaskName", "",
				"ClientType", "2", "CurrentPageIndex", "1", "PageSize", "20").getAsJsonArray("ClientList").size());
	}

	@Test
	public void collectionPagesAndPullRefreshes() throws Exception {
		// Adds task-02 to task-22, which is 21 items. With the one already collected that makes
		// 22: a full page of 20 plus 2.
		for (int i = 2; i <= 22; i++) {
			call("AuditTask/InsertCollectTaskInfo", "AccountGuid", "user-demo", "TaskGuid", String.format("task-%02d", i),
					"ClientType", "2");
		}
		MSBOwnCollectActivity a = follow(ownRow(8), MSBOwnCollectActivity.class);
		ListView lv = a.findViewById(R.id.msb_collect_listview);
		await(() -> rows(lv) == 20);
		// A full page keeps a footer for loading more, and tapping that footer must not start any
		// screen.
		assertEquals(1, lv.getFooterViewsCount());
		tapFooter(lv);
		assertNull(shadowOf(a).getNextStartedActivity());
		String deleted = texts(lv.getAdapter().getView(19, null, lv));
		swipeDelete(lv, 19);
		// The deleted row is gone, and with 21 items left the first page still fills 20 rows.
		await(() -> rowWith(lv, deleted) < 0 && rows(lv) == 20);
		scrollToEnd(lv);
		// Scrolling loads page 2, which holds 1 row (21 − 20). Because that page is short, the
		// footer goes away.
		await(() -> lv.getFooterViewsCount() == 0);
		assertEquals(21, rows(lv));
		pull(a.findViewById(R.id.msb_collect_swipeRefreshLayout));
		// Pulling reloads page 1 only, so the list is back to 20 rows with a footer.
		await(() -> rows(lv) == 20 && lv.getFooterViewsCount() == 1);
	}
}
