/*
 * Tests the search tab. With the box empty it shows 5 hot items. A keyword search gives pages of
 * 20, loading more on scroll and resetting on a pull refresh. Clearing the box and searching
 * brings the hot list back. open() fills the tab and list fields that search() and hot() read, so
 * each test calls it first.
 */
package com.quaralia.wssb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.quaralia.frame.R;
import com.quaralia.wssb.actys.MSBMainActivity;
import com.quaralia.wssb.frags.MSBSearchFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J08: the search tab. */
public class SearchTest extends GuideSteps {

	private View tab;
	private ListView list;

	private MSBMainActivity open() {
		MSBMainActivity main = main();
		tab(main, 1);
		tab = tabView(main, MSBSearchFragment.class);
		list = tab.findViewById(R.id.msb_search_listview);
		await(() -> rows(list) == 5);
		return main;
	}

	private void search(String text) {
		((EditText) tab.findViewById(R.id.etKeyWord)).setText(text);
		tab.findViewById(R.id.btSearch).performClick();
	}

	private boolean hot() {
		return tab.findViewById(R.id.msb_hot_shixiang_tv).getVisibility() == View.VISIBLE;
	}

	@Test
	public void keywordSearchPagesAndRefreshes() {
		open();
		assertEquals("个体工商户设立登记", text(list, 0, R.id.msb_adapter_search_name));
		search("社会保险");
		// 社会保险 matches 22 items: 20 on page 1 and the other 2 after scrolling to the end.
		await(() -> rows(list) == 20);
		assertFalse(hot());
		scrollToEnd(list);
		await(() -> rows(list) == 22);
		assertEquals("社会保险个人账户查询", text(list, 21, R.id.msb_adapter_search_name));
		pull((SwipeRefreshLayout) tab.findViewById(R.id.msb_search_swipeRefreshLayout));
		await(() -> rows(list) == 20);
		// After the refresh, page 1 is full again, so the footer for more comes back.
		assertEquals(1, list.getFooterViewsCount());
		// An empty search goes back to the hot list and drops the footer.
		search("");
		assertTrue(hot());
		assertEquals(0, list.getFooterViewsCount());
	}

	@Test
	public void emptyBoxWarnsOnTheHotListAndRestoresItAfterASearch() {
		open();
		search("");
		// While the hot list is shown, an empty search only shows a warning toast.
		assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
		search("不存在的事项");
		await(() -> tab.findViewById(R.id.tv_tishi).getVisibility() == View.VISIBLE);
		// Refresh stays enabled on an empty result.
		assertTrue(tab.findViewById(R.id.msb_search_swipeRefreshLayout).isEnabled());
		search("");
		assertTrue(hot());
		// On the hot list, refresh is turned off.
		assertFalse(tab.findViewById(R.id.msb_search_swipeRefreshLayout).isEnabled());
		// The 5 hot rows are back, the list is visible and the empty notice is hidden.
		assertEquals(5, rows(list));
		assertTrue(list.isShown());
		assertFalse(tab.findViewById(R.id.tv_tishi).isShown());
		assertEquals("结婚登记", text(list, 4, R.id.msb_adapter_search_name));
	}
}
