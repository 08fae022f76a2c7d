/*
 * Binds TaskKindModel entries to grid cells. Each getView reuses a recycled cell when one is
 * given, loads the icon through the shared ImageLoader and sets the name text. The display options
 * are built once in the constructor and apply to every cell.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.TaskKindModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Cells of the convenience-services grid: the icon at ItemUrl and the name ItemText.
 */
public class MSBOtherAdapter extends BaseAdapter {

	/**
	 * Holds the list passed in, not a copy, so changes to it appear on the next
	 * notifyDataSetChanged.
	 */
	private List<TaskKindModel> list;
	private Context context;
	/**
	 * Images are cached in memory and on disk. They are decoded as RGB_565, two bytes per pixel
	 * with no alpha, which halves bitmap memory against ARGB_8888.
	 */
	private DisplayImageOptions options;

	public MSBOtherAdapter(Context context, List<TaskKindModel> list) {
		this.context = context;
		this.list = list;
		options = new DisplayImageOptions.Builder().cacheInMemory()
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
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
		// The id is just the position, so it is not stable if the list changes order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.msb_other_adapter, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.msb_adapter_other_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.msb_adapter_other_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both fields are set on every call, because a recycled cell comes back holding the values
		// of the row it last showed.
		TaskKindModel model = list.get(position);
		ImageLoader.getInstance().displayImage(model.ItemUrl, holder.icon, options);
		holder.name.setText(model.ItemText);
		return convertView;
	}

	static class ViewHolder {
		private ImageView icon; // 图标
		private TextView name; // 名称
	}

}
