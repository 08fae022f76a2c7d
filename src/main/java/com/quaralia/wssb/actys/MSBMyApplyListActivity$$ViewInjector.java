/*
 * Binds four views of the apply-list layout to the matching fields of MSBMyApplyListActivity by
 * id: the swipe refresh layout, the swipe-menu list, the keyword edit box and the hint text view.
 * Each view is required and cast to the field's type, and reset sets all four fields back to null.
 */
package com.quaralia.wssb.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;
import com.swipemenulistview.SwipeMenuListView;

public class MSBMyApplyListActivity$$ViewInjector<T extends MSBMyApplyListActivity> implements ButterKnife.Injector<T> {
  /**
   * The description string names the field in the error raised when its view is missing.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bsjd_srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.bsjd_srl, "field 'srl'");
    view = finder.findRequiredView(source, R.id.bsjd_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.bsjd_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.etKeyWord, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.etKeyWord, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.tv_tishi, "field 'tvtishi'");
    target.tvtishi = finder.castView(view, R.id.tv_tishi, "field 'tvtishi'");
  }

  @Override public void reset(T target) {
    target.srl = null;
    target.lv = null;
    target.searchEdit = null;
    target.tvtishi = null;
  }
}
