/*
 * Searches service items by name and lists them page by page. On creation it loads a hot-item
 * list, which it keeps a copy of in hotArray, with pull-to-refresh disabled. A keyword search,
 * from the button or the keyboard's search key, hides the hot label, enables refresh and loads
 * page 1. Scrolling to the end of a full list asks for the next page. refresh routes each reply by
 * task id to seed, replace or extend dataArray, the list the adapter shows. An empty search brings
 * back the saved hot list.
 */
package com.quaralia.wssb.frags;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.action.MSBBanShiAction;
import com.quaralia.wssb.actys.MSBShiXiangDetailActivity;
import com.quaralia.wssb.adapter.MSBSearchAdapter;
import com.quaralia.wssb.models.ShiXiangModel;
import com.quaralia.wssb.task.Task_GetHotTaskNoType;
import com.quaralia.wssb.task.Task_GetTaskList;
import com.google.gson.JsonObject;
import com.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class MSBSearchFragment extends MOABaseFragment implements
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener, BaseTask.BaseTaskCallBack,
        View.OnClickListener {

    /**
     * Task ids that refresh switches on to decide whether a reply seeds, replaces or extends the
     * list.
     */
    private static final int Task_GetHotTaskNoTypeID = 1;
    private static final int Task_Refresh = 2;
    private static final int Task_More = 3;

    private SwipeRefreshLayout searchLayout;
    private SwipeMenuListView listView;
    private ListFootLoadView footLoadView;

    private MSBSearchAdapter searchAdapter;
    private EditText searchEdit;
    private TextView hotTv;
    private Button searchBtn;

    /**
     * currentPageIndex is the last page asked for. A list is treated as possibly having more pages
     * while it holds at least pageSize * currentPageIndex rows; for example, 40 rows on page 2
     * keeps paging on.
     */
    private int pageSize = 20;
    private int currentPageIndex = 1;

    /**
     * The adapter is built on dataArray, so it is changed in place and followed by
     * notifyDataSetChanged. hotArray keeps the hot list for restoring after an empty search.
     */
    private List<ShiXiangModel> dataArray, hotArray;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLayout(R.layout.msb_searchfragment);
        getNbBar().setNBTitle("事项搜索");
        hotTv = (TextView) findViewById(R.id.msb_hot_shixiang_tv);
        searchLayout = (SwipeRefreshLayout) findViewById(R.id.msb_search_swipeRefreshLayout);
        // Pull-to-refresh stays off until a keyword search turns it on, so pulling the hot list
        // does nothing.
        searchLayout.setEnabled(false);
        listView = (SwipeMenuListView) findViewById(R.id.msb_search_listview);
        searchEdit = (EditText) findViewById(R.id.etKeyWord);
        searchBtn = (Button) findViewById(R.id.btSearch);
        searchBtn.setOnClickListener(this);

        dataArray = new ArrayList<ShiXiangModel>();
        hotArray = new ArrayList<ShiXiangModel>();

        searchAdapter = new MSBSearchAdapter(getActivity(), dataArray);
        // initEvent adds the footer before setAdapter; older Android versions require footers to
        // be added before the adapter is set.
        initEvent();

        listView.setAdapter(searchAdapter);
        listView.setOnItemClickListener(this);
        listView.setSwipeRefreshLayout(searchLayout);

        getHotData();

        // Either the keyboard's search action or a hardware search key starts the search;
        // returning true consumes the event.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    searchClick();
                    result = true;
                }
                return result;
            }
        });
    }

    /**
     * Loading is hidden again in refresh when the reply arrives.
     */
    private void getHotData() {
        showLoading();
        Task_GetHotTaskNoType task = new Task_GetHotTaskNoType(Task_GetHotTaskNoTypeID, this);
        task.start();
    }

    /**
     * The taskId passed in decides whether refresh replaces or appends the rows. The keyword is
     * the raw edit text, and the page index and page size are sent as strings.
     */
    private void getSearchData(int taskId) {
        Task_GetTaskList task = new Task_GetTaskList(taskId, this);
        task.ApplyerType = "";
        task.TaskName = searchEdit.getText().toString();
        task.searchCondition = "";
        task.CurrentPageIndex = String.valueOf(currentPageIndex);
        task.PageSize = String.valueOf(pageSize);
        task.start();
    }

    /**
     * A pull refresh restarts at page 1 with the current keyword.
     */
    private void initEvent() {
        footLoadView = new ListFootLoadView(getActivity());
        listView.addFooterView(footLoadView);
        searchLayout
                .setColorSchemeColors(android.graphics.Color.BLUE);
        searchLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                getSearchData(Task_Refresh);
            }
        });
        listView.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (view.getLastVisiblePosition() == view.getCount() - 1
                    && view.getCount() >= pageSize * currentPageIndex) {
                currentPageIndex++;
                getSearchData(Task_More);
            }
        }
    }

    /**
     * Only the idle state matters, so nothing happens during scrolling.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // the footer view has no entry in the list
        if (position >= dataArray.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(),
                MSBShiXiangDetailActivity.class);
        intent.putExtra("TaskGuid", dataArray.get(position).TaskGuid);
        intent.putExtra("Isfw", dataArray.get(position).Isfw);
        if (dataArray.get(position).Isurl.equals("true")) {
            intent.putExtra("url", dataArray.get(position).Url);
        }
        startActivity(intent);
    }

    @Override
    public void refresh(final int taskId, final Object obj) {
        hideLoading();
        searchLayout.setRefreshing(false);
        // A page that failed to load is asked for again at the next scroll; a reload has already
        // reset the index.
        if (taskId == Task_More && currentPageIndex > 1 && !MOACommonAction.checkReturn(obj, false, getActivity())) {
            currentPageIndex--;
        }
        new FrmTaskDealFlow((BaseActivity) getActivity(), (JsonObject) obj,
                new FrmTaskDealFlow.BusinessOperation() {

                    @Override
                    public void deal() {
                        switch (taskId) {
                            case Task_GetHotTaskNoTypeID:
                                // The reply is parsed twice, once for the shown list and once for
                                // the saved copy. The footer is removed because the hot list is
                                // not paged.
                                dataArray.addAll(MSBBanShiAction
                                        .getHotShiXiangList(obj));
                                hotArray.addAll(MSBBanShiAction
                                        .getHotShiXiangList(obj));
                                searchAdapter.notifyDataSetChanged();
                                listView.removeFooterView(footLoadView);
                                break;
                            case Task_Refresh:
                                dataArray.clear();
                                dataArray.addAll(MSBBanShiAction
                                        .getSearchList(obj));
                                // An empty result shows the tv_tishi hint in place of the list.
                                if (dataArray.size() <= 0) {
                                    findViewById(R.id.tv_tishi).setVisibility(View.VISIBLE);
                                    searchLayout.setVisibility(View.GONE);
                                } else {
                                    searchLayout.setVisibility(View.VISIBLE);
                                    findViewById(R.id.tv_tishi).setVisibility(View.GONE);
                                }
                                // Fewer rows than pageSize * currentPageIndex means the last page
                                // has arrived, so the footer is removed. For example, 12 rows on
                                // page 1 is less than 20. Otherwise the footer is re-added if
                                // missing so that paging can continue.
                                if (dataArray.size() < pageSize
                                        * currentPageIndex) {
                                    if (listView.getFooterViewsCount() > 0) {
                                        listView.removeFooterView(footLoadView);
                                    }
                                } else {
                                    if (listView.getFooterViewsCount() < 1) {
                                        listView.addFooterView(footLoadView);
                                    }
                                }
                                searchAdapter.notifyDataSetChanged();
                                break;
                            case Task_More:
                                // A page asked for before a reload belongs to the old list.
                                if (currentPageIndex == 1) {
                                    break;
                                }
                                // Appends the new page to the rows already shown.
                                dataArray.addAll(MSBBanShiAction
                                        .getSearchList(obj));
                                if (dataArray.size() < pageSize
                                        * currentPageIndex) {
                                    if (listView.getFooterViewsCount() > 0) {
                                        listView.removeFooterView(footLoadView);
                                    }
                                } else {
                                    if (listView.getFooterViewsCount() < 1) {
                                        listView.addFooterView(footLoadView);
                                    }
                                }
                                searchAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                }, null, null, null).dealFlow();
    }

    /**
     * An empty keyword with the hot label showing only warns. An empty keyword after a search
     * restores the hot list, turns refresh off, drops the footer and shows the label again. Any
     * keyword starts a fresh search from page 1.
     */
    private void searchClick() {
        if (hotTv.getVisibility() == View.VISIBLE
                && searchEdit.getText().toString().isEmpty()) {
            ToastUtil.toastShort(getActivity(), "搜索内容不能为空");
        } else if (hotTv.getVisibility() == View.GONE
                && searchEdit.getText().toString().isEmpty()) {
            dataArray.clear();
            dataArray.addAll(hotArray);
            searchAdapter.notifyDataSetChanged();
            searchLayout.setEnabled(false);
            listView.removeFooterView(footLoadView);
            searchLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_tishi).setVisibility(View.GONE);
            hotTv.setVisibility(View.VISIBLE);
        } else {
            showLoading();
            searchLayout.setEnabled(true);
            hotTv.setVisibility(View.GONE);
            if (footLoadView == null) {
                initEvent();
            }
            // Each new keyword starts again from the first page.
            currentPageIndex = 1;
            getSearchData(Task_Refresh);
        }
    }

    /**
     * Only the search button is registered here.
     */
    @Override
    public void onClick(View v) {
        if (v == searchBtn) {
            searchClick();
            
        }
    }
}
