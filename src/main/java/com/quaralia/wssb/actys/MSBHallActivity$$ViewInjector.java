/*
 * Binds MSBHallActivity's webView field to the view with id msb_hall_wv in the given source, and
 * reset sets the field back to null.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class MSBHallActivity$$ViewInjector<T extends MSBHallActivity>
        implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView fails with the quoted description when the id is not found, rather than
        // leaving the field null.
        view = finder.findRequiredView(source, R.id.msb_hall_wv,
                "field 'webView'");
        target.webView = finder.castView(view, R.id.msb_hall_wv, "field 'webView'");
    }

    @Override
    public void reset(T target)
    {
        target.webView = null;
    }

}
