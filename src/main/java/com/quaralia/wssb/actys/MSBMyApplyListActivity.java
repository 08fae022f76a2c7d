/*
 * Lists the user's applications page by page, with keyword search, pull-to-refresh, loading more
 * on scroll and swipe-to-delete. getData sends TaskName, PageIndex and PageSize to
 * MSBMyApplyAction.getApplyList. Its reply either replaces the list (page 1) or appends a page,
 * toggles the empty hint, and adds or removes the loading footer depending on whether a full page
 * came back. Search, refresh, onResume and a finished delete reset PageIndex to 1 before calling
 * getData, while reaching the list's end advances it.
 */
package com.quaralia.wssb.actys;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.controls.EpointToast;
import com.quaralia.frame.core.controls.FrmSearchBar;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBCommonAction;
import com.quaralia.wssb.action.MSBMyApplyAction;
import com.quaralia.wssb.adapter.MSBMyApplyListAdapter;
import com.quaralia.wssb.models.MyApplyListModel;
import com.google.gson.JsonObject;
import com.swipemenulistview.SwipeMenu;
import com.swipemenulistview.SwipeMenuCreator;
import com.swipemenulistview.SwipeMenuItem;
import com.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 办任务列表界面
 */
public class MSBMyApplyListActivity extends MOABaseActivity implements
		FrmSearchBar.SearchActionListener, AbsListView.OnScrollListener,
		SwipeMenuListView.OnMenuItemClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * PageSize rows are requested per call, and PageIndex is 1-based, so PageIndex*PageSize is the
	 * row count expected when every page loaded so far was full.
	 */
	private final int PageSize = 20;
	private int PageIndex = 1;
	private String TaskName = "";

	@InjectView(R.id.bsjd_srl)
	SwipeRefreshLayout srl;
	@InjectView(R.id.bsjd_lv)
	SwipeMenuListView lv;
	@InjectView(R.id.tv_tishi)
	TextView tvtishi;
	private ListFootLoadView footLoadView;
	private MSBMyApplyListAdapter adapter;
	SwipeMenuCreator creator;
	private List<MyApplyListModel> list;
	/**
	 * The row whose swipe menu was last tapped; deleteTask sends its ProjectGuid and removes it
	 * from list.
	 */
	private MyApplyListModel currentModel;

	@InjectView(R.id.etKeyWord)
	EditText searchEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getNbBar().nbTitle.setText("办事进度");
		setLayout(R.layout.msb_myapply_list_activity);

		// 搜索框处理
		new FrmSearchBar(getRootView(), this);
		// The keyboard's search action or search key restarts paging at page 1 with the typed
		// text; returning true consumes the action.
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean bReturn = false;
				// event is null for plain editor actions, so it is checked before its key code is
				// read.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
					TaskName = searchEdit.getText().toString();
					PageIndex = 1;
					showLoading();
					getData();
					bReturn = true;
				}
				return bReturn;
			}
		});

		// 滑动删除初始化设置
		footLoadView = new ListFootLoadView(this);
		lv.addFooterView(footLoadView);
		list = new ArrayList<MyApplyListModel>();
		adapter = new MSBMyApplyListAdapter(list, this);
		lv.setAdapter(adapter);
		creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {

				// Clearing first leaves the delete item as the menu's only entry, which
				// onMenuItemClick sees as index 0.
				menu.removeAllItem();
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()
						.getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
						0x25)));
				// set item width
				deleteItem
						.setWidth(MSBCommonAction.dp2px(90, getContext()));
				// set a icon
				deleteItem.setIcon(R.drawable.ic_delete);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		lv.setMenuCreator(creator);
		lv.setOnMenuItemClickListener(this);
		srl.setColorSchemeColors(Color.BLUE);
		srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Page 1 makes the reply in getData clear the old rows before adding the new ones.
				PageIndex = 1;
				getData();
			}
		});
		lv.setOnScrollListener(this);
		lv.setSwipeRefreshLayout(srl);
		lv.setOnItemClickListener(this); // listview item单击事件

		// Only the loading indicator starts here; the first request is made in onResume, which
		// runs after onCreate.
		showLoading();
	}

	public void deleteTask() {
		MSBMyApplyAction.deleteTask(new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(final Object o) {
				hideLoading();
				new FrmTaskDealFlow(MSBMyApplyListActivity.this,
						(JsonObject) o, new FrmTaskDealFlow.BusinessOperation() {

							@Override
							public void deal() {
								ToastUtil.toastShort(
										MSBMyApplyListActivity.this, "删除成功");
								list.remove(currentModel);
								adapter.notifyDataSetChanged();
								// The server's pages have moved up by one row, so the list is
								// loaded again.
								PageIndex = 1;
								getData();
							}
						}, null, null, null).dealFlow();
			}
		}, currentModel.ProjectGuid);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to this screen reloads from page 1, clearing the old rows first.
		PageIndex = 1;
		list.clear();
		adapter.notifyDataSetChanged();
		getData();
	}

	// 滑动监听
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 当view滑动到最后时
		if (view.getLastVisiblePosition() == view.getCount() - 1) {
			// getCount includes the footer. For example, 20 rows on page 1 plus the footer gives
			// 21 >= 20, so page 2 is requested; 7 rows and no footer gives 7 < 20, so nothing is
			// requested.
			if (view.getCount() >= PageIndex * PageSize) {
				// The footer is put back only when the list holds exactly full pages and was left
				// without one.
				if (list.size() == PageIndex * PageSize
						&& lv.getFooterViewsCount() <= 0)
					lv.addFooterView(footLoadView);

				PageIndex++;
				getData();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void search(String keyWord) {
		TaskName = keyWord;
		PageIndex = 1;
		showLoading();
		getData();
	}

	// 请求事项列表
	private void getData() {
		// page keeps the index this request was sent with, so the reply can be checked against
		// PageIndex, which other calls may have changed in the meantime.
		final int page = PageIndex;
		MSBMyApplyAction.getApplyList(new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(final Object o) {
				hideLoading();
				// A page asked for before a reload belongs to the old list; a page that failed to
				// load is asked for again at the next scroll.
				if (page > 1 && PageIndex == 1) {
					return;
				}
				if (page > 1 && !MOACommonAction.checkReturn(o, false, getActivity())) {
					PageIndex--;
				}
				new FrmTaskDealFlow(MSBMyApplyListActivity.this,
						(JsonObject) o, new FrmTaskDealFlow.BusinessOperation() {

							@Override
							public void deal() {
								srl.setRefreshing(false);

								// Rows are read from the ProjectInfo entries under ProjectList in
								// the reply.
								List<MyApplyListModel> temp = MOACommonAction
										.getListDataFromJson(o,
												MyApplyListModel.class,
												"ProjectList", "ProjectInfo");
								// A short page after page 1 marks the end; for example, page 3
								// returning 5 rows shows the no-more-data toast.
								if (temp.size() < PageSize && PageIndex > 1)
									EpointToast.showShort(getActivity(),
											"没有更多数据!");
								// Clearing on the reply instead of before the request keeps the
								// old rows on screen until new ones arrive.
								if (PageIndex == 1 && list.size() > 0)
									list.clear();
								list.addAll(temp);
								// An empty list hides the refresh layout and shows the hint text
								// in its place.
								if (list.size() <= 0) {
									srl.setVisibility(View.GONE);
									tvtishi.setVisibility(View.VISIBLE);
								} else {
									tvtishi.setVisibility(View.GONE);
									srl.setVisibility(View.VISIBLE);
								}
								// A page shorter than PageSize ends the list, so the footer is
								// dropped; a full page keeps or restores it, which also keeps
								// getCount high enough for the next scroll check.
								if (temp.size() < PageSize) {
									if (lv.getFooterViewsCount() > 0)
										lv.removeFooterView(footLoadView);
								} else {
									if (lv.getFooterViewsCount() < 1)
										lv.addFooterView(footLoadView);
								}
								adapter.notifyDataSetChanged();
							}
						}, null, null, null).dealFlow();
			}
		}, TaskName, "", PageIndex + "", PageSize + "");
	}

	// 删除回调
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {

		// currentModel is set before the switch so that deleteTask, run later from the dialog,
		// acts on this row.
		currentModel = list.get(position);
		switch (index) {
		case 0:
			// Only rows whose status says the online application was not submitted may be deleted;
			// any other row gets a toast and no dialog.
			if (!currentModel.Status.equals("外网申报未提交")) {
				ToastUtil.toastShort(this, "此办件不能删除");
				break;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定删除吗?");
			builder.setTitle("提示");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The loading indicator shown here is hidden in the delete reply.
							showLoading();
							deleteTask();
						}
					});
			builder.setNegativeButton("取消", null);
			builder.create().show();
			break;
		}
	}

	// 列表条目
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// the footer view has no entry in the list
		if (position >= list.size()) {
			return;
		}
		MyApplyListModel model = list.get(position);
		// An unsubmitted row reopens the application screen with from set to banjian, and any
		// other row opens the detail screen with its status passed as type.
		if (model.Status.equals("外网申报未提交")) {
			Intent intent = new Intent(this, MSBShenBaoActivity.class);
			intent.putExtra("from", "banjian");
			intent.putExtra("ProjectGuid", model.ProjectGuid);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, MSBBanJianDetailActivity.class);
			intent.putExtra("ProjectGuid", model.ProjectGuid);
			intent.putExtra("type", model.Status);
			startActivity(intent);
		}
	}
}
