/*
 * Binds the list view with id msb_attach_lv to the activity's attachLv field, throwing if that
 * view is absent, and clears the field back to null on reset.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class MSBAttachListActivity$$ViewInjector<T extends com.quaralia.wssb.actys.MSBAttachListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.msb_attach_lv, "field 'attachLv'");
      target.attachLv = finder.castView(view, R.id.msb_attach_lv, "field 'attachLv'");
    }

    @Override
    public void reset(T target) {
      target.attachLv = null;
    }
}
