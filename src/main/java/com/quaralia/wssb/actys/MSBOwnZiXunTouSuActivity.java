/*
 * Shows the user's own consultations, complaints or suggestions, chosen by the "type" extra, as a
 * paged list with search, pull-to-refresh and load-more. Every load goes through getData, which
 * starts a Task_GetAuditConsultList; the result comes back to refresh, which either replaces
 * dataArray (Task_Refresh) or appends to it (Task_More) and then shows or hides the empty hint and
 * the footer. currentPageIndex is shared by all of these: searches, pull-to-refresh and the return
 * from the add screen reset it to 1, and reaching the list's end raises it. Tapping a row opens
 * its detail page in a web view.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.wssb.action.MSBZiXunTouSunAction;
import com.quaralia.wssb.adapter.MSBZXTSAdapter;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.models.ZXTSListModel;
import com.quaralia.wssb.task.Task_GetAuditConsultList;
import com.quaralia.zjebs.constant.PageUrl;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MSBOwnZiXunTouSuActivity extends MOABaseActivity implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, BaseTask.BaseTaskCallBack {
    @InjectView(R.id.msb_zixuntousu_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @InjectView(R.id.msb_zixuntousu_listview)
    ListView listView;
    @InjectView(R.id.tv_tishi)
    TextView tvtishi;
    @InjectView(R.id.etKeyWord)
    EditText searchEt;

    /**
     * Its adapter is built over dataArray; refresh mutates that list in place and then notifies
     * the adapter.
     */
    private MSBZXTSAdapter zxtsAdapter;
    private List<ZXTSListModel> dataArray;
    /**
     * Rows asked for per request; a result is treated as a full page, meaning more may follow,
     * only when the list holds pageSize times the page count.
     */
    private int pageSize = 20;
    private ListFootLoadView footLoadView;
    /**
     * One-based number of the last page requested.
     */
    private int currentPageIndex = 1;
    /**
     * Set when the add screen is opened so that onResume reloads on return; each task result
     * clears it.
     */
    private boolean isToAdd;
    /**
     * Sent to the server as the consult type and also picks the title: "21" gives "My
     * consultations", "31" gives "My complaints", anything else "My suggestions".
     */
    private String type;

    /**
     * Task ids travel with each request and come back in refresh, where they choose between
     * replacing the list and appending to it.
     */
    private static final int Task_Refresh = 1;
    private static final int Task_More = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_own_zixuntousu_activity);
        // The starting intent must carry a "type" extra, since the comparisons below call equals
        // on it.
        type = getIntent().getStringExtra("type");
        isToAdd = false;
        if (type.equals("21")) {
            getNbBar().setNBTitle("我的咨询");
        } else if (type.equals("31")) {
            getNbBar().setNBTitle("我的投诉");
        } else {
            getNbBar().setNBTitle("我的建议");
        }
        // The right nav button reads "Add"; tapping it calls onNBRight.
        getNbBar().nbRightText.setText("新增");
        getNbBar().nbRightText.setVisibility(View.VISIBLE);
        initView();
        // The first load runs here with an empty keyword.
        searchClick();
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or the hardware search key; event is null
                // for keyboard actions, hence the check. Returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    searchClick();
                    return true;
                }
                return false;
            }
        });
    }

    private void initView() {
        dataArray = new ArrayList<ZXTSListModel>();
        zxtsAdapter = new MSBZXTSAdapter(this, dataArray);
        footLoadView = new ListFootLoadView(this);
        // The footer is added before setAdapter, which older Android versions require; it sits at
        // index dataArray.size(), which is why onItemClick ignores that position.
        listView.addFooterView(footLoadView);
        //设置Adapter
        listView.setAdapter(zxtsAdapter);
        //设置刷新进度颜色
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        // Pull-to-refresh reloads from page 1 without the loading dialog; refresh stops the
        // spinner.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //从第一页重新获取数据
                currentPageIndex = 1;
                getData(Task_Refresh);
            }
        });
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);

    }

    /**
     * 获取咨询投诉列表
     */
    private void getData(int taskId) {
        // Each request is built from the current state: the keyword in the search box, the page
        // size and page index as strings, and the user GUID read from local config.
        Task_GetAuditConsultList task = new Task_GetAuditConsultList(taskId, this);
        task.ConsultType = type;
        task.QUESTION = searchEt.getText().toString();
        task.PageSize = String.valueOf(pageSize);
        task.CurrentPageIndex = String.valueOf(currentPageIndex);
        task.UserGuid = FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
        task.start();
    }

    @OnClick(R.id.btSearch)
    public void searchClick() {
        // showLoading is paired with the hideLoading in refresh.
        showLoading();
        currentPageIndex = 1;
        getData(Task_Refresh);
    }

    @Override
    public void onNBRight() {
        super.onNBRight();
        isToAdd = true;
        Intent intent = new Intent(this, MSBZiXunTouSuActiviy.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, but isToAdd is still false then, so only
        // searchClick's load happens.
        if (isToAdd) {
            showLoading();
            currentPageIndex = 1;
            getData(Task_Refresh);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer. Example with pageSize 20: a full first page gives 20 rows
        // plus footer, count 21 >= 20, so page 2 is asked for; if page 1 had 12 rows, the footer
        // is gone, count 12 < 20, and nothing is requested.
        if (view.getLastVisiblePosition() == view.getCount() - 1) {
            if (view.getCount() >= pageSize * currentPageIndex) {
                currentPageIndex++;
                getData(Task_More);
            }
        }
    }

    /**
     * Paging is driven only by scroll-state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the footer view has no entry in the list
        if (position >= dataArray.size()) {
            return;
        }
        Intent intent = new Intent(this, BaseWebLoader.class);
        intent.putExtra("PAGE_TITLE", "详情");
        // The row's RowGuid is passed to the detail page as the infoID query parameter.
        intent.putExtra("PAGE_URL", PageUrl.PAGEURL_ZXDETAIL + "?infoID=" + dataArray.get(position).RowGuid);
        startActivity(intent);
    }

    @Override
    public void refresh(final int taskId, final Object obj) {
        // These run for every result, before the result is checked, so the dialog and the swipe
        // spinner stop even when a request fails.
        isToAdd = false;
        hideLoading();
        mSwipeLayout.setRefreshing(false);
        // A page that failed to load is asked for again at the next scroll; a reload has already
        // reset the index.
        if (taskId == Task_More && currentPageIndex > 1 && !MOACommonAction.checkReturn(obj, false, this)) {
            currentPageIndex--;
        }
        // deal holds the handling for the result, chosen by the task id given when the task was
        // created.
        new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {
            @Override
            public void deal() {
                switch (taskId) {
                    case Task_Refresh:
                        dataArray.clear();
                        dataArray.addAll(MSBZiXunTouSunAction.getZXTSList(obj));
                        // With no rows, the hint replaces the whole swipe layout, list included.
                        if (dataArray.size() <= 0) {
                            tvtishi.setVisibility(View.VISIBLE);
                            mSwipeLayout.setVisibility(View.GONE);
                        } else {
                            mSwipeLayout.setVisibility(View.VISIBLE);
                            tvtishi.setVisibility(View.GONE);
                        }
                        // The footer stays only while every requested page came back full.
                        // Example: page 1 with 20 rows, 20 < 20 is false, so the footer remains;
                        // with 12 rows it is removed and load-more stops.
                        if (dataArray.size() < pageSize * currentPageIndex) {
                            if (listView.getFooterViewsCount() > 0) {
                                listView.removeFooterView(footLoadView);
                            }
                        } else {
                            if (listView.getFooterViewsCount() < 1) {
                                listView.addFooterView(footLoadView);
                            }
                        }
                        zxtsAdapter.notifyDataSetChanged();
                        break;
                    case Task_More:
                        // A page asked for before a reload belongs to the old list.
                        if (currentPageIndex == 1) {
                            break;
                        }
                        // Appends the new page after the rows already shown.
                        dataArray.addAll(MSBZiXunTouSunAction.getZXTSList(obj));
                        if (dataArray.size() < pageSize * currentPageIndex) {
                            if (listView.getFooterViewsCount() > 0) {
                                listView.removeFooterView(footLoadView);
                            }
                        } else {
                            if (listView.getFooterViewsCount() < 1) {
                                listView.addFooterView(footLoadView);
                            }
                        }
                        zxtsAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        }, null, null, null).dealFlow();

    }
}
