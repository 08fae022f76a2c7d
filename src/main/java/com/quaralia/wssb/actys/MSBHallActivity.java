/*
 * Shows an HTML page fetched from the server. onCreate enables JavaScript on the injected WebView
 * and starts Task_GetZXJJDetail. When the reply arrives, refresh loads the HTML string held in
 * UserArea.InfoContent into the WebView.
 */
package com.quaralia.wssb.actys;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.task.Task_GetZXJJDetail;
import com.google.gson.JsonObject;

public class MSBHallActivity  extends MOABaseActivity implements BaseTask.BaseTaskCallBack
{
    /**
     * Assigned by MSBHallActivity$$ViewInjector, which looks the view up by msb_hall_wv.
     */
    @InjectView(R.id.msb_hall_wv)
    WebView webView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_hall_activity);
        getNbBar().setNBTitle("中心简介");
        webView.getSettings().setJavaScriptEnabled(true);

        // The loading indicator stays visible until refresh hides it, whatever the reply is.
        showLoading();
        Task_GetZXJJDetail task = new Task_GetZXJJDetail(1, this);
        task.start();
    }

    @Override
    public void refresh(final int taskId, final Object obj)
    {
        hideLoading();
        new FrmTaskDealFlow((BaseActivity) getActivity(), (JsonObject) obj,
                new FrmTaskDealFlow.BusinessOperation()
                {
                    @Override
                    public void deal()
                    {
                        switch (taskId)
                        {
                            case 1:
                            {

                                JsonObject userArea = ((JsonObject) obj).getAsJsonObject("UserArea");
                                // With a null base URL and the text/html type, the InfoContent
                                // string itself is rendered as the page, decoded as UTF-8;
                                // UserArea must contain InfoContent as a string.
                                webView.loadDataWithBaseURL(null,
                                        userArea.get("InfoContent").getAsString(),
                                        "text/html", "utf-8", null);
                               
                            }
                            break;

                        }
                    }
                }, null, null, null).dealFlow();
    }
}
