/*
 * Binds the form views of MSBShenBaoActivity to its fields and sends clicks on its two buttons to
 * the activity's onClick; reset clears those fields again. inject looks up each view by id in
 * source through the Finder, casts it to the field's type and stores it on the target. The quoted
 * description names the field or method the lookup serves, so a missing view can be reported
 * against it.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBShenBaoActivity$$ViewInjector<T extends com.quaralia.wssb.actys.MSBShenBaoActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    target.applyPersonEt = finder.castView(finder.findRequiredView(source, R.id.msb_shenbao_et_1, "field 'applyPersonEt'"), R.id.msb_shenbao_et_1, "field 'applyPersonEt'");
    target.applyPersonSpinner = finder.castView(finder.findRequiredView(source, R.id.msb_shenbao_spinner_1, "field 'applyPersonSpinner'"), R.id.msb_shenbao_spinner_1, "field 'applyPersonSpinner'");
    // The change button's view is held in a local because it is used twice: cast into changeBtn
    // and given a click listener.
    View changeView = finder.findRequiredView(source, R.id.msb_shenbao_input_change_btn, "field 'changeBtn' and method 'onClick'");
    target.changeBtn = finder.castView(changeView, R.id.msb_shenbao_input_change_btn, "field 'changeBtn'");
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before calling
    // doClick.
    changeView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    target.applyTypeTv = finder.castView(finder.findRequiredView(source, R.id.msb_shenbao_et_2, "field 'applyTypeTv'"), R.id.msb_shenbao_et_2, "field 'applyTypeTv'");
    target.applyTypeSpinner = finder.castView(finder.findRequiredView(source, R.id.msb_shenbao_spinner_2, "field 'applyTypeSpinner'"), R.id.msb_shenbao_spinner_2, "field 'applyTypeSpinner'");
    target.applyTypeValue = finder.castView(finder.findRequiredView(source, R.id.msb_shenbao_et_3, "field 'applyTypeValue'"), R.id.msb_shenbao_et_3, "field 'applyTypeValue'");
    target.cardEt = finder.castView(finder.findRequiredView(source, R.id.msb_shenbao_et_4, "field 'cardEt'"), R.id.msb_shenbao_et_4, "field 'cardEt'");
    target.contactPersonEt = finder.castView(finder.findRequiredView(source, R.id.msb_shenbao_et_5, "field 'contactPersonEt'"), R.id.msb_shenbao_et_5, "field 'contactPersonEt'");
    target.contactMobileEt = finder.castView(finder.findRequiredView(source, R.id.msb_shenbao_et_6, "field 'contactMobileEt'"), R.id.msb_shenbao_et_6, "field 'contactMobileEt'");
    target.addressEt = finder.castView(finder.findRequiredView(source, R.id.msb_shenbao_et_7, "field 'addressEt'"), R.id.msb_shenbao_et_7, "field 'addressEt'");
    target.markEt = finder.castView(finder.findRequiredView(source, R.id.msb_shenbao_et_8, "field 'markEt'"), R.id.msb_shenbao_et_8, "field 'markEt'");
    ((View)finder.findRequiredView(source, R.id.msb_shenbao_base_next_btn, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        // The next button has no field, so it is looked up only to attach this listener; both
        // buttons share target.onClick, which tells them apart by view id.
        target.onClick(view);
      }
    });
  }

  @Override
  public void reset(T target)
  {
    target.applyPersonEt = null;
    target.applyPersonSpinner = null;
    target.changeBtn = null;
    target.applyTypeTv = null;
    target.applyTypeSpinner = null;
    target.applyTypeValue = null;
    target.cardEt = null;
    target.contactPersonEt = null;
    target.contactMobileEt = null;
    target.addressEt = null;
    target.markEt = null;
  }
}
