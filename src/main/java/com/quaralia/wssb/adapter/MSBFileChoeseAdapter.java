package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.frame.R;

import java.util.List;
import java.util.Map;

/**
 * Rows of the local file picker: each map gives a drawable id under "icon" and a text under
 * "name".
 */
public class MSBFileChoeseAdapter extends BaseAdapter {

	/**
	 * Holds the list passed in, not a copy; the picker clears and refills it on each folder change.
	 */
	private List<Map<String, Object>> list;
	private Context context;

	public MSBFileChoeseAdapter(Context context, List<Map<String, Object>> list) {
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.msb_upload_file_adapter, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.msb_file_img);
			holder.name = (TextView) convertView.findViewById(R.id.msb_file_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Map<String, Object> map = list.get(position);
		holder.icon.setImageResource((Integer) map.get("icon"));
		holder.name.setText((String) map.get("name"));
		return convertView;
	}

	static class ViewHolder {
		private ImageView icon; // SD卡、返回、文件夹或文件图标
		private TextView name; // 名称
	}

}
