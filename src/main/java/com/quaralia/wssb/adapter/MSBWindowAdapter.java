package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.WindowPhoneModel;

import java.util.List;

/**
 * Window phone rows sorted by letter: a letter header on the first row of each letter, then the
 * window name and its numbers.
 */
public class MSBWindowAdapter extends BaseAdapter {

	/**
	 * Holds the list passed in, not a copy, so changes to it appear on the next
	 * notifyDataSetChanged. The activity fills sortLetters on every model before that.
	 */
	private List<WindowPhoneModel> list;
	private Context context;

	public MSBWindowAdapter(Context context, List<WindowPhoneModel> list) {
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
					R.layout.msb_window_adapter, null);
			holder = new ViewHolder();
			holder.letter = (TextView) convertView
					.findViewById(R.id.msb_adapter_window_letter);
			holder.name = (TextView) convertView
					.findViewById(R.id.msb_adapter_window_name);
			holder.tel = (TextView) convertView
					.findViewById(R.id.msb_adapter_window_tel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		WindowPhoneModel model = list.get(position);
		// The header shows only on the row where its letter first appears.
		if (position == getPositionForSection(model.sortLetters.charAt(0))) {
			holder.letter.setVisibility(View.VISIBLE);
			holder.letter.setText(model.sortLetters);
		} else {
			holder.letter.setVisibility(View.GONE);
		}
		holder.name.setText(model.WindowName);
		holder.tel.setText(model.Tel);
		return convertView;
	}

	/**
	 * Returns the first row whose letter is the given one, or -1 when no row has it.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).sortLetters.charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	static class ViewHolder {
		private TextView letter; // 首字母
		private TextView name, tel; // 窗口名称、电话
	}

}
