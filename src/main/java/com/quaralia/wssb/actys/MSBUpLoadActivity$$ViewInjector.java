package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;
import com.swipemenulistview.SwipeMenuListView;

/**
 * Binds attachTv and attachLv from the layout. findRequiredView fails if either id is missing.
 */
public class MSBUpLoadActivity$$ViewInjector<T extends com.quaralia.wssb.actys.MSBUpLoadActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.msb_upload_attach_tv, "field 'attachTv'");
    target.attachTv = (TextView) finder.castView(view, R.id.msb_upload_attach_tv, "field 'attachTv'");
    view = (View) finder.findRequiredView(source, R.id.msb_upload_attach_lv, "field 'attachLv'");
    target.attachLv = (SwipeMenuListView) finder.castView(view, R.id.msb_upload_attach_lv, "field 'attachLv'");
  }

  /**
   * Drops the view references held by the activity.
   */
  @Override public void reset(T target) {
    target.attachTv = null;
    target.attachLv = null;
  }
}
