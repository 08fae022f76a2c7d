/*
 * Shows a service-guide list with two tabs, a person list and a company list, both loaded from
 * ServiceTypeInfo, plus a keyword search box. A tab click records the tab index in currentPostion
 * and refills the one list the adapter was built with. Search and item clicks both read
 * currentPostion to choose the "type" extra sent to the next screen, and both forward comeFrom
 * unchanged.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.adapter.MSBServiceGuidAdapter;
import com.quaralia.wssb.models.ServiceGuidModel;
import com.quaralia.wssb.utils.ServiceTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 * 
 */

public class MSBServiceGuidActiviy extends MOABaseActivity implements AdapterView.OnItemClickListener
{

    @InjectView(R.id.msb_service_btn1)
    Button personBtn;
    @InjectView(R.id.msb_service_btn2)
    Button companyBtn;
    @InjectView(R.id.msb_service_iv1)
    ImageView personIv;
    @InjectView(R.id.msb_service_iv2)
    ImageView companyIv;
    @InjectView(R.id.msb_service_lv)
    ListView listView;
    @InjectView(R.id.etKeyWord)
    EditText searchEdit;

    private MSBServiceGuidAdapter serviceGuidAdapter;
    /**
     * Caller tag read from the "from" extra. It is never null after onCreate, and it is passed on
     * as "from" to every screen this one starts.
     */
    private String comeFrom;

    private List<ServiceGuidModel> serviceGuidModels = new ArrayList<ServiceGuidModel>();
    /**
     * Selected tab: 0 for person, 1 for company. It starts at 0 through changeTap in onCreate.
     */
    private int currentPostion;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_service_guid_activiy);
        getNbBar().setNBTitle("服务指南");
        // The person list is shown first, matching changeTap(0) below. The adapter and the
        // item-click handler share this same list object.
        serviceGuidModels = ServiceTypeInfo.getGRList();
        serviceGuidAdapter = new MSBServiceGuidAdapter(this, serviceGuidModels);

        comeFrom = getIntent().getStringExtra("from");
        comeFrom = comeFrom == null ? "" : comeFrom;

        // 设置适配器
        listView.setAdapter(serviceGuidAdapter);
        listView.setOnItemClickListener(this);

        changeTap(0);

        // 监听回车搜索按钮
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Either the keyboard's search action or a hardware search key runs the same
                // search. Returning true consumes the event; any other event is left to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH))
                {
                    searchClick();
                    return true;
                }
                return false;
            }
        });

    }

    @OnClick(R.id.msb_service_btn1)
    public void personClick()
    {
        changeTap(0);
        // Refills the existing list in place instead of reassigning the field. serviceGuidModels
        // therefore stays the list the adapter was built on, so positions in onItemClick line up
        // with the rows shown.
        serviceGuidModels.clear();
        serviceGuidModels.addAll(ServiceTypeInfo.getGRList());
        serviceGuidAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.msb_service_btn2)
    public void companyClick()
    {
        changeTap(1);
        serviceGuidModels.clear();
        serviceGuidModels.addAll(ServiceTypeInfo.getQYList());
        serviceGuidAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btSearch)
    public void searchClick()
    {
        
        Intent intent = new Intent(this, MSBShiXiangActivty.class);
        // Tab 0 sends "20" and any other tab sends "10"; for example, after companyClick
        // currentPostion is 1 and the type is "10". The keyword is sent as typed, possibly empty.
        intent.putExtra("type", currentPostion == 0 ? "20" : "10");
        intent.putExtra("keyWord", searchEdit.getText().toString());
        intent.putExtra("from", comeFrom);
        startActivity(intent);
    }

    /**
     * Only 0 and 1 change the text colours and indicator images. Any other value is stored but
     * leaves the views as they were.
     */
    private void changeTap(int postion)
    {
        currentPostion = postion;
        if (postion == 0)
        {
            personBtn.setTextColor(getResources().getColor(R.color.daoqilan));
            companyBtn.setTextColor(getResources().getColor(R.color.list_text_gray));
            personIv.setVisibility(View.VISIBLE);
            companyIv.setVisibility(View.GONE);
        }
        else if (postion == 1)
        {
            personBtn.setTextColor(getResources().getColor(R.color.list_text_gray));
            companyBtn.setTextColor(getResources().getColor(R.color.daoqilan));
            personIv.setVisibility(View.GONE);
            companyIv.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onItemClick(AdapterView< ? > parent, View view, int position, long id)
    {
        // 实现点击查询
        Intent intent = new Intent(MSBServiceGuidActiviy.this, MSBShiXiangTypeActivity.class);
        intent.putExtra("type", currentPostion == 0 ? "20" : "10");
        // Reads the clicked row from serviceGuidModels by adapter position. It passes the row's
        // name as "type2" and its typename as "codename", together with the same tab-based "type"
        // that search uses.
        intent.putExtra("type2", serviceGuidModels.get(position).name);
        intent.putExtra("codename", serviceGuidModels.get(position).typename);
        intent.putExtra("from", comeFrom);
        startActivity(intent);
    };
}
