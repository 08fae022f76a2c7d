/*
 * Shows a web page in a WebView, titled from the "title" extra. When "from" is "shixiang", the
 * page is an attachment: its URL is first fetched by guid through Task_GetAttachURL and then
 * loaded in refresh. Otherwise the "url" extra is loaded at once. Links open inside the same view,
 * and the back key steps back through its history before it leaves the screen.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.task.Task_GetAttachURL;
import com.google.gson.JsonObject;

public class MSBWebActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack
{
	@InjectView(R.id.msb_webview)
	WebView webView;
	/** 附件内容调用Task的ID */
	private static final int Task_GetAttachURLID = 1;
	private String title = "";
	private String theUrl = "";
	private String comFrom = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_web_activity);
		title = getIntent().getStringExtra("title");
		// Each extra falls back to an empty string, so the later calls never receive null.
		title = title == null ? "" : title;
		theUrl = getIntent().getStringExtra("url");
		theUrl = theUrl == null ? "" : theUrl;
		comFrom = getIntent().getStringExtra("from");
		comFrom = comFrom == null ? "" : comFrom;
		getNbBar().setNBTitle(title);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);// support zoom
		webView.getSettings().setUseWideViewPort(true);// support viewport
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});	
		if (comFrom.equals("shixiang")) {
			String guid = getIntent().getStringExtra("guid");
			guid = guid == null ? "" : guid;
			// Replaces the title taken from the extra.
			getNbBar().setNBTitle("流程图");
			showLoading();
			Task_GetAttachURL task = new Task_GetAttachURL(Task_GetAttachURLID, this);
			task.AttachGuid = guid;
			task.start();
		}else {
			webView.loadUrl(theUrl);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves the screen only once the WebView has no earlier page to return to.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void refresh(final int taskId, final Object obj) {
		// Hides the loading indicator before the result is examined, so it is cleared whatever the
		// result holds.
		hideLoading();
		new FrmTaskDealFlow((BaseActivity) getActivity(), (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation()
		{
			@Override
			public void deal() {
				switch (taskId) {
				case Task_GetAttachURLID:
					// Reads UserArea.AttachURL from the task's JSON and loads it unchanged.
					String url = ((JsonObject) obj).getAsJsonObject("UserArea").get(
							"AttachURL").getAsString();
					webView.loadUrl(url);
					break;
				default:
					break;
				}
			}
		}, null, null, null).dealFlow();
	}
}
