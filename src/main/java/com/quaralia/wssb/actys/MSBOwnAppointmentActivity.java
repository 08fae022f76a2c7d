/*
 * Shows the appointments of the user whose guid is stored in config, in two tabs, current and
 * history, each a swipe-refresh list backed by one shared row list and one shared adapter.
 * changeTap picks the tab, shows its views and starts a first-page load. getData sends a paged
 * list request whose reply comes back through refresh, which replaces the rows on a reload or
 * appends them for a further page, and then shows or hides the loading footer. Scrolling to the
 * end asks for the next page. In the current tab a swipe menu cancels an appointment after
 * confirmation and then reloads. currentPostion, currentPageIndex and dataArray are shared by all
 * these paths.
 */
package com.quaralia.wssb.actys;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBCommonAction;
import com.quaralia.wssb.action.MSBYuYueAction;
import com.quaralia.wssb.adapter.MSBAppointmentAdapter;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.models.AppointmentListModel;
import com.quaralia.wssb.task.Task_deleteAppointment;
import com.quaralia.wssb.task.Task_getAppointmentList;
import com.google.gson.JsonObject;
import com.swipemenulistview.SwipeMenu;
import com.swipemenulistview.SwipeMenuCreator;
import com.swipemenulistview.SwipeMenuItem;
import com.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own callback for the delete task, the scroll listener for both lists and the
 * swipe-menu click listener for the first list; item clicks do nothing.
 */
public class MSBOwnAppointmentActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener {
	@InjectView(R.id.msb_yuyue_swipeRefreshLayout)
	SwipeRefreshLayout mSwipeLayout;
	@InjectView(R.id.msb_yuyue_listview)
	SwipeMenuListView listView;

	@InjectView(R.id.msb_yuyue_swipeRefreshLayout2)
	SwipeRefreshLayout mSwipeLayout2;

	@InjectView(R.id.tv_tishi)
	TextView tvtishi;

	@InjectView(R.id.msb_yuyue_listview2)
	SwipeMenuListView listView2;

	@InjectView(R.id.msb_yuyue_btn1)
	Button yuyueBtn;

	@InjectView(R.id.msb_yuyue_btn2)
	Button historyBtn;

	@InjectView(R.id.msb_yuye_iv1)
	ImageView yuyueIv;

	@InjectView(R.id.msb_yuyue_iv2)
	ImageView historyIv;

	private ListFootLoadView footLoadView;
	// Each list needs its own footer: a view can be laid out in one list only.
	private ListFootLoadView footLoadView2;
	/**
	 * Holds the rows of whichever tab is showing; both lists read it through the same adapter, so
	 * switching tabs reloads it from page one.
	 */
	private List<AppointmentListModel> dataArray;
	private MSBAppointmentAdapter appointmentAdapter;
	SwipeMenuCreator creator;
	/**
	 * Lets the first changeTap(0) from onCreate load data even though currentPostion already
	 * starts at 0.
	 */
	private boolean firstIn = true;

	// 分页属性
	private int pageSize = 20;
	/**
	 * Highest page asked for so far, starting at 1; pageSize * currentPageIndex is the row count
	 * that full pages would hold, and refresh and the scroll listener use it to decide whether
	 * more rows remain.
	 */
	private int currentPageIndex = 1;

	// 当前是显示历史记录还是显示当前数据
	private int currentPostion;

	// 记录要删除的项
	private int deletePostion;

