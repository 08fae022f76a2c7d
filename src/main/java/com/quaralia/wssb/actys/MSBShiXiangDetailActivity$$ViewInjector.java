/*
 * Binds the service-guide detail screen's views into the activity's fields and wires their clicks
 * to its handlers. Each lookup goes through the Finder with a description string, and Butter Knife
 * puts that string in its error when a required view is missing. Every listener is a
 * DebouncingOnClickListener, so taps that land before the next frame after an accepted click are
 * dropped, even across different views. reset clears the eight view fields but leaves the
 * listeners attached to the views.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBShiXiangDetailActivity$$ViewInjector<T extends MSBShiXiangDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous listeners can call its handlers; source is what
   * findRequiredView searches for each id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spzn_sx_jbxx, "field 'tvjbxx' and method 'onClickJbxx'");
    target.tvjbxx = finder.castView(view, R.id.spzn_sx_jbxx, "field 'tvjbxx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickJbxx(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spzn_sx_line, "field 'line'");
    target.line = finder.castView(view, R.id.spzn_sx_line, "field 'line'");
    view = finder.findRequiredView(source, R.id.spzn_sx_sbcl, "field 'tvsbcl' and method 'onClickSbcl'");
    target.tvsbcl = finder.castView(view, R.id.spzn_sx_sbcl, "field 'tvsbcl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSbcl(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spzn_sx_sbtj, "field 'tvsbtj' and method 'onClickSbtj'");
    target.tvsbtj = finder.castView(view, R.id.spzn_sx_sbtj, "field 'tvsbtj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSbtj(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spzn_sx_cjwt, "field 'tvcjwt' and method 'onClickCjwt'");
    target.tvcjwt = finder.castView(view, R.id.spzn_sx_cjwt, "field 'tvcjwt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCjwt(p0);
      }
    });
    // The collect and declare handlers take no View argument, so their listeners ignore the
    // clicked view p0.
    view = finder.findRequiredView(source, R.id.spzn_sx_sc, "field 'llsc' and method 'onClickSC'");
    target.llsc = finder.castView(view, R.id.spzn_sx_sc, "field 'llsc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSC();
      }
    });
    // tvsb is the label view spzn_sx_sb_tv; the clickable container spzn_sx_sb is looked up
    // separately below.
    view = finder.findRequiredView(source, R.id.spzn_sx_sb_tv, "field 'tvsb'");
    target.tvsb = finder.castView(view, R.id.spzn_sx_sb_tv, "field 'tvsb'");
    view = finder.findRequiredView(source, R.id.spzn_sx_yy, "field 'llyy' and method 'onClickYY'");
    target.llyy = finder.castView(view, R.id.spzn_sx_yy, "field 'llyy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickYY(p0);
      }
    });
    // These last three views are bound only for clicks; the activity keeps no field for them,
    // which is why reset does not touch them.
    view = finder.findRequiredView(source, R.id.spzn_sx_jy, "method 'onClickJY'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickJY(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spzn_sx_zx, "method 'onClickZX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickZX(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spzn_sx_sb, "method 'onClickSB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSB();
      }
    });
  }

  @Override public void reset(T target) {
    target.tvjbxx = null;
    target.line = null;
    target.tvsbcl = null;
    target.tvsbtj = null;
    target.tvcjwt = null;
    target.llsc = null;
    target.tvsb = null;
    target.llyy = null;
  }
}
