/*
 * Binds the views and click handling for the first registration step. inject looks up five views
 * by id, casts them into the activity's fields, and sends clicks on the agreement text and on the
 * next button to the activity's single onClick; reset clears those fields again. findRequiredView
 * throws when an id is missing from the layout, and it uses the quoted description in its message.
 */
package com.quaralia.zjebs.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class ZJRegisterOneActivity$$ViewInjector<T extends com.quaralia.zjebs.actys.ZJRegisterOneActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zj_register_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.zj_register_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.zj_register_password, "field 'etPsw'");
    target.etPsw = finder.castView(view, R.id.zj_register_password, "field 'etPsw'");
    view = finder.findRequiredView(source, R.id.zj_register_spassword, "field 'etSPsw'");
    target.etSPsw = finder.castView(view, R.id.zj_register_spassword, "field 'etSPsw'");
    view = finder.findRequiredView(source, R.id.zj_register_read, "field 'cbRead'");
    target.cbRead = finder.castView(view, R.id.zj_register_read, "field 'cbRead'");
    view = finder.findRequiredView(source, R.id.zj_register_xy, "field 'tvXieyi' and method 'onClick'");
    target.tvXieyi = finder.castView(view, R.id.zj_register_xy, "field 'tvXieyi'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap starts only one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zj_register_next, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The next button has no field, so only the five bound fields are cleared here.
   */
  @Override public void reset(T target) {
    target.etName = null;
    target.etPsw = null;
    target.etSPsw = null;
    target.cbRead = null;
    target.tvXieyi = null;
  }
}
