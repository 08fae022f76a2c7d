/*
 * Binds the reminder settings screen's queue number field, submit label, and sound and vibration
 * toggles to their views. It also sends a debounced click on the submit label to onClickSubmit,
 * passing the tapped view through. reset clears all four references.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBBsrsRemindActivity$$ViewInjector<T extends MSBBsrsRemindActivity> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bsrs_remind_pdh, "field 'etPdh'");
    target.etPdh = finder.castView(view, R.id.bsrs_remind_pdh, "field 'etPdh'");
    // This view is both a field and a click target, so it is cast and stored and then given its
    // listener before view is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.bsrs_remind_submit, "field 'tvSubmit' and method 'onClickSubmit'");
    target.tvSubmit = finder.castView(view, R.id.bsrs_remind_submit, "field 'tvSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickSubmit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bsrs_remind_sound, "field 'tbSound'");
    target.tbSound = finder.castView(view, R.id.bsrs_remind_sound, "field 'tbSound'");
    view = finder.findRequiredView(source, R.id.bsrs_remind_zd, "field 'tbShake'");
    target.tbShake = finder.castView(view, R.id.bsrs_remind_zd, "field 'tbShake'");
  }

  public void reset(T target) {
    target.etPdh = null;
    target.tvSubmit = null;
    target.tbSound = null;
    target.tbShake = null;
  }
}
