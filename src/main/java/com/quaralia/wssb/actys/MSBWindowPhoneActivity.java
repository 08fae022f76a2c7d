/*
 * Shows a searchable, paged phone directory of service windows, with an alphabet side bar, and
 * places calls from it. onCreate binds the views and starts a reload task. Replies come back
 * through refresh, where the task id chooses between replacing the list and appending a page. Both
 * paths give each entry a sort letter, sort the shared dataArray and decide whether the load-more
 * footer stays. Scrolling to the bottom asks for the next page, pull-to-refresh and search reset
 * currentPageIndex to 1 and reload, and tapping an entry offers its numbers in a dialog.
 */
package com.quaralia.wssb.actys;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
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
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.HanzhisToPinYin;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.utils.PinyinComparator;
import com.quaralia.mobileoa.utils.SideBar;
import com.quaralia.wssb.action.MSBWindowAction;
import com.quaralia.wssb.adapter.MSBWindowAdapter;
import com.quaralia.wssb.models.WindowPhoneModel;
import com.quaralia.wssb.task.Task_GetAuditWindowList;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * WSSB->MSBWindowPhoneActivity
 * 
 * 窗口电话
 */

public class MSBWindowPhoneActivity extends MOABaseActivity implements
		BaseTask.BaseTaskCallBack, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {
	/**
	 * Task ids passed to the request and handed back to refresh, where they select replace
	 * (refresh) or append (more).
	 */
	private final static int TASKWINDOWREFRESH = 1;
	private final static int TASKWINDOWMORE = 2;
	public static final int pageSize = 20;
	/**
	 * One-based page last requested; getData reads it, so it must be set before each call.
	 */
	private int currentPageIndex = 1;
	@InjectView(R.id.etKeyWord)
	EditText searchEdit;
	@InjectView(R.id.msb_window_listview)
	ListView listView;
	@InjectView(R.id.msb_window_swipeRefreshLayout)
	SwipeRefreshLayout mSwipeLayout;
	private List<WindowPhoneModel> dataArray;
	private SideBar sideBar;
	private TextView dialog;
	private MSBWindowAdapter windowAdapter;
	private PinyinComparator pinyinComparator;
	private ListFootLoadView footLoadView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_msbwindow_phone_activity);
		getNbBar().setNBTitle("窗口电话");
		initView();
		initEvent();
		showLoading();
		getData(TASKWINDOWREFRESH);
	}

	private void initEvent() {
		mSwipeLayout
				.setColorSchemeColors(Color.BLUE);
		mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						currentPageIndex = 1;
						getData(TASKWINDOWREFRESH);
					}
				});
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Builds the list request from the current keyword, page index and page size, so callers set
	 * currentPageIndex first; the reply arrives in refresh with the same taskid.
	 */
	private void getData(int taskid) {
		Task_GetAuditWindowList task = new Task_GetAuditWindowList(taskid, this);
		task.WindowName = searchEdit.getText().toString();
		task.CurrentPageIndex = String.valueOf(currentPageIndex);
		task.PageSize = String.valueOf(pageSize);
		task.start();
	}

	private void initView() {
		sideBar = (SideBar) findViewById(R.id.msb_window_show_sidrbar);
		dialog = (TextView) findViewById(R.id.msb_window_show_A);
		sideBar.setTextView(dialog);
		dataArray = new ArrayList<>();
		windowAdapter = new MSBWindowAdapter(this, dataArray);
		footLoadView=new ListFootLoadView(this);
		// The footer is added before setAdapter, and refresh later removes or re-adds it depending
		// on whether a full page came back.
		listView.addFooterView(footLoadView);
		listView.setAdapter(windowAdapter);
		pinyinComparator = new PinyinComparator();
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = windowAdapter.getPositionForSection(s
						.charAt(0));
				if (position != -1) {
					listView.setSelection(position);
				}

			}
		});
		searchEdit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Either the keyboard's search action or a hardware search key runs the
						// same search; returning true consumes the event.
						if (actionId == EditorInfo.IME_ACTION_SEARCH
								|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
							searchClick();
							return true;
						}
						return false;
					}
				});
	}

	@Override
	public void refresh(final int taskId, final Object obj) {
		hideLoading();
		mSwipeLayout.setRefreshing(false);
		// A page that failed to load is asked for again at the next scroll; a reload has already
		// reset the index.
		if (taskId == TASKWINDOWMORE && currentPageIndex > 1 && !MOACommonAction.checkReturn(obj, false, this)) {
			currentPageIndex--;
		}
		new FrmTaskDealFlow(this, (JsonObject) obj,
				new FrmTaskDealFlow.BusinessOperation() {
					@Override
					public void deal() {
						switch (taskId) {
						case TASKWINDOWREFRESH:
							dataArray.clear();
							List<WindowPhoneModel> dataList = MSBWindowAction
									.getWindowsList(obj);
							// Each entry gets one upper-case letter for sorting and for the side
							// bar. A first spell beginning with 'z' yields 'Z', while one
							// beginning with a digit, or a null or empty one, yields '#'.
							for (WindowPhoneModel dataitem : dataList) {
								dataitem.sortLetters = HanzhisToPinYin
										.cn2FirstSpell(dataitem.WindowName);
								String sortLetter = dataitem.sortLetters;
								if (sortLetter != null && !"".equals(sortLetter)) {
									String sortString = sortLetter.substring(0,
											1).toUpperCase();
									if (sortString.matches("[A-Z]")) {
										dataitem.sortLetters = sortString
												.toUpperCase();
									} else {
										dataitem.sortLetters = "#";
									}
								} else {
									dataitem.sortLetters = "#";
								}
								dataArray.add(dataitem);
							}
							Collections.sort(dataArray, pinyinComparator);
							// Fewer entries than pages times page size means the last page was
							// short, so there is nothing more and the footer goes. For example, 15
							// entries after page 1 gives 15 < 20 and removes it, while 20 entries
							// keeps it.
							if(dataArray.size()<currentPageIndex*pageSize){
								if (listView.getFooterViewsCount() > 0) {
									listView.removeFooterView(footLoadView);
								}
							}
							else{
								if (listView.getFooterViewsCount() < 1) {
									listView.addFooterView(footLoadView);
								}
							}
							windowAdapter.notifyDataSetChanged();
							break;
						case TASKWINDOWMORE:
							// A page asked for before a reload belongs to the old list.
							if (currentPageIndex == 1) {
								break;
							}
							List<WindowPhoneModel> dataListMore = MSBWindowAction
									.getWindowsList(obj);
							for (WindowPhoneModel dataitem : dataListMore) {
								dataitem.sortLetters = HanzhisToPinYin
										.cn2FirstSpell(dataitem.WindowName);
								String sortLetter = dataitem.sortLetters;
								if (sortLetter != null && !"".equals(sortLetter)) {
									String sortString = sortLetter.substring(0,
											1).toUpperCase();
									if (sortString.matches("[A-Z]")) {
										dataitem.sortLetters = sortString
												.toUpperCase();
									} else {
										dataitem.sortLetters = "#";
									}
								} else {
									dataitem.sortLetters = "#";
								}
								dataArray.add(dataitem);
							}
							// The whole list, old and new pages together, is re-sorted, so
							// appended entries can land anywhere, not just at the end.
							Collections.sort(dataArray, pinyinComparator);
							// Only removal happens here: a short page ends paging, while a full
							// one keeps the footer already present.
							if(dataArray.size()<currentPageIndex*pageSize){
								if (listView.getFooterViewsCount() > 0) {
									listView.removeFooterView(footLoadView);
								}
							}
							windowAdapter.notifyDataSetChanged();
							break;
						}
					}
				}, null, null, null).dealFlow();

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads more only when scrolling stops with the last row shown. The count check holds back
		// a request unless the pages so far came back full; for example, at page 2 a count of at
		// least 40 asks for page 3.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == (view.getCount() - 1)) {
			if(view.getCount()>=currentPageIndex*pageSize){
				currentPageIndex += 1;
				getData(TASKWINDOWMORE);
			}
		}

	}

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
		WindowPhoneModel wpm = dataArray.get(position);
		if(wpm.Tel != null && !wpm.Tel.isEmpty()) {
			// Several numbers in Tel are separated by single spaces, and each piece becomes one
			// dialog item; an entry with a null or empty Tel does nothing.
			String[] phonenumberList = wpm.Tel.split(" "); 
			showListDia(phonenumberList);
		}
	}

	/**
	 * The tapped index picks the number, which is dialled through ACTION_CALL with a tel: URI
	 * rather than just opening the dialler.
	 */
	private void showListDia(final String[] mList) {
		AlertDialog.Builder listDia = new AlertDialog.Builder(this);
		listDia.setTitle("打电话");
		listDia.setItems(mList,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						Intent intent = new Intent(Intent.ACTION_CALL,
								Uri.parse("tel:" + mList[which]));
						startActivity(intent);
					}
				});
		listDia.create().show();
	}

	@OnClick(R.id.btSearch)
	public void searchClick() {
		showLoading();
		currentPageIndex = 1;
		getData(TASKWINDOWREFRESH);
	}
}
