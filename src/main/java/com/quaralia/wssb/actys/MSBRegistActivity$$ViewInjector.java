/*
 * Binds the sign-up screen's account and password fields, avatar image and register button, as the
 * ButterKnife injector for MSBRegistActivity. inject finds each required view by ID, casts it into
 * its field and, for the image and the button, also routes clicks through a listener that
 * suppresses rapid repeated taps; reset clears all five fields.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;
import com.makeramen.RoundedImageView;

public class MSBRegistActivity$$ViewInjector<T extends com.quaralia.wssb.actys.MSBRegistActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_regist_account, "field 'accountText'");
    target.accountText = finder.castView(view, R.id.msb_regist_account, "field 'accountText'");
    // This view is both stored in imageView and wired to imageClick, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.msb_regist_image, "field 'imageView' and method 'imageClick'");
    target.imageView = finder.castView(view, R.id.msb_regist_image, "field 'imageView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.imageClick();
        }
      });
    view = finder.findRequiredView(source, R.id.msb_regist_password, "field 'passwordText'");
    target.passwordText = finder.castView(view, R.id.msb_regist_password, "field 'passwordText'");
    view = finder.findRequiredView(source, R.id.msb_regist_confirm_password, "field 'confirmPasswordText'");
    target.confirmPasswordText = finder.castView(view, R.id.msb_regist_confirm_password, "field 'confirmPasswordText'");
    // The register button is likewise kept in registBtn and wired to registClick.
    view = finder.findRequiredView(source, R.id.msb_regist_btn, "field 'registBtn' and method 'registClick'");
    target.registBtn = finder.castView(view, R.id.msb_regist_btn, "field 'registBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.registClick();
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.accountText = null;
    target.imageView = null;
    target.passwordText = null;
    target.confirmPasswordText = null;
    target.registBtn = null;
  }
}