	/**
	 * Task ids passed to each task and handed back to refresh, which uses them to choose how the
	 * reply is applied.
	 */
	private static final int Task_Refresh = 1;
	private static final int Task_More = 2;
	private static final int Task_Delete = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setLayout(R.layout.msb_own_appointment_activity);
		this.getNbBar().setNBTitle("我的预约");
		initView();
		changeTap(0);
	}

	private void initView() {
		dataArray = new ArrayList<AppointmentListModel>();
		appointmentAdapter = new MSBAppointmentAdapter(this, dataArray, currentPostion);
		footLoadView = new ListFootLoadView(this);
		footLoadView2 = new ListFootLoadView(this);
		// Footers are added before setAdapter because older list views accept a footer only then;
		// refresh later removes or re-adds them.
		listView.addFooterView(footLoadView);
		listView.setAdapter(appointmentAdapter);
		listView2.addFooterView(footLoadView2);
		listView2.setAdapter(appointmentAdapter);

		// 设置刷新样式
		mSwipeLayout.setColorSchemeColors(Color.BLUE);
		// A pull always reloads from page 1, so the footer test in refresh compares the row count
		// against a single page.
		mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				currentPageIndex = 1;
				getData(Task_Refresh);
			}
		});
		mSwipeLayout2.setColorSchemeColors(Color.BLUE);
		mSwipeLayout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				currentPageIndex = 1;
				getData(Task_Refresh);
			}
		});
		// 设置删除按钮样式
		creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				// Clears any earlier items so each created menu holds only the one delete button
				// at index 0, which is the index onMenuItemClick expects.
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
		// Only the current-tab list gets the delete menu and the menu click listener; history rows
		// cannot be swiped to delete.
		listView.setMenuCreator(creator);

		listView.setOnMenuItemClickListener(this);
		listView.setOnScrollListener(this);
		listView2.setOnScrollListener(this);

		listView.setSwipeRefreshLayout(mSwipeLayout);
		listView2.setSwipeRefreshLayout(mSwipeLayout2);
		listView.setOnItemClickListener(this);
		listView2.setOnItemClickListener(this);
	}

	@OnClick(R.id.msb_yuyue_btn1)
	public void ownTapClick() {
		changeTap(0);
	}

	@OnClick(R.id.msb_yuyue_btn2)
	public void historyClick() {
		changeTap(1);
	}

	private void changeTap(int postion) {
		// Tapping the tab already shown does nothing, so no duplicate load is started.
		if (currentPostion != postion || firstIn) {
			firstIn = false;
			currentPostion = postion;
			if (postion == 0) {
				yuyueBtn.setTextColor(this.getResources().getColor(R.color.daoqilan));
				historyBtn.setTextColor(this.getResources().getColor(R.color.list_text_gray));
				yuyueIv.setVisibility(View.VISIBLE);
				historyIv.setVisibility(View.GONE);
				mSwipeLayout.setVisibility(View.VISIBLE);
				mSwipeLayout2.setVisibility(View.GONE);
			} else if (postion == 1) {
				yuyueBtn.setTextColor(this.getResources().getColor(R.color.list_text_gray));
				historyBtn.setTextColor(this.getResources().getColor(R.color.daoqilan));
				yuyueIv.setVisibility(View.GONE);
				historyIv.setVisibility(View.VISIBLE);
				mSwipeLayout.setVisibility(View.GONE);
				mSwipeLayout2.setVisibility(View.VISIBLE);
			}
			showLoading();
			currentPageIndex = 1;
			getData(Task_Refresh);
		}

	}

	private void getData(int taskId) {
		// Both tabs share dataArray, so a reply that comes after its tab was left is dropped.
		final int tab = currentPostion;
		Task_getAppointmentList task = new Task_getAppointmentList(taskId, new BaseTask.BaseTaskCallBack() {
			@Override
			public void refresh(int id, Object obj) {
				if (tab == currentPostion) {
					MSBOwnAppointmentActivity.this.refresh(id, obj);
				}
			}
		});
		task.UserGuid = FrmDBService.getConfigValue(MSBConfigKeys.userGuid);
		task.CurrentPageIndex = String.valueOf(currentPageIndex);
		task.PageSize = String.valueOf(pageSize);
		// ShowType is the only request field that differs between the tabs; the page values are
		// sent as strings.
		if (currentPostion == 0) {
			task.ShowType = "yjyy";
		} else {
			task.ShowType = "";
		}
		task.start();
	}

	@Override
	public void refresh(final int taskId, final Object obj) {
		hideLoading();
		// A page that failed to load is asked for again at the next scroll; a reload has already
		// reset the index.
		if (taskId == Task_More && currentPageIndex > 1 && !MOACommonAction.checkReturn(obj, false, this)) {
			currentPageIndex--;
		}
		// The reply is applied to the tab showing now; getData's wrapper has already dropped
		// replies for a tab that was left, while the delete task calls refresh directly.
		if (currentPostion == 0) {
			mSwipeLayout.setRefreshing(false);
			new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {
				@Override
				public void deal() {
					switch (taskId) {
					case Task_Refresh:
						// A reload clears the list first, so rows from earlier pages or from the
						// other tab never stay behind.
						dataArray.clear();
						dataArray.addAll(MSBYuYueAction.getAppintmentList(obj));
						if (dataArray.size() <= 0) {
							mSwipeLayout.setVisibility(View.GONE);
							tvtishi.setVisibility(View.VISIBLE);
						} else {
							tvtishi.setVisibility(View.GONE);
							mSwipeLayout.setVisibility(View.VISIBLE);
						}
						// 若还有更多数据则显示footloadview
						if (dataArray.size() < pageSize * currentPageIndex) {
							if (listView.getFooterViewsCount() > 0) {
								listView.removeFooterView(footLoadView);
							}
						} else {
							if (listView.getFooterViewsCount() < 1) {
								listView.addFooterView(footLoadView);
							}
						}
						// The adapter serves both lists, so it is told the tab before it redraws.
						appointmentAdapter.setCurrentPosition(currentPostion);
						appointmentAdapter.notifyDataSetChanged();
						break;
					case Task_More:
						// A page asked for before a reload belongs to the old list.
						if (currentPageIndex == 1) {
							break;
						}
						dataArray.addAll(MSBYuYueAction.getAppintmentList(obj));
						// 若还有更多数据则显示footloadview
						if (dataArray.size() < pageSize * currentPageIndex) {
							if (listView.getFooterViewsCount() > 0) {
								listView.removeFooterView(footLoadView);
							}
						} else {
							if (listView.getFooterViewsCount() < 1) {
								listView.addFooterView(footLoadView);
							}
						}
						appointmentAdapter.setCurrentPosition(currentPostion);
						appointmentAdapter.notifyDataSetChanged();
						break;
					case Task_Delete:
						// deletePostion is the row index saved in onMenuItemClick; the row is
						// removed locally so it disappears before the reload below returns.
						dataArray.remove(deletePostion);
						appointmentAdapter.notifyDataSetChanged();
						ToastUtil.toastShort(MSBOwnAppointmentActivity.this, "取消预约成功");
						// The server's pages have moved up by one row, so the list is loaded again.
						currentPageIndex = 1;
						getData(Task_Refresh);
						break;
					}
				}
			}, null, null, null).dealFlow();
		} else if (currentPostion == 1) {
			// The history tab mirrors the current-tab handling on listView2 and its own footer; it
			// has no delete case, since history rows have no delete menu.
			mSwipeLayout2.setRefreshing(false);
			new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {
				@Override
				public void deal() {
					switch (taskId) {
					case Task_Refresh:
						dataArray.clear();
						dataArray.addAll(MSBYuYueAction.getAppintmentList(obj));
						if (dataArray.size() <= 0) {
							mSwipeLayout2.setVisibility(View.GONE);
							tvtishi.setVisibility(View.VISIBLE);
						} else {
							tvtishi.setVisibility(View.GONE);
							mSwipeLayout2.setVisibility(View.VISIBLE);
						}
						// 若还有更多数据则显示footloadview
						if (dataArray.size() < pageSize * currentPageIndex) {
							if (listView2.getFooterViewsCount() > 0) {
								listView2.removeFooterView(footLoadView2);
							}
						} else {
							if (listView2.getFooterViewsCount() < 1) {
								listView2.addFooterView(footLoadView2);
							}
						}
						appointmentAdapter.setCurrentPosition(currentPostion);
						appointmentAdapter.notifyDataSetChanged();
						break;
					case Task_More:
						// A page asked for before a reload belongs to the old list.
						if (currentPageIndex == 1) {
							break;
						}
						dataArray.addAll(MSBYuYueAction.getAppintmentList(obj));
						// 若还有更多数据则显示footloadview
						if (dataArray.size() < pageSize * currentPageIndex) {
							if (listView2.getFooterViewsCount() > 0) {
								listView2.removeFooterView(footLoadView2);
							}
						} else {
							if (listView2.getFooterViewsCount() < 1) {
								listView2.addFooterView(footLoadView2);
							}
						}
						appointmentAdapter.setCurrentPosition(currentPostion);
						appointmentAdapter.notifyDataSetChanged();
						break;
					}
				}
			}, null, null, null).dealFlow();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 加载更多
		if (view.getLastVisiblePosition() == view.getCount() - 1) {
			// Loads more only when the list holds at least full pages: at page 1 with 20 rows plus
			// the footer, a count of 21 ≥ 20 asks for page 2; with 12 rows and no footer, 12 < 20
			// and nothing is sent.
			if (view.getCount() >= pageSize * currentPageIndex) {
				currentPageIndex = currentPageIndex + 1;
				getData(Task_More);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		switch (index) {
		case 0:
			// Saved in a field because the dialog's confirm button runs later, outside this call.
			deletePostion = position;
			// delete
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定删除吗?");
			builder.setTitle("提示");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					showLoading();
					Task_deleteAppointment task = new Task_deleteAppointment(Task_Delete, MSBOwnAppointmentActivity.this);
					// The row is read when the user confirms, so the guid comes from dataArray as
					// it stands then; the task reports to this activity directly, without the tab
					// check that getData adds.
					task.AppointmentGuid = dataArray.get(deletePostion).AppointmentGuid;
					task.start();
				}
			});
			builder.setNegativeButton("取消", null);
			builder.create().show();
			break;
		}
	}
}
