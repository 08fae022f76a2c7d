/*
 * Shows the user's submitted applications as rows of task name, applicant, submission date and
 * status. Recycled rows reuse the holder stored in their tag. Every field comes straight from the
 * model except the date, which is cut at its first space.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.MyApplyListModel;

import java.util.List;

public class MSBMyApplyListAdapter extends BaseAdapter {
	private List<MyApplyListModel> list;
	private Context context;

	public MSBMyApplyListAdapter(List<MyApplyListModel> list, Context context) {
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

		LayoutInflater mInflater = LayoutInflater.from(context);

		ViewHolder holder;
		// Inflates and caches the four text views only for a new row; recycled rows take them from
		// the tag.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.msb_myapply_list_item,
					null);
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.bsjd_list_title);
			holder.tvName = (TextView) convertView
					.findViewById(R.id.bsjd_list_name);
			holder.tvDate = (TextView) convertView
					.findViewById(R.id.bsjd_list_date);
			holder.tvStatus = (TextView) convertView
					.findViewById(R.id.bsjd_list_status);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Read once per bind and used for all four fields.
		MyApplyListModel m = list.get(position);
		
		holder.tvTitle.setText(m.TaskName);
		holder.tvName.setText(m.ApplyerName);
		// split(" ")[0] keeps the text before the first space, so a value of the form "D T" shows
		// as "D", and a value with no space is shown whole; a null ApplyDate throws.
		holder.tvDate.setText("申请时间:" + m.ApplyDate.split(" ")[0]);
		holder.tvStatus.setText(m.Status);

		return convertView;
	}

	public class ViewHolder {
		public TextView tvTitle;
		public TextView tvName;
		public TextView tvDate;
		public TextView tvStatus;
	}

}
