/*
 * Lists a service item's frequently asked questions and opens the tapped one in
 * MSBShiXiangQusetionActivity. onActivityCreated binds the ListView and registers this fragment as
 * its item-click listener. setContent then fills list through MOACommonAction.getListDataFromJson
 * using the "TaskFAQList" and "TaskFAQInfo" keys and attaches MSBShiXiangQuestionAdapter.
 * onItemClick indexes into that same list, so a row position maps straight to its entry.
 */
package com.quaralia.wssb.frags;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.actys.MSBShiXiangQusetionActivity;
import com.quaralia.wssb.adapter.MSBShiXiangQuestionAdapter;
import com.quaralia.wssb.models.ShiXiangQuestionModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * 办事指南-事项-常见问题页面
 * 
 */
public class MSBShiXiangQuestionFragment extends MOABaseFragment implements AdapterView.OnItemClickListener
{
    private ListView lv;

    private String detail = "";
    private MSBShiXiangQuestionAdapter adapter;
    /**
     * Shared by the adapter and onItemClick; replacing it without also replacing the adapter would
     * make the positions point at different entries.
     */
    private List<ShiXiangQuestionModel> list;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLayout(R.layout.msb_shixiang_questionfragment);
        getNbBar().hide();
        detail = getArguments().getString("detail");

        lv = (ListView) findViewById(R.id.sx_question_lv);
        // Registering the listener before setContent does no harm, because rows, and so clicks,
        // exist only once the adapter is set and list is assigned.
        lv.setOnItemClickListener(this);
        setContent();
    }

    private void setContent() {
        JsonObject js = new JsonParser().parse(detail).getAsJsonObject();
        list = MOACommonAction.getListDataFromJson(js, ShiXiangQuestionModel.class, "TaskFAQList", "TaskFAQInfo");
        adapter = new MSBShiXiangQuestionAdapter(list, getActivity());
        lv.setAdapter(adapter);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), MSBShiXiangQusetionActivity.class);
        // The question travels as the "name" extra and the answer as "answer";
        // MSBShiXiangQusetionActivity has to read these same keys.
        intent.putExtra("name", list.get(position).Question);
        intent.putExtra("answer", list.get(position).Answer);
        startActivity(intent);
    }
}
