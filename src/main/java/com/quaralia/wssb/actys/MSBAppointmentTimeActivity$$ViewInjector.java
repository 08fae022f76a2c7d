/*
 * Binder in Butter Knife's generated form for MSBAppointmentTimeActivity. inject binds the date
 * label, the slot list and the two arrow buttons into their fields, and gives each arrow a
 * debouncing listener that calls leftClick or rightClick. reset nulls all four fields.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBAppointmentTimeActivity$$ViewInjector<T extends MSBAppointmentTimeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_yy_time_tv, "field 'textView'");
    target.textView = finder.castView(view, R.id.msb_yy_time_tv, "field 'textView'");
    view = finder.findRequiredView(source, R.id.msb_yy_time_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.msb_yy_time_lv, "field 'listView'");
    // A single lookup serves both the button field and its click method, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.msb_yy_time_left, "field 'leftBtn' and method 'leftClick'");
    target.leftBtn = finder.castView(view, R.id.msb_yy_time_left, "field 'leftBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.leftClick();
        }
      });
    view = finder.findRequiredView(source, R.id.msb_yy_time_right, "field 'rightBtn' and method 'rightClick'");
    target.rightBtn = finder.castView(view, R.id.msb_yy_time_right, "field 'rightBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rightClick();
        }
      });
  }

  /**
   * The arrow listeners stay attached; only the references held by the activity are cleared.
   */
  @Override public void reset(T target) {
    target.textView = null;
    target.listView = null;
    target.leftBtn = null;
    target.rightBtn = null;
  }
}
