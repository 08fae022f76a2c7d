/*
 * Feeds a list view with one row per collected item, showing its title and department name in the
 * search result row layout. getView inflates that layout only when no recycled row is handed in.
 * It caches the two text views in a ViewHolder set as the row's tag, and rebinds them for each
 * position.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.OwnFavoutiteModel;

import java.util.List;

/**
 * Collected items: the item title and its department.
 */
public class MSBCollectAdapter extends BaseAdapter {

	/**
	 * Holds the list passed in, not a copy, so changes to it appear on the next
	 * notifyDataSetChanged.
	 */
	private List<OwnFavoutiteModel> list;
	private Context context;

	public MSBCollectAdapter(Context context, List<OwnFavoutiteModel> list) {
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
		// The position serves as the id, so ids shift when items are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// With a null parent, the row root's layout_ attributes are ignored, and the list view
			// gives the row its default layout params.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.msb_search_adapter, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.msb_adapter_search_name);
			holder.ou = (TextView) convertView
					.findViewById(R.id.msb_adapter_search_ou);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OwnFavoutiteModel model = list.get(position);
		holder.title.setText(model.ClientTitle);
		holder.ou.setText(model.ouname);
		return convertView;
	}

	static class ViewHolder {
		private TextView title; // 事项名称
		private TextView ou; // 部门
	}

}
