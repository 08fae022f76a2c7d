/*
 * Walks the task catalogue from the home tab's 办事指南, 行政审批 and 公共服务 tiles down to the task lists.
 * It checks titles, counts, paging and the empty hint. grid and tasks wait for the first rows
 * before a test counts or taps them, since the lists fill only after loading.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quaralia.frame.R;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.actys.MSBServiceGuidActiviy;
import com.quaralia.wssb.actys.MSBShiXiangActivty;
import com.quaralia.wssb.actys.MSBShiXiangTypeActivity;

import org.junit.Test;

/** J07: the catalogue from the home tab's 办事指南, 行政审批 and 公共服务. */
public class CatalogueTest extends GuideSteps {

	private static AdapterView<?> grid(MSBShiXiangTypeActivity a) {
		AdapterView<?> grid = a.findViewById(R.id.msb_shixiang_gv);
		await(() -> rows(grid) > 0);
		return grid;
	}

	private static ListView tasks(MSBShiXiangActivty a) {
		ListView list = a.findViewById(R.id.msb_shixiang_listview);
		await(() -> rows(list) > 0);
		return list;
	}

	@Test
	public void guideCategoryListsItsTasksPageByPage() {
		MSBMainActivity main = main();
		click(main, R.id.msb_main_Bszn);
		MSBServiceGuidActiviy guide = follow(main, MSBServiceGuidActiviy.class);
		ListView types = guide.findViewById(R.id.msb_service_lv);
		// The second button swaps the category list to its other set and shows its indicator; the
		// first button swaps back.
		click(guide, R.id.msb_service_btn2);
		assertEquals("经营活动", text(types, 1, R.id.msb_adapter_service_name));
		assertTrue(shown(guide, R.id.msb_service_iv2));
		click(guide, R.id.msb_service_btn1);
		assertEquals("人生事件", text(types, 1, R.id.msb_adapter_service_name));
		tap(types, 0);
		MSBShiXiangTypeActivity kinds = follow(guide, MSBShiXiangTypeActivity.class);
		AdapterView<?> grid = grid(kinds);
		// The first category has five kinds, and kind 3 is 社会保障.
		assertEquals(5, rows(grid));
		assertEquals("社会保障", text(grid, 3, R.id.msb_adapter_shixiang_type_name));
		tap(grid, 3);
		MSBShiXiangActivty list = follow(kinds, MSBShiXiangActivty.class);
		ListView rows = tasks(list);
		assertEquals("社会保障", title(list));
		// A page holds 20 tasks; scrolling to the end loads the last 4, for 24, and drops the
		// footer because no page is left.
		assertEquals(20, rows(rows));
		assertEquals("社会保障卡挂失", text(rows, 0, R.id.msb_adapter_search_name));
		scrollToEnd(rows);
		await(() -> rows(rows) == 24);
		assertEquals(0, rows.getFooterViewsCount());
	}

	@Test
	public void approvalListsTheDepartmentsOfTheStoredArea() {
		MSBMainActivity main = main();
		click(main, R.id.msb_main_xzsp);
		MSBShiXiangTypeActivity ous = follow(main, MSBShiXiangTypeActivity.class);
		AdapterView<?> grid = grid(ous);
		// The approval tile shows five departments in the same grid screen; department 0 lists
		// three tasks.
		assertEquals(5, rows(grid));
		tap(grid, 0);
		MSBShiXiangActivty list = follow(ous, MSBShiXiangActivty.class);
		ListView rows = tasks(list);
		assertEquals("市场监督管理局", title(list));
		assertEquals(3, rows(rows));
		assertEquals("企业注销登记", text(rows, 2, R.id.msb_adapter_search_name));
	}

	@Test
	public void publicServicesOpenTheirPageOrTheirTasks() {
		MSBMainActivity main = main();
		click(main, R.id.msb_main_ggfw);
		MSBShiXiangTypeActivity kinds = follow(main, MSBShiXiangTypeActivity.class);
		assertEquals("公共服务", title(kinds));
		AdapterView<?> grid = grid(kinds);
		// Kind 2 is a web page, opened through a view intent whose address is built from the test
		// server's base URL.
		tap(grid, 2);
		Intent web = shadowOf(kinds).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(server.baseUrl().replace("rest", "attach/att-page-gjj/gjj.html"), web.getDataString());
		// Kind 0 opens its task list instead.
		tap(grid, 0);
		ListView rows = tasks(follow(kinds, MSBShiXiangActivty.class));
		assertEquals(2, rows(rows));
		assertEquals("失业登记", text(rows, 0, R.id.msb_adapter_search_name));
	}

	@Test
	public void guideSearchBoxListsMatchingTasks() {
		MSBMainActivity main = main();
		click(main, R.id.msb_main_Bszn);
		MSBServiceGuidActiviy guide = follow(main, MSBServiceGuidActiviy.class);
		type(guide, R.id.etKeyWord, "登记");
		click(guide, R.id.btSearch);
		MSBShiXiangActivty list = follow(guide, MSBShiXiangActivty.class);
		ListView rows = tasks(list);
		// The search list takes the title of the selected button, here the first one, 个人办事.
		assertEquals("个人办事", title(list));
		assertEquals(2, rows(rows));
		assertEquals("失业登记", text(rows, 1, R.id.msb_adapter_search_name));
	}

	@Test
	public void emptyResultShowsTheHint() {
		MSBMainActivity main = main();
		click(main, R.id.msb_main_Bszn);
		MSBServiceGuidActiviy guide = follow(main, MSBServiceGuidActiviy.class);
		click(guide, R.id.msb_service_btn2);
		type(guide, R.id.etKeyWord, "失业");
		click(guide, R.id.btSearch);
		MSBShiXiangActivty list = follow(guide, MSBShiXiangActivty.class);
		// A search with no match shows the hint and hides the refresh list.
		await(() -> shown(list, R.id.tv_tishi));
		assertEquals("企业办事", title(list));
		assertFalse(shown(list, R.id.msb_shixiang_swipeRefreshLayout));
		// opened with neither type nor title
		assertEquals("企业办事", title(start(MSBShiXiangActivty.class, new Intent())));
	}
}
