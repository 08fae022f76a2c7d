package com.quaralia.webloader;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaralia.frame.R;
import com.quaralia.frame.core.app.BaseActivity;

/**
 * Shows the page of extra PAGE_URL under the nav title PAGE_TITLE; back walks the page history, then closes.
 */
public class BaseWebLoader extends BaseActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.frm_web_loader);
		getNbBar().setNBTitle(getIntent().getStringExtra("PAGE_TITLE"));
		webView = (WebView) findViewById(R.id.frm_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Followed links stay in this WebView.
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("PAGE_URL");
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onNBBack() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		onNBBack();
	}
}
