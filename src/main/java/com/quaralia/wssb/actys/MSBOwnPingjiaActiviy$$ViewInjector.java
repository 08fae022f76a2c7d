/*
 * Binds seven views from the inflated layout into the activity's fields and attaches click
 * handlers to the two tab buttons. These handlers call ownTapClick and historyClick on the
 * activity, and reset nulls every bound field. The handlers are ButterKnife
 * DebouncingOnClickListener instances, which suppress a click that follows too quickly on an
 * earlier one, so a rapid double tap reaches the activity once.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBOwnPingjiaActiviy$$ViewInjector<T extends MSBOwnPingjiaActiviy> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_pingjia_swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.msb_pingjia_swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.msb_pingjia_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.msb_pingjia_listview, "field 'listView'");
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = finder.findRequiredView(source, R.id.msb_pingjia_btn1, "field 'pingjiaBtn' and method 'ownTapClick'");
    target.pingjiaBtn = finder.castView(view, R.id.msb_pingjia_btn1, "field 'pingjiaBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.ownTapClick();
        }
      });
    view = finder.findRequiredView(source, R.id.msb_pingjia_btn2, "field 'alreadyBtn' and method 'historyClick'");
    target.alreadyBtn = finder.castView(view, R.id.msb_pingjia_btn2, "field 'alreadyBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.historyClick();
        }
      });
    // The two image views are the indicators that changeTap shows one at a time for the selected
    // tab.
    view = finder.findRequiredView(source, R.id.msb_pinjia_iv1, "field 'pingjiaIv'");
    target.pingjiaIv = finder.castView(view, R.id.msb_pinjia_iv1, "field 'pingjiaIv'");
    view = finder.findRequiredView(source, R.id.msb_pingjia_iv2, "field 'alreadyIv'");
    target.alreadyIv = finder.castView(view, R.id.msb_pingjia_iv2, "field 'alreadyIv'");
    view = finder.findRequiredView(source, R.id.tv_tishi, "field 'tvtishi'");
    target.tvtishi = finder.castView(view, R.id.tv_tishi, "field 'tvtishi'");
  }

  /**
   * reset leaves the click listeners on the views and drops only the activity's references.
   */
  @Override public void reset(T target) {
    target.mSwipeLayout = null;
    target.listView = null;
    target.pingjiaBtn = null;
    target.alreadyBtn = null;
    target.pingjiaIv = null;
    target.alreadyIv = null;
    target.tvtishi = null;
  }
}
