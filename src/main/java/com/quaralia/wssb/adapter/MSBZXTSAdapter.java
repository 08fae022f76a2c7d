/*
 * Binds consultation records to rows. getView inflates a row only when no recycled one is offered,
 * caches its three text views in a ViewHolder kept as the view's tag, and then fills title, date
 * and answer state from the model at that position. The list is held as passed, not copied, so any
 * change to it shows after notifyDataSetChanged.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.ZXTSListModel;

import java.util.List;

/**
 * The user's consultations, complaints or suggestions: title, date asked and whether answered.
 */
public class MSBZXTSAdapter extends BaseAdapter {

	private List<ZXTSListModel> list;
	private Context context;

	public MSBZXTSAdapter(Context context, List<ZXTSListModel> list) {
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
		// A new row is built only when the list has none to recycle; later calls reuse it through
		// the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.msb_zxts_adapter, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.msb_adapter_zxts_title);
			holder.date = (TextView) convertView
					.findViewById(R.id.msb_adapter_zxts_date);
			holder.status = (TextView) convertView
					.findViewById(R.id.msb_adapter_zxts_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Any ISANSWER other than "1", null included, shows 未回复, since calling equals on the
		// constant cannot throw on null.
		ZXTSListModel model = list.get(position);
		holder.title.setText(model.Title);
		// ASKDATE is shown as received, with no parsing or reformatting.
		holder.date.setText(model.ASKDATE);
		// ISANSWER is "1" once the question has been answered.
		holder.status.setText("1".equals(model.ISANSWER) ? "已回复" : "未回复");
		return convertView;
	}

	static class ViewHolder {
		private TextView title, date; // 标题、提问时间
		private TextView status; // 回复状态
	}

}
