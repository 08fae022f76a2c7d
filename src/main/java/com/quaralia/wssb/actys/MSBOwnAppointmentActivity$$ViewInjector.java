/*
 * Binds the activity's views once its layout is set. inject looks up each required view by id in
 * source, casts it to the type of the matching field and stores it there, and wires the two tab
 * buttons to the activity's click methods. reset drops those references again. The activity's
 * fields can be used only after inject has run, and the field names used here must match the ones
 * the activity declares.
 */
package com.quaralia.wssb.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;
import com.swipemenulistview.SwipeMenuListView;

public class MSBOwnAppointmentActivity$$ViewInjector<T extends MSBOwnAppointmentActivity>
		implements
			ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from source, and the quoted text names the
		// field in that failure, so a layout that drops one of these ids stops injection at this
		// point.
		view = finder.findRequiredView(source, R.id.msb_yuyue_swipeRefreshLayout, "field 'mSwipeLayout'");
		target.mSwipeLayout = finder.castView(view, R.id.msb_yuyue_swipeRefreshLayout, "field 'mSwipeLayout'");
		view = finder.findRequiredView(source, R.id.msb_yuyue_listview, "field 'listView'");
		target.listView = finder.castView(view, R.id.msb_yuyue_listview, "field 'listView'");
		view = finder.findRequiredView(source, R.id.msb_yuyue_swipeRefreshLayout2, "field 'mSwipeLayout2'");
		target.mSwipeLayout2 = finder.castView(view, R.id.msb_yuyue_swipeRefreshLayout2, "field 'mSwipeLayout2'");
		view = finder.findRequiredView(source, R.id.tv_tishi, "field 'tvtishi'");
		target.tvtishi = finder.castView(view, R.id.tv_tishi, "field 'tvtishi'");
		view = finder.findRequiredView(source, R.id.msb_yuyue_listview2, "field 'listView2'");
		target.listView2 = finder.castView(view, R.id.msb_yuyue_listview2, "field 'listView2'");
		view = finder.findRequiredView(source, R.id.msb_yuyue_btn1, "field 'yuyueBtn' and method 'ownTapClick'");
		target.yuyueBtn = finder.castView(view, R.id.msb_yuyue_btn1, "field 'yuyueBtn'");
		// The debouncing listener ignores repeated taps that come in quick succession, so a fast
		// double tap on the tab button calls ownTapClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.ownTapClick();
			}
		});
		view = finder.findRequiredView(source, R.id.msb_yuyue_btn2, "field 'historyBtn' and method 'historyClick'");
		target.historyBtn = finder.castView(view, R.id.msb_yuyue_btn2, "field 'historyBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.historyClick();
			}
		});
		view = finder.findRequiredView(source, R.id.msb_yuye_iv1, "field 'yuyueIv'");
		target.yuyueIv = finder.castView(view, R.id.msb_yuye_iv1, "field 'yuyueIv'");
		view = finder.findRequiredView(source, R.id.msb_yuyue_iv2, "field 'historyIv'");
		target.historyIv = finder.castView(view, R.id.msb_yuyue_iv2, "field 'historyIv'");
	}

	@Override
	public void reset(T target) {
		target.mSwipeLayout = null;
		target.listView = null;
		target.mSwipeLayout2 = null;
		target.tvtishi = null;
		target.listView2 = null;
		target.yuyueBtn = null;
		target.historyBtn = null;
		target.yuyueIv = null;
		target.historyIv = null;
	}
}
