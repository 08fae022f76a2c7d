/*
 * Binds the rating screen's rating bar and text box to their fields and routes its submit button's
 * clicks to onClick, as the ButterKnife injector for MSBPingjiaActvity.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBPingjiaActvity$$ViewInjector<T extends com.quaralia.wssb.actys.MSBPingjiaActvity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_pingjia_ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.msb_pingjia_ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.msb_pingjia_et, "field 'pingjiaEt'");
    target.pingjiaEt = finder.castView(view, R.id.msb_pingjia_et, "field 'pingjiaEt'");
    // The submit button is not stored; only its click is wired, through a listener that suppresses
    // rapid repeated taps.
    view = finder.findRequiredView(source, R.id.msb_pingjia_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Clears only the two view fields.
   */
  @Override public void reset(T target) {
    target.ratingBar = null;
    target.pingjiaEt = null;
  }
}
