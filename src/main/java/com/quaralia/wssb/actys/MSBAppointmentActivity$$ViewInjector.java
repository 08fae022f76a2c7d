/*
 * Binder in Butter Knife's generated form for MSBAppointmentActivity. inject looks up each
 * required view in source, casts it into the matching field, and wires the time row and commit
 * button to clickTime and commitClick through debouncing listeners. reset clears only the field
 * references.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBAppointmentActivity$$ViewInjector<T extends MSBAppointmentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.msb_yy_time_tv, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.msb_yy_time_tv, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.msb_yy_name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.msb_yy_name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.msb_yy_card_et, "field 'cardEt'");
    target.cardEt = finder.castView(view, R.id.msb_yy_card_et, "field 'cardEt'");
    view = finder.findRequiredView(source, R.id.msb_yy_mobile_et, "field 'mobileEt'");
    target.mobileEt = finder.castView(view, R.id.msb_yy_mobile_et, "field 'mobileEt'");
    view = finder.findRequiredView(source, R.id.msb_yy_time_ll, "method 'clickTime'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap calls the target method only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickTime();
        }
      });
    view = finder.findRequiredView(source, R.id.msb_yy_commit_btn, "method 'commitClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.commitClick();
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.timeView = null;
    target.nameEt = null;
    target.cardEt = null;
    target.mobileEt = null;
  }
}
