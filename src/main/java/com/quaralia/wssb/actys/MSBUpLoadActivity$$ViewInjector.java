/*
 * Binds the two views of the upload screen: inject finds each required view by id in the source
 * and casts it into the activity field, and reset sets both fields back to null.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class MSBUpLoadActivity$$ViewInjector<T extends com.quaralia.wssb.actys.MSBUpLoadActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_upload_attach_tv, "field 'attachTv'");
    target.attachTv = finder.castView(view, R.id.msb_upload_attach_tv, "field 'attachTv'");
    view = finder.findRequiredView(source, R.id.msb_upload_attach_lv, "field 'attachLv'");
    target.attachLv = finder.castView(view, R.id.msb_upload_attach_lv, "field 'attachLv'");
  }

  @Override public void reset(T target) {
    target.attachTv = null;
    target.attachLv = null;
  }
}
