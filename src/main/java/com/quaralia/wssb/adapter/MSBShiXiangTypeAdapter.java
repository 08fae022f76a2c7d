/*
 * Drives one grid from either of two sources. When kindList is non-null every method reads kind
 * entries, otherwise department entries. Each cell shows a name and an icon loaded by URL through
 * ImageLoader, using the options built in the constructor. getCount, getItem and getView each
 * repeat the null check on kindList, so all three agree on which list is in use.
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
import com.quaralia.wssb.models.OuListModel;
import com.quaralia.wssb.models.TaskKindModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Cells of the category grid: either item kinds or departments, whichever list is not null.
 */
public class MSBShiXiangTypeAdapter extends BaseAdapter {

	/**
	 * The caller creates only one of the two lists and passes null for the other. The adapter holds
	 * that list itself, so changes to it appear on the next notifyDataSetChanged.
	 */
	private List<TaskKindModel> kindList;
	/**
	 * Read only when kindList is null. If both lists are null, getCount throws a
	 * NullPointerException; if both are set, ouList is ignored.
	 */
	private List<OuListModel> ouList;
	private Context context;
	private DisplayImageOptions options;

	public MSBShiXiangTypeAdapter(Context context, List<TaskKindModel> kindList,
			List<OuListModel> ouList) {
		this.context = context;
		this.kindList = kindList;
		this.ouList = ouList;
		options = new DisplayImageOptions.Builder().cacheInMemory()
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		// For example, a null kindList and an ouList holding five departments give a count of 5.
		return kindList != null ? kindList.size() : ouList.size();
	}

	@Override
	public Object getItem(int position) {
		return kindList != null ? kindList.get(position) : ouList.get(position);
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
					R.layout.msb_shixiang_type_adapter, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.msb_adapter_shixiang_type_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.msb_adapter_shixiang_type_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both sources are reduced to a name and an icon URL so the binding below is shared:
		// ItemText and ItemUrl for kinds, OUName and OUUrl for departments.
		String name, iconUrl;
		if (kindList != null) {
			name = kindList.get(position).ItemText;
			iconUrl = kindList.get(position).ItemUrl;
		} else {
			name = ouList.get(position).OUName;
			iconUrl = ouList.get(position).OUUrl;
		}
		ImageLoader.getInstance().displayImage(iconUrl, holder.icon, options);
		holder.name.setText(name);
		return convertView;
	}

	static class ViewHolder {
		private ImageView icon; // 图标
		private TextView name; // 类别或部门名称
	}

}
