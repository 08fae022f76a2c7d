/*
 * Binds a list of appointment records to rows that show the task name, the appointment time and a
 * status text. Whether the status appears depends on the tab index in currentPosition. The hosting
 * screen passes that index to the constructor and may change it later through setCurrentPosition.
 * getView reads the index on every bind and reuses a recycled row through the ViewHolder kept in
 * its tag.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.AppointmentListModel;

import java.util.List;

/**
 * 预约系列列表适配器(预约成功、取消预约、已完成预约)
 */
public class MSBAppointmentAdapter extends BaseAdapter {
	
	private List<AppointmentListModel> models;
	private Context context;
	//用来记录当前标签(预约成功、取消预约、已完成预约)
	//0为预约成功，1为取消预约，2为已完成预约
	private int currentPosition;
	
	/**
	 * Only stores the index; rows already on screen keep their old status text until getView runs
	 * for them again.
	 */
	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}
	
	public MSBAppointmentAdapter(Context context,List<AppointmentListModel> models,int currentPostion){
		
		this.context = context;
		this.models = models;
		this.currentPosition = currentPostion;
		
	}

	@Override
	public int getCount() {
		// The row count follows the list passed to the constructor, so that list must not be null.
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the record; the records are read from models by index
		// in getView.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered, and its holder is stored in the
		// tag so later binds skip findViewById.
		if (convertView == null) {
			
			convertView = LayoutInflater.from(context).inflate(
					R.layout.msb_appointment_list_adapter, null);
			
			holder = new ViewHolder();
			holder.time = (TextView) convertView
					.findViewById(R.id.msb_adapter_yuyue_time);
			holder.name = (TextView) convertView
					.findViewById(R.id.msb_adapter_yuyue_name);
			holder.status = (TextView) convertView
					.findViewById(R.id.msb_adapter_yuyue_status);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.name.setText(models.get(position).TaskName);
		holder.time.setText(models.get(position).AppointmentTime);
		//显示状态
		if(currentPosition==0){//为预约成功，显示状态为空
			// A recycled row may still carry a status from a previous bind, so tab 0 clears it
			// explicitly rather than leaving it untouched.
			holder.status.setText("");
		}else{//取消预约或者完成预约显示状态
			holder.status.setText(models.get(position).YuYueStatus);
			holder.status.setTextColor(context.getResources().getColor(R.color.list_text_gray));
		}
		
		return convertView;
	}

	static class ViewHolder {	
		private TextView time,name; //预约时间、事项标题
		private TextView status;  //状态
	}

}
