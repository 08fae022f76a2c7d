/*
 * Binds the agreement screen's web view and checkbox to ZJRegisterXieyiActivity's fields and sends
 * clicks on the next view to its onClick. Each view is looked up by id, required to exist and cast
 * to the field's type; reset clears both fields.
 */
package com.quaralia.zjebs.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class ZJRegisterXieyiActivity$$ViewInjector<T extends com.quaralia.zjebs.actys.ZJRegisterXieyiActivity>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.zj_register_wv, "field 'wv'");
        target.wv = finder.castView(view, R.id.zj_register_wv, "field 'wv'");
        view = finder.findRequiredView(source, R.id.zj_register_read, "field 'cbRead'");
        target.cbRead = finder.castView(view, R.id.zj_register_read, "field 'cbRead'");
        // The next view gets no field, only a debounced click listener, so a quick double tap
        // calls onClick once.
        view = finder.findRequiredView(source, R.id.zj_register_next, "method 'onClick'");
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
        target.wv = null;
        target.cbRead = null;
    }
}
