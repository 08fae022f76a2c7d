/*
 * Binds the window list screen's hall name, started and unstarted panels, waiting count, work
 * time, queue number search field and grid to their views. It attaches debounced click handlers
 * for search, reminder, all and collected. The four clickable views are looked up only to attach
 * listeners and are not stored as fields.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBBsrsWindowActivity$$ViewInjector<T extends MSBBsrsWindowActivity> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids fails here, before the
    // activity ever touches the field.
    view = finder.findRequiredView(source, R.id.bsrs_dtname, "field 'tvDtName'");
    target.tvDtName = finder.castView(view, R.id.bsrs_dtname, "field 'tvDtName'");
    view = finder.findRequiredView(source, R.id.bsrs_window_start, "field 'llStart'");
    target.llStart = finder.castView(view, R.id.bsrs_window_start, "field 'llStart'");
    view = finder.findRequiredView(source, R.id.bsrs_window_rs, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.bsrs_window_rs, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.bsrs_window_unstart, "field 'tvUnStart'");
    target.tvUnStart = finder.castView(view, R.id.bsrs_window_unstart, "field 'tvUnStart'");
    view = finder.findRequiredView(source, R.id.bsrs_worktime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.bsrs_worktime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.bsrs_window_pdh, "field 'etSearchWindow'");
    target.etSearchWindow = finder.castView(view, R.id.bsrs_window_pdh, "field 'etSearchWindow'");
    view = finder.findRequiredView(source, R.id.bsrs_window_gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.bsrs_window_gv, "field 'gv'");
    // The view variable is reused for each button, so its listener has to be set before the next
    // lookup replaces it.
    view = finder.findRequiredView(source, R.id.bsrs_window_search, "method 'onClickSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // Each handler receives the tapped view as p0 and forwards it unchanged to the activity's
        // method.
        @Override public void doClick(
          View p0
        ) {
          target.onClickSearch(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bsrs_window_remind, "method 'onClickRemind'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickRemind(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bsrs_window_all, "method 'onClickAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickAll(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bsrs_window_collected, "method 'onClickCollected'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickCollected(p0);
        }
      });
  }

  /**
   * Only the seven stored fields are cleared; the listeners set on the four buttons stay attached
   * to those views.
   */
  public void reset(T target) {
    target.tvDtName = null;
    target.llStart = null;
    target.tvNumber = null;
    target.tvUnStart = null;
    target.tvTime = null;
    target.etSearchWindow = null;
    target.gv = null;
  }
}
