/*
 * Fills a grid of fixed entries, each cell pairing an icon from iconIds with the title at the same
 * index in titleNames. Nothing is loaded from data. getView picks both values by position, so the
 * two arrays must stay aligned index by index. Cells are recycled through the holder kept in the
 * view tag.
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

public class MSBOwnGridAdapter extends BaseAdapter{

	private Context context;
	/**
	 * The order of this array sets the cell order in the grid, and each icon's title sits at the
	 * same index in titleNames.
	 */
	private int[] iconIds = new int[]{
		R.drawable.msb_own_collect, R.drawable.msb_own_share,R.drawable.msb_own_msg,
		R.drawable.msb_own_shop, R.drawable.msb_own_star,R.drawable.msb_own_time,
		R.drawable.msb_own_box, R.drawable.msb_own_book
	};
	private String[] titleNames = new String[]{
		"我的收藏","我的分享","我的分享","我的分享","我的分享","我的分享","我的分享","我的分享"
	};
	
	public MSBOwnGridAdapter(Context context){
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// The count comes from iconIds, so titleNames must have at least as many entries, both
		// now 8, or getView goes out of bounds.
		return iconIds.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the index, as no model object sits behind a cell.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.msb_own_expand_gv, null);
			holder = new ViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.msb_own_gv_iv);
			holder.titleView = (TextView) convertView.findViewById(R.id.msb_own_gv_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// position runs from 0 to iconIds.length - 1, as set by getCount, and indexes both arrays.
		holder.iconView.setImageResource(iconIds[position]);
		holder.titleView.setText(titleNames[position]);
		return convertView;
	}
	
	static class ViewHolder {
		private ImageView iconView;
		private TextView titleView;
	}
	
}
