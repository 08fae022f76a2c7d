/*
 * Butter Knife binder for the question screen: it looks up the question and answer text views in
 * source and stores them in the activity, failing with the quoted field name if either is missing.
 * reset nulls both fields.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class MSBShiXiangQusetionActivity$$ViewInjector<T extends MSBShiXiangQusetionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.question_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.question_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.question_answer, "field 'tvAnswer'");
  }

  @Override public void reset(T target) {
    target.tvName = null;
    target.tvAnswer = null;
  }
}
