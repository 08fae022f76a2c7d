/*
 * Runs the home screen: a banner carousel that auto-advances, a grid of service shortcuts, and an
 * area picker in the navigation bar. Startup is a chain of background tasks whose results all come
 * back through refresh, told apart by task id. If the stored login flag is "1", the stored
 * credentials are re-submitted first, and the login result then starts the area request. The area
 * result in turn starts the banner request. currentPos is shared by the page listener and the
 * auto-scroll runnable, while onResume and onStop start and cancel the runnable's five-second
 * ticks.
 */
package com.quaralia.wssb.frags;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.action.MSBBanShiAction;
import com.quaralia.wssb.action.MSBLoginAction;
import com.quaralia.wssb.action.MSBMainAction;
import com.quaralia.wssb.actys.MSBBsjdActivity;
import com.quaralia.wssb.actys.MSBLoginActivity;
import com.quaralia.wssb.actys.MSBServiceGuidActiviy;
import com.quaralia.wssb.actys.MSBShiXiangTypeActivity;
import com.quaralia.wssb.actys.MSBWindowPhoneActivity;
import com.quaralia.wssb.actys.MSBZiXunTouSuActiviy;
import com.quaralia.wssb.adapter.MSBLocationAdapter;
import com.quaralia.wssb.adapter.MSBMainBannerAdapter;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.quaralia.wssb.models.BannerModel;
import com.quaralia.wssb.models.HotserviceModel;
import com.quaralia.wssb.models.TaskKindModel;
import com.quaralia.wssb.qr.CaptureActivity;
import com.quaralia.wssb.task.Task_GetTaskKindsByCodeName;
import com.quaralia.wssb.task.Task_GetXCPicList;
import com.quaralia.wssb.task.Task_userLogin;
import com.quaralia.zjebs.action.ZFBAction;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class MSBMainFragment extends MOABaseFragment implements
		View.OnClickListener, ViewPager.OnPageChangeListener, BaseTask.BaseTaskCallBack {
	private ViewPager vpBanner;

	/**
	 * Set only by the banner result; onPageSelected reduces page positions modulo its size, so it
	 * must hold at least one entry once pages are selectable.
	 */
	private List<BannerModel> listBanner;
	private List<HotserviceModel> listHot;
	private DisplayImageOptions options;
	/**
	 * Task ids passed to each started task and switched on in refresh to tell which request a
	 * result belongs to.
	 */
	private final static int TaskBannerId = 1;
	private final static int TaskHotServiceId = 2;
	private final static int TaskAreaId = 3;
	private final static int TaskId_Login = 4;
	private TextView bannerTitle;
	private LinearLayout llPoint;

	private TextView leftText;

	/**
	 * Area choices from the area task, shared with the popup; showPopupWindow replaces null with
	 * an empty list before building its adapter.
	 */
	private List<TaskKindModel> areaArray;

	/**
	 * Dimming overlay, shown when the area selector is tapped and hidden when the popup is
	 * dismissed.
	 */
	private View alphaView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setLayout(R.layout.msb_mainfragment);
		getNbBar().setNBTitle(getString(R.string.main_title));

		findViewById(R.id.msb_main_shui).setOnClickListener(this);
		findViewById(R.id.msb_main_dian).setOnClickListener(this);
		findViewById(R.id.msb_main_trq).setOnClickListener(this);
		findViewById(R.id.msb_main_kdgh).setOnClickListener(this);
		findViewById(R.id.msb_main_Ckdh).setOnClickListener(this);
		findViewById(R.id.msb_main_Bszn).setOnClickListener(this);
		findViewById(R.id.msb_main_xzsp).setOnClickListener(this);
		findViewById(R.id.msb_main_ggfw).setOnClickListener(this);
		findViewById(R.id.msb_main_Bsjd).setOnClickListener(this);
		findViewById(R.id.msb_main_Bsyy).setOnClickListener(this);
		findViewById(R.id.msb_main_Wyzx).setOnClickListener(this);
		findViewById(R.id.msb_main_Wyts).setOnClickListener(this);

		alphaView = findViewById(R.id.msb_main_alpha);
		vpBanner = (ViewPager) findViewById(R.id.msb_main_vpBanner);
		vpBanner.setOnPageChangeListener(this);

		llPoint = (LinearLayout) findViewById(R.id.msb_main_llPoint);
		bannerTitle = (TextView) findViewById(R.id.msb_main_bannerTitle);

		// With a stored login, the area request is started later from the login result, so the
		// banner and area data wait for re-login to finish.
		if (FrmDBService.getConfigValue(MSBConfigKeys.isLogin).equals("1")) {
			login();
		} else {
			getArea();
		}
		options = new DisplayImageOptions.Builder().cacheInMemory()
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();

		// The right navigation button is shown with a QR icon; tapping it reaches onNBRight.
		getNbBar().nbRight.setVisibility(View.VISIBLE);
		getNbBar().nbRight.setImageResource(R.drawable.msb_nav_qr);
	}

	@Override
	public void onNBRight() {
		super.onNBRight();

		// The "from" extra tells the scanner it was opened from this screen.
		Intent intent = new Intent(getActivity(), CaptureActivity.class);
		intent.putExtra("from", "main");
		startActivity(intent);
	}

	private void getBannerList() {

		Task_GetXCPicList task = new Task_GetXCPicList(TaskBannerId, this);
		task.start();
	}

	/**
	 * 登录
	 */
	private void login() {
		// Credentials come from stored config rather than user input, so this re-logs in silently
		// on each creation of the fragment.
		Task_userLogin task = new Task_userLogin(TaskId_Login, this);
		task.Password = FrmDBService.getConfigValue(MSBConfigKeys.password);
		task.UserName = FrmDBService.getConfigValue(MSBConfigKeys.loginId);
		task.start();
	}

	private void getArea() {
		Task_GetTaskKindsByCodeName areaTask = new Task_GetTaskKindsByCodeName(
				TaskAreaId, this);
		// The server groups kinds by code name; this name selects the list of areas.
		areaTask.CodeName = "区域选择";
		areaTask.start();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// The four utility cases differ only in the business type; all pass the same pre-encoded
		// city and leave source, adcode and institution empty.
		case R.id.msb_main_shui:
			// 水费
			openPay("WATER", "", "", "%E9%95%87%E6%B1%9F", "");
			break;
		case R.id.msb_main_dian:
			// 电费
			openPay("ELECTRIC", "", "", "%E9%95%87%E6%B1%9F", "");
			break;
		case R.id.msb_main_trq:
			// 燃气
			openPay("GAS", "", "", "%E9%95%87%E6%B1%9F", "");
			break;
		case R.id.msb_main_kdgh:
			// 宽带
			openPay("COMMUN", "", "", "%E9%95%87%E6%B1%9F", "");
			break;
		case R.id.msb_main_Ckdh:
			intent.setClass(getActivity(), MSBWindowPhoneActivity.class);
			startActivity(intent);
			break;
		case R.id.msb_main_Bszn:
			intent.setClass(getActivity(), MSBServiceGuidActiviy.class);
			startActivity(intent);
			break;
		case R.id.msb_main_xzsp:
			intent.setClass(getActivity(), MSBShiXiangTypeActivity.class);
			intent.putExtra("type2", "按部门");
			intent.putExtra("type", "");
			intent.putExtra("viewtitle", "行政审批");
			startActivity(intent);
			break;
		case R.id.msb_main_ggfw:
			intent.setClass(getActivity(), MSBShiXiangTypeActivity.class);
			intent.putExtra("type2", "公共服务");
			intent.putExtra("codename", "公共服务");
			intent.putExtra("type", "");
			startActivity(intent);
			break;
		case R.id.msb_main_Bsjd:
			intent.setClass(getActivity(), MSBBsjdActivity.class);
			startActivity(intent);
			break;
		case R.id.msb_main_Bsyy:
			// Booking needs a login: without one, the login screen opens and the guide activity is
			// not started.
			if(!isLogin()){
				intent.setClass(getContext(), MSBLoginActivity.class);
				startActivity(intent);
				break;
			}
			intent.setClass(getActivity(), MSBServiceGuidActiviy.class);
			intent.putExtra("from", "bsyy");
			startActivity(intent);
			break;

		case R.id.msb_main_Wyzx:
			if(isLogin()){
				intent.setClass(getActivity(), MSBZiXunTouSuActiviy.class);
				// The type extra picks the form kind: "21" here for consultation, "31" below for
				// complaints, each with an empty task guid.
				intent.putExtra("type", "21");
				intent.putExtra("TaskGuid", "");
				startActivity(intent);
				break;
			}
			intent.setClass(getContext(), MSBLoginActivity.class);
			startActivity(intent);
			break;
		case R.id.msb_main_Wyts:
			if(isLogin()){
				intent.setClass(getActivity(), MSBZiXunTouSuActiviy.class);
				intent.putExtra("type", "31");
				intent.putExtra("TaskGuid", "");
				startActivity(intent);
				break;
			}
			intent.setClass(getContext(), MSBLoginActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Index of the last selected banner page; the runnable increments it to advance, so it can
	 * grow past the list size.
	 */
	int currentPos;

	/**
	 * Positions are mapped onto the banner list modulo its size: with 3 banners, position 7 gives
	 * index 1, showing the second title and highlighting the second dot.
	 */
	@Override
	public void onPageSelected(int position) {
		currentPos = position;
		bannerTitle
				.setText(listBanner.get(position % listBanner.size()).PicTitle + "");

		// Each dot is a LinearLayout whose first child is the ImageView, matching the layout
		// inflated per banner in refresh; all dots are reset before the one for the current index
		// is selected.
		for (int i = 0; i < llPoint.getChildCount(); i++) {
			ImageView iv = (ImageView) ((LinearLayout) llPoint.getChildAt(i))
					.getChildAt(0);
			iv.setImageResource(R.drawable.msb_main_point);
			if (i == position % listBanner.size()) {
				iv.setImageResource(R.drawable.msb_main_point_selected);
			}
		}
	}

	private static final int DELAY_TIME = 5000;
	Handler handler = new Handler();
	/**
	 * Reposts itself before advancing, so the five-second cycle continues even if setCurrentItem
	 * throws and the exception is only printed.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			try {
				handler.postDelayed(runnable, DELAY_TIME);
				vpBanner.setCurrentItem(++currentPos, true);
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		if (handler != null && runnable != null) {
			// A resume without a stop still has its tick pending.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, DELAY_TIME);
		}
	}

	/**
	 * Cancels the pending tick so the carousel does not advance while the fragment is not visible;
	 * onResume schedules it again.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (handler != null && runnable != null) {
			handler.removeCallbacks(runnable);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Dispatches task results by id. A login result falls through to default in the switch and is
	 * handled after it, where the area request is started.
	 */
	@Override
	public void refresh(int taskID, Object obj) {
		switch (taskID) {
		case TaskBannerId:
			if (MOACommonAction.checkReturn(obj, true, getContext())) {
				listBanner = MSBMainAction.getXCPicList(obj);
				// Adapter, dots and title are set only for a non-empty list; the first dot starts
				// selected because page 0 is shown first.
				if (listBanner != null && listBanner.size() > 0) {
					vpBanner.setAdapter(new MSBMainBannerAdapter(getActivity(),
							listBanner, vpBanner));
					for (int i = 0; i < listBanner.size(); i++) {
						View point = LayoutInflater.from(getActivity())
								.inflate(R.layout.msb_main_iv_point, null);
						if (i == 0) {
							((ImageView) point.findViewById(R.id.ivPoint))
									.setImageResource(R.drawable.msb_main_point_selected);
						}
						llPoint.addView(point);
					}
					if (listBanner != null && listBanner.size() >= 1) {
						bannerTitle.setText("" + listBanner.get(0).PicTitle);
					}
				}
			}
			break;
		case TaskHotServiceId:
			listHot = MSBMainAction
					.getHotserviceList(obj);
			if (listHot != null) {
				for (int i = 0; i < listHot.size(); i++) {

				}
			}
			break;
		case TaskAreaId:
			// The banner request starts before the area result is checked, so banners load even
			// when the area request fails or returns no areas.
			getBannerList();

			if (MOACommonAction.checkReturn(obj, true, getContext())) {
				areaArray = MSBBanShiAction.getKindNameList(obj);
				if (areaArray != null && areaArray.size() > 0) {
					leftText = new TextView(getActivity());
					getNbBar().navLeftCustom.setVisibility(View.VISIBLE);

					// With no stored area name, the first area is shown and its name persisted;
					// only the name is stored here, as AreaUrl is written only when the user picks
					// from the popup.
					if (FrmDBService.getConfigValue(MSBConfigKeys.AreaName)
							.equals("")) {
						leftText.setText(areaArray.get(0).ItemText);
						FrmDBService.setConfigValue(
								MSBConfigKeys.AreaName,
								areaArray.get(0).ItemText);
					} else {
						leftText.setText(FrmDBService
								.getConfigValue(MSBConfigKeys.AreaName));
					}
					leftText.setTextColor(Color.WHITE);
					leftText.setTextSize(16);

					AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
							AbsListView.LayoutParams.FILL_PARENT,
							AbsListView.LayoutParams.FILL_PARENT);
					leftText.setLayoutParams(layoutParams);
					leftText.setGravity(Gravity.CENTER);
					getNbBar().navLeftCustom.setPadding(30, 0, 0, 0);
					getNbBar().navLeftCustom.addView(leftText);

					// Tapping the navigation-bar area opens the picker below it and shows the
					// dimming overlay together with it.
					getNbBar().navLeftCustom.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showPopupWindow(v);
							alphaView.setVisibility(View.VISIBLE);
						}
					});
				}
			}
			break;
		default:
			break;
		}
		// Login is checked after the area request starts, so areas and banners load whether or not
		// the stored login succeeds.
		if (taskID == TaskId_Login) {
			getArea();
			MSBLoginAction.checkReturn(obj, false, getActivity());
		}
	}
	
	/**
	 * Logged in means the stored config flag is exactly "1".
	 */
	private boolean isLogin(){
		return  FrmDBService.getConfigValue(MSBConfigKeys.isLogin).equals("1");
	}

	/**
	 * 显示popupWindow
	 * 
	 * @param view
	 */
	private void showPopupWindow(View view) {
		View contentView = LayoutInflater.from(getActivity()).inflate(
				R.layout.msb_main_pop_window, null);
		final TextView textView = (TextView) contentView
				.findViewById(R.id.msb_main_current_location);
		textView.setText(leftText.getText());
		ListView listView = (ListView) contentView
				.findViewById(R.id.msb_main_area_listView);
		if (areaArray == null) {
			areaArray = new ArrayList<TaskKindModel>();
		}
		MSBLocationAdapter locationAdapter = new MSBLocationAdapter(areaArray,
				getActivity());
		listView.setAdapter(locationAdapter);

		// Full width, sized to content, and focusable (last argument true) so the popup takes
		// focus while open.
		final PopupWindow mypopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		mypopupWindow.setTouchable(true);
		mypopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Every dismissal, whether by an outside tap or by picking an item, hides the
				// overlay.
				alphaView.setVisibility(View.GONE);
			}
		});
		mypopupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});

		mypopupWindow.setBackgroundDrawable(new BitmapDrawable());// 此行代码使得popwindow点击外面能消失
		mypopupWindow.showAsDropDown(view);
		// Picking an area persists both its value and its name, updates the navigation label and
		// the popup header, then dismisses the popup.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				FrmDBService.setConfigValue(MSBConfigKeys.AreaUrl,
						areaArray.get(position).ItemValue);
				FrmDBService.setConfigValue(MSBConfigKeys.AreaName,
						areaArray.get(position).ItemText);
				leftText.setText(areaArray.get(position).ItemText);
				textView.setText(areaArray.get(position).ItemText);
				mypopupWindow.dismiss();
			}
		});

	}

	/**
	 * 此方法用于改变背景的透明度，从而达到“变暗”的效果
	 */
	private void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getActivity().getWindow().setAttributes(lp);
	}

	/**
	 * Arguments are concatenated without encoding, so callers must pass values already
	 * percent-encoded, as the city is.
	 */
	private void openPay(String subBizType, String sourceId, String adcode,
			String city, String instId) {
		// The inner page URL is itself percent-encoded inside the url parameter: %2F is '/', %3F
		// is '?', %26 is '&' and %3D is '='. With empty source id, adcode and institution, each
		// field ends up as just its name followed by %3D.
		String url = "alipays://platformapi/startapp?appId=20000193&url=%2Fwww%2FsetNewAccount.htm%3FsubBizType%3D"
				+ subBizType
				+ "%26sourceId%3D"
				+ sourceId
				+ "%26adcode%3D"
				+ adcode
				+ "%26city%3D" + city + "%26instId%3D" + instId;
		ZFBAction.openZFB(url,getContext());

	}
}
