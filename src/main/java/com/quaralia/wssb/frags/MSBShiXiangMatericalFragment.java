/*
 * Lists the materials required for a service item, taken from the "detail" argument's JSON.
 * setContent parses that string into a JsonObject and asks MOACommonAction.getListDataFromJson for
 * ShiXiangMatericalModel items under the "MatericalList" and "MatericalInfo" keys. It then shows
 * them in the ListView through MSBShiXiangMatericalAdapter.
 */
package com.quaralia.wssb.frags;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.adapter.MSBShiXiangMatericalAdapter;
import com.quaralia.wssb.models.ShiXiangMatericalModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * 办事指南-事项-所需材料页面
 * 
 */
public class MSBShiXiangMatericalFragment extends MOABaseFragment implements View.OnClickListener
{
    private ListView lv;

    private String detail = "";

    private MSBShiXiangMatericalAdapter adapter;
    private List<ShiXiangMatericalModel> list;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity theme is switched before setLayout inflates the layout, so the views
        // created afterwards pick up this style.
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);
        setLayout(R.layout.msb_shixiang_matericalfragment);
        getNbBar().hide();
        detail = getArguments().getString("detail");

        lv = (ListView) findViewById(R.id.sx_material_lv);

        setContent();

    }

    private void setContent() {
        JsonObject js = new JsonParser().parse(detail).getAsJsonObject();
        // The adapter is built from this same list, so the list and the adapter stay paired.
        list = MOACommonAction.getListDataFromJson(js, ShiXiangMatericalModel.class, "MatericalList", "MatericalInfo");
        adapter = new MSBShiXiangMatericalAdapter(list, getActivity());
        lv.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    private void download() {

    }
}
