/*
 * Connects MSBLoginActivity to its layout. inject looks up the name field, password field, login
 * button and register text by id and stores them in the target's fields; it also routes clicks on
 * the button, the register text and the forget text to loginClick, registClick and forgetClick.
 * reset clears the four stored fields, and the forget text has a click handler but no field. Every
 * lookup uses findRequiredView, so a missing id fails during inject with the quoted description.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBLoginActivity$$ViewInjector<T extends MSBLoginActivity>
        implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.msb_login_name,
                "field 'nameEdit'");
        target.nameEdit = finder.castView(view, R.id.msb_login_name, "field 'nameEdit'");
        view = finder.findRequiredView(source, R.id.msb_login_password,
                "field 'passwordEdit'");
        target.passwordEdit = finder.castView(view, R.id.msb_login_password,
                "field 'passwordEdit'");
        view = finder.findRequiredView(source, R.id.msb_login_btn,
                "field 'loginBtn' and method 'loginClick'");
        target.loginBtn = finder.castView(view, R.id.msb_login_btn, "field 'loginBtn'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap does not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.loginClick();
            }
        });
        view = finder.findRequiredView(source, R.id.msb_login_text_regist,
                "field 'registText' and method 'registClick'");
        target.registText = finder.castView(view, R.id.msb_login_text_regist,
                "field 'registText'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.registClick();
            }
        });
        // This view is needed only for its listener, so it is not stored on the target.
        view = finder.findRequiredView(source, R.id.msb_login_text_forget,
                "method 'forgetClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.forgetClick();
            }
        });
    }

    @Override
    public void reset(T target)
    {
        target.nameEdit = null;
        target.passwordEdit = null;
        target.loginBtn = null;
        target.registText = null;
    }

}
