/*
 * Shows the "CONDITION" HTML string from the "detail" argument's "UserArea" object in a WebView,
 * which is bound before setContent loads it.
 */
package com.quaralia.wssb.frags;

import android.os.Bundle;
import android.webkit.WebView;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.google.gson.JsonParser;

/**
 * 办事指南-事项-办理条件页面
 * 
 */
public class MSBShiXiangConditionFragment extends MOABaseFragment
{
    private WebView wv;

    private String detail = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLayout(R.layout.msb_shixiang_conditionfragment);
        getNbBar().hide();
        detail = getArguments().getString("detail");

        wv = (WebView) findViewById(R.id.sx_condition_wv);
        setContent();

    }

    private void setContent() {
        // Throws if "detail" is not an object, or if "UserArea" or "CONDITION" is missing.
        String conditon = new JsonParser().parse(detail).getAsJsonObject().get("UserArea").getAsJsonObject()
                .get("CONDITION").getAsString();
        // With a null base URL, WebView uses about:blank as the base, and the string is rendered
        // as UTF-8 HTML.
        wv.loadDataWithBaseURL(null, conditon, "text/html", "utf-8", null);
    }
}
