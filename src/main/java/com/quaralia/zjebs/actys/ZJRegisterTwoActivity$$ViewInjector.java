/*
 * Binds the four input views of the second registration screen to ZJRegisterTwoActivity's fields
 * and sends clicks from three views to its single onClick method. inject looks up each view by id
 * with findRequiredView, which fails if the view is absent, so it must run after the activity's
 * layout is in place. It then casts the view to the field's type and, for click targets, attaches
 * a listener. reset clears the field references and leaves the listeners on the views.
 */
package com.quaralia.zjebs.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class ZJRegisterTwoActivity$$ViewInjector<T extends com.quaralia.zjebs.actys.ZJRegisterTwoActivity>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.zj_register_sfz, "field 'etSfz'");
        target.etSfz = finder.castView(view, R.id.zj_register_sfz, "field 'etSfz'");
        view = finder.findRequiredView(source, R.id.zj_register_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.zj_register_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.zj_register_yzm, "field 'etYzm'");
        target.etYzm = finder.castView(view, R.id.zj_register_yzm, "field 'etYzm'");
        // The getyzm view is both a field and a click source, so one lookup serves the cast and
        // the listener.
        view = finder.findRequiredView(source, R.id.zj_register_getyzm, "field 'tvYzm' and method 'onClick'");
        target.tvYzm = finder.castView(view, R.id.zj_register_getyzm, "field 'tvYzm'");
        // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
        // double tap calls onClick only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0)
            {
                target.onClick(p0);
            }
        });
        // The last and submit views are bound only for clicks; the activity keeps no field for
        // either.
        view = finder.findRequiredView(source, R.id.zj_register_last, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.zj_register_submit, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0)
            {
                target.onClick(p0);
            }
        });
    }
    
    @Override
    public void reset(T target)
    {
        // Only the four fields are cleared.
        target.etSfz = null;
        target.etPhone = null;
        target.etYzm = null;
        target.tvYzm = null;
    }
}
