/*
 * Renders a fixed settings menu in which each row pairs a title with the icon at the same index.
 * getCount uses the titles array, so icon must have at least as many entries; each array holds
 * five. Rows are recycled through the holder kept in the tag.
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

public class MSBSettingAdapter extends BaseAdapter{
	/**
	 * Row order follows this array, and a title added here needs an icon at the same index in
	 * icon.
	 */
	private String[] titles = { "信息完善", "安全设置", "修改密码", "软件更新", "关于我们" };
	private int[] icon = { R.drawable.zj_setting_xxws,
			 R.drawable.zj_setting_aqsz , R.drawable.zj_setting_smrz ,
			R.drawable.zj_setting_update,R.drawable.zj_setting_about};

	private Context context;

	public MSBSettingAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the index, since the rows have no model objects.
		return  position;
	}

	@Override
	public long getItemId(int position) {
		return  position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.msb_setting_adapter, null);
			holder = new ViewHolder();
			holder.setTxt = (TextView) convertView
					.findViewById(R.id.msb_setting_text);
			holder.seticon = (ImageView) convertView
					.findViewById(R.id.msb_setting_icon);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// position runs from 0 to 4 and reads both arrays at the same index.
		holder.setTxt.setText(titles[position]);
		holder.seticon.setImageResource(icon[position]);

		return convertView;
	}

	static class ViewHolder {
		private TextView setTxt;
		private ImageView seticon;
	}
}
