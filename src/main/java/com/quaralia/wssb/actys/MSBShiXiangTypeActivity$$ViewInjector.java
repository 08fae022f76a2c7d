/*
 * Butter Knife binder that finds the grid view msb_shixiang_gv in source, casts it into the
 * activity's gridView field and fails if it is absent; reset clears that field.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class MSBShiXiangTypeActivity$$ViewInjector<T extends MSBShiXiangTypeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_shixiang_gv, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.msb_shixiang_gv, "field 'gridView'");
  }

  @Override public void reset(T target) {
    target.gridView = null;
  }
}
