/*
 * Feeds a list view with one row per attachment, showing an icon chosen from the file name's
 * extension and the name itself. getView inflates the row layout only when no recycled row is
 * given. It keeps the row's two views in a ViewHolder set as the row's tag, and refills them for
 * each position.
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
import com.quaralia.wssb.action.MSBCommonAction;
import com.quaralia.wssb.models.AttachFileModel;

import java.util.List;

/**
 * Attachment rows of a material: file-type icon and file name, as in the upload screen.
 */
public class MSBAttachAdapter extends BaseAdapter {

	/**
	 * Holds the list passed in, not a copy, so changes to it appear on the next
	 * notifyDataSetChanged.
	 */
	private List<AttachFileModel> list;
	private Context context;

	public MSBAttachAdapter(Context context, List<AttachFileModel> list) {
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
		// Ids are positions, so they do not stay with an item when the list changes.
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

		AttachFileModel model = list.get(position);
		// The icon bitmap is decoded again every time a row is bound; unknown or missing
		// extensions fall back to the generic file icon.
		holder.icon.setImageBitmap(MSBCommonAction.getImgByFileName(model.AttachFileName, context));
		holder.name.setText(model.AttachFileName);
		return convertView;
	}

	static class ViewHolder {
		private ImageView icon; // 文件类型图标
		private TextView name; // 文件名
	}

}
