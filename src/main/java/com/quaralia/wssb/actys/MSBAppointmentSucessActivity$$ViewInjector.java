/*
 * Generated-style binder that wires the success screen's button to goHome through a debouncing
 * listener.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBAppointmentSucessActivity$$ViewInjector<T extends MSBAppointmentSucessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_yy_sucess_btn, "method 'goHome'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goHome();
        }
      });
  }

  /**
   * No fields are bound, so there is nothing to clear.
   */
  @Override public void reset(T target) {
  }
}
