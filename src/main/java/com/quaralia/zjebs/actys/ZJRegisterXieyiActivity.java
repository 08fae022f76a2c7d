/*
 * Shows the registration agreement in a web view and lets the user go on only after ticking the
 * read checkbox, returning RESULT_OK to the caller. Links followed inside the page load in the
 * same web view.
 */
package com.quaralia.zjebs.actys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;

/**
 * 注册协议页
 */
public class ZJRegisterXieyiActivity extends MOABaseActivity
{
    @InjectView(R.id.zj_register_wv)
    WebView wv;
    @InjectView(R.id.zj_register_read)
    CheckBox cbRead;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("注册协议");
        setLayout(R.layout.zj_register_xieyiactivity);
        // The settings are applied before loadUrl so the first page already uses them.
        wv.getSettings().setDefaultTextEncodingName("utf-8");
        wv.getSettings().setJavaScriptEnabled(true);
        // Loading the URL in this view and returning true keeps link navigation inside this web
        // view instead of handing it to another app.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }
        });
        wv.loadUrl("http://203.0.113.10:8090/wsdtzj/wsdt/pages/default/protocol.html");
        
    }
    
    @OnClick({
        R.id.zj_register_next
    })
    public void onClick(View v)
    {
        if(v.getId() == R.id.zj_register_next)
        {
            // When the box is unchecked, a toast is shown and the activity stays open with no
            // result set.
            if(cbRead.isChecked())
            {
                setResult(RESULT_OK);
                finish();
            }
            else
            {
                ToastUtil.toastShort(this, "请先阅读注册协议");
            }
            
        }
    }
}
