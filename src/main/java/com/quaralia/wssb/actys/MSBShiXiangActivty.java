/*
 * Shows a paged, pull-to-refresh list of matters and opens one when it is tapped. onCreate reads
 * the intent extras, sets the title and asks for page one. getData turns those extras and the
 * paging fields into a Task_GetTaskList request, and the task reports back to refresh, which
 * replaces the list after a reload or appends a further page. currentPageIndex is shared by all
 * these paths and decides which page is asked for and whether the load footer stays.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBBanShiAction;
import com.quaralia.wssb.adapter.MSBSearchAdapter;
import com.quaralia.wssb.models.ShiXiangModel;
import com.quaralia.wssb.task.Task_GetTaskList;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MSBShiXiangActivty extends MOABaseActivity implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, BaseTask.BaseTaskCallBack {

    /**
     * Applicant type sent with every request; the values "20" and "10" also choose which category
     * keys getData uses.
     */
    private String type;
    @InjectView(R.id.msb_shixiang_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @InjectView(R.id.msb_shixiang_listview)
    ListView listView;
    @InjectView(R.id.tv_tishi)
    TextView tvtishi;

    private List<ShiXiangModel> dataArray;
    private MSBSearchAdapter shiXiangAdapter;
    private ListFootLoadView footLoadView;
    /**
     * Task ids are passed to the task and come back into refresh, where they choose between
     * replacing the list and appending to it.
     */
    private static final int Task_Refresh = 0x1;
    private static final int Task_More = 0x2;

    /**
     * Pages are 1-based, so after k full pages the list holds pageSize * k rows. The scroll check
     * and the footer rule both compare against that number.
     */
    private int pageSize = 20;
    private int currentPageIndex = 1;

    private String title;
    private String type2;
    private String ouGuid;
    private String comeFrom;
    private String keyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_shixiang_activty);

        type = this.getIntent().getStringExtra("type");
        type2 = this.getIntent().getStringExtra("type2");
        // Missing extras become empty strings so the equals calls in getData and onItemClick can
        // run on them.
        type2 = type2 == null ? "" : type2;
        title = this.getIntent().getStringExtra("title");
        comeFrom = this.getIntent().getStringExtra("from");
        comeFrom = comeFrom == null ? "" : comeFrom;
        ouGuid = this.getIntent().getStringExtra("guid");
        ouGuid = ouGuid == null ? "" : ouGuid;
        keyWord = this.getIntent().getStringExtra("keyWord");

        // A non-empty title extra wins; otherwise type "20" gives the personal title and any other
        // type gives the company one.
        if ((title != null) && (!title.equals(""))) {
            getNbBar().setNBTitle(title);
        } else if ("20".equals(type)) {
            getNbBar().setNBTitle("个人办事");
        } else {
            getNbBar().setNBTitle("企业办事");
        }
        // The adapter, list and footer must exist before the first request, because refresh writes
        // into all three.
        initView();
        showLoading();
        getData(Task_Refresh);
    }

    private void initView() {

        dataArray = new ArrayList<ShiXiangModel>();

        shiXiangAdapter = new MSBSearchAdapter(this, dataArray);
        footLoadView = new ListFootLoadView(this);
        // The footer is added before setAdapter, as older ListView versions require. It is shown
        // from the start because page one may come back full.
        listView.addFooterView(footLoadView);
        listView.setAdapter(shiXiangAdapter);
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 also makes refresh drop any Task_More result that is still
                // on its way.
                currentPageIndex = 1;
                getData(Task_Refresh);
            }
        });
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer. For example, 20 rows plus the footer give 21, the last
        // visible position is 20, and 21 >= 20 * 1, so page 2 is asked for. Until that page
        // arrives the check needs 40, so further scroll events do not ask twice. A first page of
        // 12 rows removes the footer, and 12 >= 20 fails, which ends paging.
        if (view.getLastVisiblePosition() == view.getCount() - 1) {
            if (view.getCount() >= pageSize * currentPageIndex) {
                currentPageIndex++;
                getData(Task_More);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both branches skip positions at or past dataArray.size(), which is where the footer row
        // sits.
        if (comeFrom.equals("bsyy")) {
            if (position < dataArray.size()) {
                Intent intent = new Intent(this, MSBAppointmentActivity.class);
                intent.putExtra("taskGuid", dataArray.get(position).TaskGuid);
                startActivity(intent);
            }
        } else {
            if (position < dataArray.size()) {
                ShiXiangModel m = dataArray.get(position);
                Intent intent = new Intent(this, MSBShiXiangDetailActivity.class);
                intent.putExtra("TaskGuid", m.TaskGuid);
                // 用于给详情传递是否是服务
                intent.putExtra("Isfw", m.Isfw);
                // The url extra is added only when Isurl is exactly "true".
                if (m.Isurl.equals("true")) {
                    intent.putExtra("url", m.Url);
                }
                startActivity(intent);
            }
        }
    }

    /**
     * The request is built from the current fields, so currentPageIndex must already hold the
     * wanted page. searchCondition has the form KEY:value; for example, type "20", type2 "人生事件"
     * and title "X" give "LIFECYCLE_FORPERSION:X".
     */
    private void getData(int taskId) {
        Task_GetTaskList task = new Task_GetTaskList(taskId, this);
        task.ApplyerType = type;
        // 添加搜索条件
        task.TaskName = keyWord;
        // Category search runs only when type2 is set and ouGuid is empty. A given ouGuid takes
        // over as "OUGUID:<guid>", and with neither set the condition is empty. A type2 that
        // matches none of the listed names leaves searchCondition as the task had it.
        if (!type2.equals("") && ouGuid.equals("")) {
            if (type.equals("20")) {
                if (type2.equals("主题分类")) {
                    task.searchCondition = "TASKCLASS_FORPERSON" + ":" + title;
                }
                if (type2.equals("人生事件")) {
                    task.searchCondition = "LIFECYCLE_FORPERSION" + ":" + title;
                }
                if (type2.equals("特定群体")) {
                    task.searchCondition = "APPLYERCLASS_FORPERSION" + ":" + title;
                }
            } else if (type.equals("10")) {
                if (type2.equals("主题分类")) {
                    task.searchCondition = "TASKCLASS_FORCOMPANY" + ":" + title;
                }
                if (type2.equals("经营活动")) {
                    task.searchCondition = "ACTIVITY_FORCOMPANY" + ":" + title;
                }
                if (type2.equals("特定对象")) {
                    task.searchCondition = "APPLYERCLASS_FORCOMPANY" + ":" + title;
                }
            } else {
                // Any type other than "20" or "10" uses the public-service key, with title as the
                // value, whatever type2 is.
                task.searchCondition = "CLASS_FORPUBSERVE" + ":" + title;
            }
        } else {
            if (!ouGuid.equals("")) {
                task.searchCondition = "OUGUID" + ":" + ouGuid;
            } else {
                task.searchCondition = "";
            }
        }
        task.CurrentPageIndex = String.valueOf(currentPageIndex);
        task.PageSize = String.valueOf(pageSize);
        task.start();
    }

    @Override
    public void refresh(final int taskId, final Object obj) {
        // Both the loading view and the swipe spinner stop for every result, whether it succeeded
        // or not.
        hideLoading();
        mSwipeLayout.setRefreshing(false);
        // A page that failed to load is asked for again at the next scroll; a reload has already
        // reset the index.
        if (taskId == Task_More && currentPageIndex > 1 && !MOACommonAction.checkReturn(obj, false, this)) {
            currentPageIndex--;
        }
        // The result and the step below are handed to FrmTaskDealFlow; deal reads the taskId
        // captured from this call.
        new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {
            @Override
            public void deal() {
                switch (taskId) {
                    case Task_Refresh:
                        // A reload replaces the whole list.
                        dataArray.clear();
                        dataArray.addAll(MSBBanShiAction.getSearchList(obj));
                        // When there are no rows, the hint text is shown in place of the list.
                        if (dataArray.size() <= 0) {
                            tvtishi.setVisibility(View.VISIBLE);
                            mSwipeLayout.setVisibility(View.GONE);
                        } else {
                            mSwipeLayout.setVisibility(View.VISIBLE);
                            tvtishi.setVisibility(View.GONE);
                        }
                        // The footer stays only while each requested page came back full: 20 rows
                        // on page 1 keep it, and 12 rows remove it. The footer count checks stop
                        // it from being added or removed twice.
                        if (dataArray.size() < pageSize * currentPageIndex) {
                            if (listView.getFooterViewsCount() > 0) {
                                listView.removeFooterView(footLoadView);
                            }
                        } else {
                            if (listView.getFooterViewsCount() < 1) {
                                listView.addFooterView(footLoadView);
                            }
                        }

                        shiXiangAdapter.notifyDataSetChanged();

                        break;

                    case Task_More:
                        // A page asked for before a reload belongs to the old list.
                        if (currentPageIndex == 1) {
                            break;
                        }
                        // The new page's rows go after the existing ones.
                        dataArray.addAll(MSBBanShiAction.getSearchList(obj));

                        // The same footer rule is applied with the raised index; for example, 20 +
                        // 15 = 35 rows is less than 40, so the footer goes and paging stops.
                        if (dataArray.size() < pageSize * currentPageIndex) {
                            if (listView.getFooterViewsCount() > 0) {
                                listView.removeFooterView(footLoadView);
                            }
                        } else {
                            if (listView.getFooterViewsCount() < 1) {

                                listView.addFooterView(footLoadView);
                            }
                        }

                        shiXiangAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }, null, null, null).dealFlow();
    }

}
