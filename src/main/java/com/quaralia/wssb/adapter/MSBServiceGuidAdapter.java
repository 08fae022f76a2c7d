/*
 * Fills a list with service-guide topics from ServiceGuidModel, reusing recycled rows through a
 * ViewHolder tag. Unlike the grid adapters, it takes icons from app resources, so no image loader
 * or network is involved.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.ServiceGuidModel;

import java.util.List;

/**
 * Service-guide topic rows: icon, topic name and its description.
 */
public class MSBServiceGuidAdapter extends BaseAdapter {

	/**
	 * Holds the list passed in, not a copy, so changes to it appear on the next
	 * notifyDataSetChanged.
	 */
	private List<ServiceGuidModel> list;
	private Context context;

	/**
	 * The list must be non-null, since every count and bind call reads it directly.
	 */
	public MSBServiceGuidAdapter(Context context, List<ServiceGuidModel> list) {
		this.context = context;
		this.list = list;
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
		if (convertView == null) {
			// Inflated only when there is no row to recycle. The three child views are looked up
			// once here and kept in the holder.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.msb_service_guid_adapter, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.msb_adapter_service_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.msb_adapter_service_name);
			holder.typename = (TextView) convertView
					.findViewById(R.id.msb_adapter_service_typename);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ServiceGuidModel model = list.get(position);
		// model.icon is a drawable resource id applied synchronously, so the icon appears with the
		// texts in the same pass.
		holder.icon.setImageResource(model.icon);
		holder.name.setText(model.name);
		holder.typename.setText(model.typename);
		return convertView;
	}

	static class ViewHolder {
		private ImageView icon; // 图标
		private TextView name, typename; // 主题名称、说明
	}

}
