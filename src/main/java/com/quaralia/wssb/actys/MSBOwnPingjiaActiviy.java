/*
 * Lists the user's evaluation projects under two tabs, with pull-to-refresh and page-by-page
 * loading as the list is scrolled. currentPostion names the selected tab and is sent as
 * ProjectStatus "0" or "1". changeTap switches tabs and reloads from page one, and the first
 * onResume goes through it to load tab 0. getData builds the request from the tab and
 * currentPageIndex. refresh receives the result with the task id, replacing the list for
 * Task_Refresh and appending for Task_More. The footer view stays only while the rows fill every
 * page requested, and that is what lets onScrollStateChanged ask for the next page.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBPingjiaAction;
import com.quaralia.wssb.adapter.MSBPingjiaListAdapter;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.models.PingjiaListModel;
import com.quaralia.wssb.task.Task_getPJProjectList;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MSBOwnPingjiaActiviy extends MOABaseActivity implements BaseTask.BaseTaskCallBack,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Ids are handed to each request and returned to refresh to choose between replacing and
     * appending rows.
     */
    private static final int Task_Refresh = 1;

    private static final int Task_More = 2;
    private static final int Task_Delete = 3;

    @InjectView(R.id.msb_pingjia_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;

    @InjectView(R.id.msb_pingjia_listview)
    ListView listView;

    @InjectView(R.id.msb_pingjia_btn1)
    Button pingjiaBtn;
    @InjectView(R.id.msb_pingjia_btn2)
    Button alreadyBtn;

    @InjectView(R.id.msb_pinjia_iv1)
    ImageView pingjiaIv;
    @InjectView(R.id.msb_pingjia_iv2)
    ImageView alreadyIv;

    @InjectView(R.id.tv_tishi)
    TextView tvtishi;
    private ListFootLoadView footLoadView;
    private MSBPingjiaListAdapter pingjiaAdapter;

    private List<PingjiaListModel> dataArray;
    /**
     * The selected tab, 0 or 1. It decides the ProjectStatus sent and whether rows open a screen,
     * and it is passed to the adapter with each result.
     */
    private int currentPostion;


    private int pageSize = 20;
    private int currentPageIndex = 1;
    /**
     * Stays true until the first changeTap, which lets that call load tab 0 even though
     * currentPostion already starts at 0.
     */
    private boolean firstIn = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_own_pingjia_activiy);
        getNbBar().setNBTitle("我的评价");
        // No request is made here; the first load happens in onResume.
        initView();
    }

    private void initView() {
        dataArray = new ArrayList<>();
        // The adapter is built with tab 0 and is told the current tab again with every result.
        pingjiaAdapter = new MSBPingjiaListAdapter(this, dataArray, currentPostion);
        footLoadView = new ListFootLoadView(this);
        listView.addFooterView(footLoadView);
        listView.setAdapter(pingjiaAdapter);
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                getData(Task_Refresh);
            }
        });

        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume selects tab 0 through changeTap, which loads it. Later resumes reload
        // only tab 0, from page 1, and leave the rows of tab 1 as they are.
        if (firstIn) {
            changeTap(0);
        } else {
            if (currentPostion == 0) {
                showLoading();
                currentPageIndex = 1;
                getData(Task_Refresh);
            }
        }

    }

    @OnClick(R.id.msb_pingjia_btn1)
    public void ownTapClick() {
        changeTap(0);
    }

    @OnClick(R.id.msb_pingjia_btn2)
    public void historyClick() {
        changeTap(1);
    }

    private void changeTap(int postion) {
        // Tapping the selected tab again does nothing, except on the first call, where firstIn
        // forces the load.
        if (currentPostion != postion || firstIn) {
            firstIn = false;
            currentPostion = postion;
            if (postion == 0) {
                pingjiaBtn.setTextColor(getResources().getColor(R.color.daoqilan));
                alreadyBtn.setTextColor(getResources().getColor(R.color.list_text_gray));
                pingjiaIv.setVisibility(View.VISIBLE);
                alreadyIv.setVisibility(View.GONE);
            } else if (postion == 1) {
                pingjiaBtn.setTextColor(getResources().getColor(R.color.list_text_gray));
                alreadyBtn.setTextColor(getResources().getColor(R.color.daoqilan));
                pingjiaIv.setVisibility(View.GONE);
                alreadyIv.setVisibility(View.VISIBLE);
            }

            // Switching tabs always starts over at page 1, and refresh replaces the list, so rows
            // from the old tab are not mixed with the new one.
            showLoading();
            currentPageIndex = 1;
            getData(Task_Refresh);

        }
    }

    private void getData(int taskId) {

        Task_getPJProjectList task = new Task_getPJProjectList(taskId, this);
        task.UserGuid = FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
        task.CurrentPageIndex = String.valueOf(currentPageIndex);
        task.PageSize = String.valueOf(pageSize);
        // Tab 0 asks for ProjectStatus "0", and any other tab asks for "1".
        if (currentPostion == 0) {
            task.ProjectStatus = "0";
        } else {
            task.ProjectStatus = "1";
        }
        task.ApplyerGuid = "";
        task.start();
    }

    @Override
    public void refresh(final int taskId, final Object obj) {
        hideLoading();
        // Both indicators are cleared first, whichever task answered.
        mSwipeLayout.setRefreshing(false);
        // A page that failed to load is asked for again at the next scroll; a reload has already
        // reset the index.
        if (taskId == Task_More && currentPageIndex > 1 && !MOACommonAction.checkReturn(obj, false, this)) {
            currentPageIndex--;
        }
        new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {

            @Override
            public void deal() {

                switch (taskId) {
                    case Task_Refresh:
                        dataArray.clear();
                        // Replaces the rows of the current tab. The footer check against pageSize
                        // * currentPageIndex then uses one page, so 20 rows keep the footer and 8
                        // rows remove it.
                        dataArray.addAll(MSBPingjiaAction.getPingjiaList(obj));
                        if (dataArray.size() > 0) {
                            mSwipeLayout.setVisibility(View.VISIBLE);
                            tvtishi.setVisibility(View.GONE);
                        } else {
                            tvtishi.setVisibility(View.VISIBLE);
                            mSwipeLayout.setVisibility(View.GONE);
                        }

                        if (dataArray.size() < pageSize * currentPageIndex) {
                            if (listView.getFooterViewsCount() > 0) {
                                listView.removeFooterView(footLoadView);
                            }
                        }
                        else {
                            if (listView.getFooterViewsCount() < 1) {
                                listView.addFooterView(footLoadView);
                            }
                        }
                        // The adapter learns which tab the rows belong to before it redraws them.
                        pingjiaAdapter.setCurrentPosition(currentPostion);
                        pingjiaAdapter.notifyDataSetChanged();
                        break;

                    case Task_More:
                        // A page asked for before a reload belongs to the old list.
                        if (currentPageIndex == 1) {
                            break;
                        }
                        // Appends the next page. For example, page 2 returning 20 rows gives 40,
                        // which equals 20 * 2, so the footer stays and page 3 can be asked for.
                        dataArray.addAll(MSBPingjiaAction.getPingjiaList(obj));
                        if (dataArray.size() < pageSize * currentPageIndex) {
                            if (listView.getFooterViewsCount() > 0) {
                                listView.removeFooterView(footLoadView);
                            }
                        } else {
                            if (listView.getFooterViewsCount() < 1) {
                                listView.addFooterView(footLoadView);
                            }
                        }
                        pingjiaAdapter.setCurrentPosition(currentPostion);
                        pingjiaAdapter.notifyDataSetChanged();
                        break;

                }
            }
        }, null, null, null).dealFlow();

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer, so 20 rows plus the footer (21) pass the page-1 check. The
        // index then moves to 2 and the check needs 40, so no second request goes out while page 2
        // is pending.
        if (view.getLastVisiblePosition() == view.getCount() - 1 && view.getCount() >= pageSize * currentPageIndex) {
            currentPageIndex++;
            getData(Task_More);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows in tab 0 open the evaluation screen; clicks in tab 1 and on the footer are
        // ignored.
        if (currentPostion == 0 && position < dataArray.size()) {
            Intent intent = new Intent(this, MSBPingjiaActvity.class);
            intent.putExtra("ProjectGuid", dataArray.get(position).ProjectGuid);
            startActivity(intent);
        }
    }
}
