/*
 * Lets the user pick an appointment slot and returns it to the caller. On create it requests the
 * list of days; when the days arrive it shows the first one and requests that day's slots. The
 * arrow buttons move currentPostion through dayArray, recolour the arrows at either end, and
 * reload the slots. Tapping a slot with free places returns date, start and end with RESULT_OK and
 * finishes. The adapter holds the same dataArray object, so slot replies refill that list in
 * place.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.action.FrmTaskDealFlow;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.ToastUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.action.MSBYuYueAction;
import com.quaralia.wssb.adapter.MSBAppointmentTimeAdapter;
import com.quaralia.wssb.models.AppointmentDay;
import com.quaralia.wssb.models.AppointmentTimeModel;
import com.quaralia.wssb.task.Task_GetYuYueDateList;
import com.quaralia.wssb.task.Task_GetYuYueTimeList;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MSBAppointmentTimeActivity 
 * @Description: 预约时间
 */
public class MSBAppointmentTimeActivity extends MOABaseActivity implements BaseTask.BaseTaskCallBack, AdapterView.OnItemClickListener {
	
	/**
	 * Task ids used to tell the two replies apart in refresh.
	 */
	private static final int GetYuYueDateListID=1;
	private static final int GetYuYueTimeListID=2;
	
	@InjectView(R.id.msb_yy_time_tv)
	TextView textView;
	@InjectView(R.id.msb_yy_time_lv)
	ListView listView;
	@InjectView(R.id.msb_yy_time_left)
	Button leftBtn;
	@InjectView(R.id.msb_yy_time_right)
	Button rightBtn;
	
	private String taskGuid;
	/**
	 * Index into dayArray of the day shown. The arrow handlers keep it within 0..size-1.
	 */
	private int currentPostion=0;
	
	private List<AppointmentTimeModel> dataArray;
	private List<AppointmentDay> dayArray;
	private MSBAppointmentTimeAdapter timeAdapter;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.msb_appointment_time_activity);
		
		taskGuid=getIntent().getStringExtra("taskGuid");
		
		getNbBar().setNBTitle("预约时间");
		
		initView();
		
		getDayData();
		
	}
	
	private void getDayData(){
		showLoading();
		
		Task_GetYuYueDateList task_GetYuYueDateList=new Task_GetYuYueDateList(GetYuYueDateListID, this);
		// The day count is sent as a string.
		task_GetYuYueDateList.ShowDays="5";
		task_GetYuYueDateList.start();
	}
	
	private void initView(){
		
		dayArray=new ArrayList<AppointmentDay>();
		dataArray=new ArrayList<AppointmentTimeModel>();
		
		// The adapter shares this list object, which is why replies clear and refill it instead of
		// assigning a new list.
		timeAdapter=new MSBAppointmentTimeAdapter(this, dataArray);
		listView.setAdapter(timeAdapter);
		
		listView.setOnItemClickListener(this);
	}
	
	@OnClick(R.id.msb_yy_time_right)
	public void rightClick(){
		// Nothing happens on the last day. It also does nothing while dayArray is empty: size-1 is
		// -1 and 0 >= -1, so get() is never reached.
		if(currentPostion>=dayArray.size()-1){
			
		}else{
			currentPostion++;
			
			// With 5 days, moving from index 3 to 4 greys out the right arrow.
			if(currentPostion==dayArray.size()-1){
				rightBtn.setBackgroundResource(R.drawable.msb_yuyue_right_n);
			}
			// After an increment the index is at least 1, so the left arrow becomes active.
			if(dayArray.size()>0){
				leftBtn.setBackgroundResource(R.drawable.msb_yuyue_left_h);
			}
			
			// The loading indicator shown here is hidden when the slot list reply arrives.
			showLoading();
			 
			textView.setText(dayArray.get(currentPostion).Date);
			getData(dayArray.get(currentPostion).Date);
		}
	}
	
	@OnClick(R.id.msb_yy_time_left)
	public void leftClick(){
		// At index 0 nothing happens, which also covers an empty dayArray, since the index stays
		// 0.
		if(currentPostion==0){
			
		}else{
			currentPostion--;
			
			if(currentPostion==0){
				leftBtn.setBackgroundResource(R.drawable.msb_yuyue_left_n);
			}
			if(dayArray.size()>0){
				rightBtn.setBackgroundResource(R.drawable.msb_yuyue_right_h);
			}
			
			showLoading();
			
			textView.setText(dayArray.get(currentPostion).Date);
			getData(dayArray.get(currentPostion).Date);
		}
	}
	
	@Override
	public void refresh(final int taskId, final Object obj) {
		new FrmTaskDealFlow(this, (JsonObject) obj, new FrmTaskDealFlow.BusinessOperation() {
			
			@Override
			public void deal() {
				switch (taskId) {
				case GetYuYueDateListID:
					// The day list is requested only from onCreate, so this appends to an empty
					// list.
					dayArray.addAll(MSBYuYueAction.getDayList(obj));
					
					if(dayArray.size()>0){
						textView.setText(dayArray.get(currentPostion).Date);
						// The loading indicator from getDayData stays up until the slot reply for
						// this day hides it.
						getData(dayArray.get(currentPostion).Date);
						// With one day the right arrow stays grey.
						if(dayArray.size()>1){
							rightBtn.setBackgroundResource(R.drawable.msb_yuyue_right_h);
						}
					}else{
						// With no days, only the loading indicator is hidden; the slot list stays
						// empty and both arrows keep their backgrounds.
						hideLoading();
					}
					
					break;
				case GetYuYueTimeListID:
					hideLoading();
					
					// The list is cleared and refilled in place so the shared adapter sees the new
					// slots.
					dataArray.clear();
					dataArray.addAll(MSBYuYueAction.getTimeList(obj));
					timeAdapter.notifyDataSetChanged();
					
					break;
				default:
					break;
				}
			}
		}, null, null, null).dealFlow();
	}
	
	/**
	 * Does not show loading itself; each caller does so before calling it.
	 */
	private void getData(String yuyueDate){
		
		Task_GetYuYueTimeList task=new Task_GetYuYueTimeList(GetYuYueTimeListID, this);
		task.TaskGuid=taskGuid;
		task.YuYueDate=yuyueDate;
		
		task.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The slot is refused when the first count minus the second is zero or less. For example
		// "10" and "10" give 0, which shows the "full" toast.
		if(Integer.valueOf(dataArray.get(position).YuYueSum)-Integer.valueOf(dataArray.get(position).YiYuYueSum)<=0){
			ToastUtil.toastShort(this, "预约人数已满");
		}else{
			// The launching intent is reused as the result, so it still carries taskGuid next to
			// the three new extras.
			final Intent intent=getIntent();
			intent.putExtra("date", dayArray.get(currentPostion).Date);
			intent.putExtra("start", dataArray.get(position).YuYueTimeStart);
			intent.putExtra("end", dataArray.get(position).YuYueTimeEnd);
			
			// MSBAppointmentActivity reads date, start and end from this result in its
			// onActivityResult.
			setResult(RESULT_OK, intent);
			finish();
		}
		
	}
	

}
