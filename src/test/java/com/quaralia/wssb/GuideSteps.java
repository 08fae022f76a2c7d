package com.quaralia.wssb;

import android.app.Activity;
import android.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.AppTest;
import com.quaralia.frame.R;
import com.quaralia.wssb.actys.MSBMainActivity;

import org.robolectric.util.ReflectionHelpers;

/** Steps the catalogue, search and guide tests share: rows of lists and grids, scrolling, pulling, tabs. */
public abstract class GuideSteps extends AppTest {

	/** The rows of a list or grid, without its footer. */
	static int rows(AdapterView<?> v) {
		return v.getCount() - (v instanceof ListView ? ((ListView) v).getFooterViewsCount() : 0);
	}

	/** The text of view id in row pos, as the adapter draws it. */
	static String text(AdapterView<?> v, int pos, int id) {
		View row = v.getAdapter().getView(pos, null, v);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void tap(AdapterView<?> v, int pos) {
		v.performItemClick(v.getAdapter().getView(pos, null, v), pos, pos);
	}

	/** Clicks and lets the click settle (ButterKnife drops a second click before the looper runs). */
	static void press(Activity a, int id) {
		click(a, id);
		pass(1);
	}

	static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.frm_nb_title)).getText().toString();
	}

	/** Scrolls to the last row and stops there, as a finger does. */
	static void scrollToEnd(AbsListView v) {
		v.setSelection(v.getCount() - 1);
		pass(100);
		AbsListView.OnScrollListener l = ReflectionHelpers.getField(v, "mOnScrollListener");
		l.onScrollStateChanged(v, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Pulls the list down to refresh. */
	static void pull(SwipeRefreshLayout layout) {
		SwipeRefreshLayout.OnRefreshListener l = ReflectionHelpers.getField(layout, "mListener");
		l.onRefresh();
	}

	/** The view of a main-screen tab's fragment (after tab() showed it). */
	static View tabView(MSBMainActivity main, Class<?> cls) {
		Fragment bar = main.getFragmentManager().findFragmentById(R.id.msb_frgTabbar);
		return bar.getChildFragmentManager().findFragmentByTag(cls.getName()).getView();
	}
}
