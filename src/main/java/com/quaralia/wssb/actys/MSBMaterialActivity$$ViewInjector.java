/*
 * Binds the list view with id msb_material_lv to the activity's materialLv field when inject runs,
 * failing if that view is missing, and sets the field back to null in reset.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class MSBMaterialActivity$$ViewInjector<T extends MSBMaterialActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_material_lv, "field 'materialLv'");
    target.materialLv = finder.castView(view, R.id.msb_material_lv, "field 'materialLv'");
  }

  @Override public void reset(T target) {
    target.materialLv = null;
  }
}
