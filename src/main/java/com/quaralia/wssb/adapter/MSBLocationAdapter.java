/*
 * Feeds a list view with one text row per TaskKindModel, showing only its ItemText. Rows are
 * inflated once and then reused, with their TextView kept in a ViewHolder tag so scrolling skips
 * repeated view lookups.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.TaskKindModel;

import java.util.List;

/**
 * Area names in the home screen's area pop-up.
 */
public class MSBLocationAdapter extends BaseAdapter {
	/**
	 * Kept by reference, not copied, and must not be null, because getCount and getView call it
	 * directly.
	 */
	private List<TaskKindModel> list;
	private Context context;

	public MSBLocationAdapter(List<TaskKindModel> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so a new row is inflated and its
		// holder stored as the tag that the else branch reads back.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.msb_location_adapter, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView
					.findViewById(R.id.msb_adapter_location_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.name.setText(list.get(position).ItemText);
		return convertView;
	}

	static class ViewHolder {
		private TextView name; // 区域名称
	}

}
