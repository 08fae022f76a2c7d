/*
 * Shows the user's saved items as a paged list with pull-to-refresh, loading of further pages on
 * scroll, and swipe-to-delete. Every request goes through getData, which builds a network task
 * from the current page index. refresh receives that task's result together with the task id, and
 * the id picks the branch that replaces, extends or prunes dataArray. currentPageIndex and the
 * footer view are shared between the scroll listener and refresh: the footer stays only while the
 * loaded rows fill every page asked for, and its presence is what lets the scroll listener ask for
 * the next page. A confirmed delete removes the row and then reloads from page one.
 */
package com.quaralia.wssb.actys;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBCollectAction;
import com.quaralia.wssb.action.MSBCommonAction;
import com.quaralia.wssb.adapter.MSBCollectAdapter;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.models.OwnFavoutiteModel;
import com.quaralia.wssb.task.Task_GetCollectionTaskInfo;
import com.quaralia.wssb.task.Task_deleteCollection;
import com.google.gson.JsonObject;
import com.swipemenulistview.SwipeMenu;
import com.swipemenulistview.SwipeMenuCreator;
import com.swipemenulistview.SwipeMenuItem;
import com.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class MSBOwnCollectActivity extends MOABaseActivity implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, BaseTask.BaseTaskCallBack, SwipeMenuListView.OnMenuItemClickListener {

    /**
     * Task ids are handed to each task and come back in refresh, where they choose between
     * replacing the list, appending a page and removing a deleted row.
     */
    private static final int Task_Refresh = 1;

    private static final int Task_More = 2;
    private static final int Task_Delete = 3;

    @InjectView(R.id.msb_collect_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;

    @InjectView(R.id.msb_collect_listview)
    SwipeMenuListView listView;

    @InjectView(R.id.tv_tishi)
    TextView tvtishi;

    private ListFootLoadView footLoadView;

    private List<OwnFavoutiteModel> dataArray;
    private MSBCollectAdapter collectAdapter;
    /**
     * Rows per page. A list holding at least pageSize * currentPageIndex rows is taken to have
     * more pages: 40 rows after two pages keeps the footer, while 35 rows removes it.
     */
    private int pageSize = 20;
    /**
     * One-based number of the last page asked for; onCreate starts at 1, and both pull-to-refresh
     * and a delete set it back to 1 before calling getData.
     */
    private int currentPageIndex = 1;

    /**
     * Row index chosen in the swipe menu. It is read both when the delete task is built and when
     * its result removes the row, so it must still point at that row when the response arrives.
     */
    private int deletePostion;
    SwipeMenuCreator creator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_own_collect_activity);
        getNbBar().setNBTitle("我的收藏");
        initView();
        showLoading();
        getData(Task_Refresh);
    }

    private void initView() {
        dataArray = new ArrayList<>();
        collectAdapter = new MSBCollectAdapter(this, dataArray);
        footLoadView = new ListFootLoadView(this);
        // The footer is added before setAdapter, which older Android releases require; after this,
        // refresh only removes and re-adds it.
        listView.addFooterView(footLoadView);
        listView.setAdapter(collectAdapter);
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset before fetching, so the request asks for page 1 and the
                // Task_Refresh branch applies the footer rule against a single page.
                currentPageIndex = 1;
                getData(Task_Refresh);
            }
        });

        creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // Clearing first leaves exactly one delete item in the menu each time create runs.
                menu.removeAllItem();
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity().getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(MSBCommonAction.dp2px(90, getContext()));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);

        listView.setOnMenuItemClickListener(this);

        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        listView.setOnScrollListener(this);
        listView.setSwipeRefreshLayout(mSwipeLayout);
        listView.setOnItemClickListener(this);

    }

    private void getData(int taskId) {
        // The page index and size are read from the fields when the task is built, so callers must
        // set currentPageIndex before calling; taskId is the value refresh later switches on.
        Task_GetCollectionTaskInfo task = new Task_GetCollectionTaskInfo(taskId, this);
        task.AccountGuid = FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
        task.CurrentPageIndex = String.valueOf(currentPageIndex);
        task.PageSize = String.valueOf(pageSize);
        task.ClientType = "2";
        task.TaskName = "";
        task.start();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer. With 20 rows plus the footer on page 1, the count is 21,
        // which is at least 20, so page 2 is requested. While that request is pending, the check
        // needs 40, which stops a second request for the same page. Once the footer is removed,
        // the rows are below the threshold, so no further pages are asked for.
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
        // the footer view has no entry in the list
        if (position >= dataArray.size()) {
            return;
        }
        Intent intent = new Intent(this, MSBShiXiangDetailActivity.class);
        intent.putExtra("TaskGuid", dataArray.get(position).TaskGuid);
        startActivity(intent);
    }

    @Override
    public void refresh(final int taskId, final Object obj) {
        // Both the loading indicator and the pull indicator are cleared before the task id is
        // examined, whichever task finished.
        hideLoading();
        mSwipeLayout.setRefreshing(false);
        // A page that failed to load is asked for again at the next scroll; a reload has already
        // reset the index.
        if (taskId == Task_More && currentPageIndex > 1 && !MOACommonAction.checkReturn(obj, false, this)) {
            currentPageIndex--;
        }
        // The per-task handling lives in deal(), which is handed to FrmTaskDealFlow together with
        // obj; taskId and obj are final so the anonymous class can read them.
        new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {

            @Override
            public void deal() {

                switch (taskId) {
                    case Task_Refresh:
                        // A reload replaces the whole list, and the empty hint and the list swap
                        // visibility so that exactly one of them shows.
                        dataArray.clear();
                        dataArray.addAll(MSBCollectAction.getCollectList(obj));
                        if (dataArray.size() > 0) {
                            mSwipeLayout.setVisibility(View.VISIBLE);
                            tvtishi.setVisibility(View.GONE);
                        } else {
                            tvtishi.setVisibility(View.VISIBLE);
                            mSwipeLayout.setVisibility(View.GONE);
                        }
                        // With currentPageIndex at 1, this compares against one page: 12 rows drop
                        // the footer, while 20 rows keep or restore it so the scroll listener can
                        // ask for page 2.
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
                        collectAdapter.notifyDataSetChanged();
                        break;

                    case Task_More:
                        // A page asked for before a reload belongs to the old list.
                        if (currentPageIndex == 1) {
                            break;
                        }
                        // A later page is appended. For example, page 3 returning 5 rows gives 45,
                        // which is less than 60, so the footer goes and further loads end.
                        dataArray.addAll(MSBCollectAction.getCollectList(obj));
                        if (dataArray.size() < pageSize * currentPageIndex) {
                            if (listView.getFooterViewsCount() > 0) {
                                listView.removeFooterView(footLoadView);
                            }
                        } else {
                            if (listView.getFooterViewsCount() < 1) {
                                listView.addFooterView(footLoadView);
                            }
                        }
                        collectAdapter.notifyDataSetChanged();
                        break;
                    case Task_Delete:
                        // deletePostion was set in onMenuItemClick; the row is dropped at once so
                        // the screen updates before the reload below answers.
                        dataArray.remove(deletePostion);
                        collectAdapter.notifyDataSetChanged();
                        if (dataArray.size() > 0) {
                            mSwipeLayout.setVisibility(View.VISIBLE);
                            tvtishi.setVisibility(View.GONE);
                        } else {
                            tvtishi.setVisibility(View.VISIBLE);
                            mSwipeLayout.setVisibility(View.GONE);
                        }

                        // The server's pages have moved up by one row, so the list is loaded
                        // again.
                        currentPageIndex = 1;
                        getData(Task_Refresh);
                        break;
                }
            }
        }, null, null, null).dealFlow();

    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Kept in a field because both the dialog callback and the later Task_Delete result need
        // it.
        deletePostion = position;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要删除吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoading();
                Task_deleteCollection task = new Task_deleteCollection(Task_Delete, MSBOwnCollectActivity.this);
                // The task carries the row's ClientIdentifier, read when the user confirms rather
                // than when the menu item was tapped.
                task.ClientIdentifier = dataArray.get(deletePostion).ClientIdentifier;
                task.AccountGuid = FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
                task.start();
            }
        });
        // The negative button has no listener, so cancelling only closes the dialog and leaves
        // deletePostion set but unused.
        builder.setNegativeButton("取消", null);
        builder.create().show();

    }
}
