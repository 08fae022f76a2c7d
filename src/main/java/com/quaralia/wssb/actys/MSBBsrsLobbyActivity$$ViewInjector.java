/*
 * Binds the lobby screen's container layout to its view in the given source, failing in inject if
 * the id is absent. reset drops the reference so the view can be released.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class MSBBsrsLobbyActivity$$ViewInjector<T extends MSBBsrsLobbyActivity> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bsrs_dt_ll, "field 'lcGroup'");
    target.lcGroup = finder.castView(view, R.id.bsrs_dt_ll, "field 'lcGroup'");
  }

  public void reset(T target) {
    target.lcGroup = null;
  }
}
