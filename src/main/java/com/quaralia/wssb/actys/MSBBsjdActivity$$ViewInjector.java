/*
 * Binds the search screen's keyword field and search button to their views in the given source,
 * and sends a debounced click on the button to searchClick. reset clears both references so the
 * views can be released.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBBsjdActivity$$ViewInjector<T extends MSBBsjdActivity> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etKeyWord, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.etKeyWord, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.btSearch, "field 'searchBtn' and method 'searchClick'");
    target.searchBtn = finder.castView(view, R.id.btSearch, "field 'searchBtn'");
    // Debouncing drops rapid repeat taps, so a burst of clicks starts a single search rather than
    // several parallel tasks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.searchClick();
        }
      });
  }

  public void reset(T target) {
    target.searchEdit = null;
    target.searchBtn = null;
  }
}
