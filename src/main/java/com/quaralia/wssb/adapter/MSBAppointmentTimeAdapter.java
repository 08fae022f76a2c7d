/*
 * Binds a list of slot models to rows. getView inflates a row only when no recycled view is
 * offered, keeps its two text views in a ViewHolder stored as the row's tag, and on reuse only
 * rewrites the texts. The list is held as passed, so a caller that changes it must call
 * notifyDataSetChanged for the rows to follow.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.AppointmentTimeModel;

import java.util.List;

/**
 * One row per appointment slot of a day: its time span and the places still free.
 */
public class MSBAppointmentTimeAdapter extends BaseAdapter {

	private List<AppointmentTimeModel> models;
	private Context context;

	public MSBAppointmentTimeAdapter(Context context, List<AppointmentTimeModel> models) {
		this.context = context;
		this.models = models;
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.msb_appointment_time_adapter, null);
			holder = new ViewHolder();
			holder.time = (TextView) convertView
					.findViewById(R.id.msb_adapter_yytime_time);
			holder.left = (TextView) convertView
					.findViewById(R.id.msb_adapter_yytime_left);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder set in the branch above, so no view
			// lookups are repeated.
			holder = (ViewHolder) convertView.getTag();
		}

		// YuYueSum and YiYuYueSum must both hold integer text, because Integer.valueOf throws
		// NumberFormatException on anything else, null included.
		AppointmentTimeModel model = models.get(position);
		holder.time.setText(model.YuYueTimeStart + "~" + model.YuYueTimeEnd);
		// Free places are counted the same way the activity checks them on a tap.
		int left = Integer.valueOf(model.YuYueSum) - Integer.valueOf(model.YiYuYueSum);
		// For example, YuYueSum "10" and YiYuYueSum "7" give 剩余3个, while "10" and "10" give 0 and
		// show 已满; a negative difference also shows 已满.
		if (left > 0) {
			holder.left.setText("剩余" + left + "个");
		} else {
			holder.left.setText("已满");
		}
		return convertView;
	}

	static class ViewHolder {
		private TextView time; // 时间段
		private TextView left; // 剩余名额
	}

}
