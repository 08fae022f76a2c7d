/*
 * Binds the settings list view to its field and attaches a debounced click listener to the logout
 * view, which calls onClick with the clicked view. reset clears only the list field, because
 * logout is bound for its click alone.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBSettingActivity$$ViewInjector<T extends com.quaralia.wssb.actys.MSBSettingActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_setting_activity, "field 'listView'");
    target.listView = finder.castView(view, R.id.msb_setting_activity, "field 'listView'");
    view = finder.findRequiredView(source, R.id.msb_setting_logout, "method 'onClick'");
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
