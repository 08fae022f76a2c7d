/*
 * Attaches a debounced click listener to the success button that calls the target's no-argument
 * onClick. No fields are bound, so reset does nothing.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBShenBaoOKActivity$$ViewInjector<T extends com.quaralia.wssb.actys.MSBShenBaoOKActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is looked up only for its click, and the lookup fails if the id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.msb_shenbao_sucess_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
  }
}
