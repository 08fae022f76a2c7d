/*
 * Binds ZJOwnItem entries to rows that show an icon and a text, recycling row views. getView
 * inflates zj_own_adapter only when no recycled view is passed in. It keeps the two child views in
 * a ViewHolder stored as the row's tag, then sets both from the item at that position. The list is
 * kept by reference, so later changes to it show once the owner calls notifyDataSetChanged.
 */
package com.quaralia.zjebs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.zjebs.model.ZJOwnItem;

import java.util.List;

/**
 * Entries of the "mine" tab: icon and text. Taps are dispatched by the fragment to each item's
 * listener.
 */
public class ZJOwnAdapter extends BaseAdapter {
	private List<ZJOwnItem> list;
	private Context context;

	public ZJOwnAdapter(List<ZJOwnItem> list, Context context) {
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
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no row can be reused; otherwise the holder saved in its tag
		// spares the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.zj_own_adapter, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.zj_own_adapter_icon);
			holder.text = (TextView) convertView.findViewById(R.id.zj_own_adapter_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ZJOwnItem item = list.get(position);
		// Both fields are set on every bind, so a recycled row never keeps the previous item's
		// icon or text.
		holder.icon.setImageResource(item.icon);
		holder.text.setText(item.text);
		return convertView;
	}

	static class ViewHolder {
		private ImageView icon; // 图标
		private TextView text; // 名称
	}

}
