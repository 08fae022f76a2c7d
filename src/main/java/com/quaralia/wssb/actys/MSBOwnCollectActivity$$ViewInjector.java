/*
 * Copies three views from the inflated layout into the activity's package-visible fields, casting
 * each one to its field's type, and reset clears the same fields so the activity no longer holds
 * them.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class MSBOwnCollectActivity$$ViewInjector<T extends MSBOwnCollectActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout has no view with this id,
    // so the layout and these three fields must stay in step.
    view = finder.findRequiredView(source, R.id.msb_collect_swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.msb_collect_swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.msb_collect_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.msb_collect_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_tishi, "field 'tvtishi'");
    target.tvtishi = finder.castView(view, R.id.tv_tishi, "field 'tvtishi'");
  }

  @Override public void reset(T target) {
    target.mSwipeLayout = null;
    target.listView = null;
    target.tvtishi = null;
  }
}
