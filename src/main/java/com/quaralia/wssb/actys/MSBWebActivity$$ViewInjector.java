/*
 * Binds the screen's WebView: inject finds the required view by id and casts it into the webView
 * field, and reset sets that field back to null.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class MSBWebActivity$$ViewInjector<T extends com.quaralia.wssb.actys.MSBWebActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.msb_webview, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
