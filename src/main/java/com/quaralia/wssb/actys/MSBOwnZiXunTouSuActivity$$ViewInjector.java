/*
 * Binds the list screen's views to its fields and wires its search button, as the ButterKnife
 * injector for MSBOwnZiXunTouSuActivity. inject looks up each required view by ID in source, casts
 * it to the field's type and assigns it; reset clears the same four fields.
 */
package com.quaralia.wssb.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBOwnZiXunTouSuActivity$$ViewInjector<T extends com.quaralia.wssb.actys.MSBOwnZiXunTouSuActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_zixuntousu_swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.msb_zixuntousu_swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.msb_zixuntousu_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.msb_zixuntousu_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_tishi, "field 'tvtishi'");
    target.tvtishi = finder.castView(view, R.id.tv_tishi, "field 'tvtishi'");
    view = finder.findRequiredView(source, R.id.etKeyWord, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.etKeyWord, "field 'searchEt'");
    // The search button is not kept in a field; its click is only routed to searchClick, through a
    // listener that suppresses rapid repeated taps.
    view = finder.findRequiredView(source, R.id.btSearch, "method 'searchClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.searchClick();
        }
      });
  }

  /**
   * Only the view fields are nulled; the listener set on the search button stays on that view.
   */
  @Override public void reset(T target) {
    target.mSwipeLayout = null;
    target.listView = null;
    target.tvtishi = null;
    target.searchEt = null;
  }
}
