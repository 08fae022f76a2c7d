/*
 * Binds the material list view and routes clicks on both the back-step button and the commit
 * button to the target's single onClick(View), which tells them apart by view id. Each button gets
 * its own debouncing listener. reset clears only listView, since neither button has a field.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBShenBaoNextActivity$$ViewInjector<T extends com.quaralia.wssb.actys.MSBShenBaoNextActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_shenbao_next_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.msb_shenbao_next_lv, "field 'listView'");
    // findRequiredView fails, with the method name in its message, if this button is absent from
    // source.
    view = finder.findRequiredView(source, R.id.msb_shenbao_next_up_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.msb_shenbao_next_commit_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.listView = null;
  }
}
