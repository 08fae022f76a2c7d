/*
 * Binds the three views of MSBShiXiangActivty through ButterKnife: inject looks up each view by id
 * in the source and casts it into the matching field, and reset sets those fields back to null.
 */
package com.quaralia.wssb.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class MSBShiXiangActivty$$ViewInjector<T extends MSBShiXiangActivty> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is a required one, so a layout without one of these ids fails here; the
        // quoted field name is used in that failure's message.
        view = finder.findRequiredView(source, R.id.msb_shixiang_swipeRefreshLayout, "field 'mSwipeLayout'");
        target.mSwipeLayout = finder.castView(view, R.id.msb_shixiang_swipeRefreshLayout, "field 'mSwipeLayout'");
        view = finder.findRequiredView(source, R.id.msb_shixiang_listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.msb_shixiang_listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_tishi, "field 'tvtishi'");
        target.tvtishi = finder.castView(view, R.id.tv_tishi, "field 'tvtishi'");
    }

    @Override
    public void reset(T target) {
        target.mSwipeLayout = null;
        target.listView = null;
        target.tvtishi = null;
    }
}
