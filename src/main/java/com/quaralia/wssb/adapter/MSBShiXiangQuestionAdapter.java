/*
 * Lists the Question text of ShiXiangQuestionModel entries as single text rows, recycling row
 * views and keeping each row's TextView in a ViewHolder tag.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.ShiXiangQuestionModel;

import java.util.List;

/**
 * Frequently asked questions of an item, one question per row.
 */
public class MSBShiXiangQuestionAdapter extends BaseAdapter {
	private List<ShiXiangQuestionModel> list;
	private Context context;

	/**
	 * The arguments come list first, then context, unlike most adapters here. The list is held by
	 * reference and must not be null.
	 */
	public MSBShiXiangQuestionAdapter(List<ShiXiangQuestionModel> list, Context context) {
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
		// Ids are positions, not question identities, so they shift if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder tag is set only on freshly inflated rows, which is why the else branch can
		// cast getTag straight to ViewHolder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.msb_shixiang_question_adapter, null);
			holder = new ViewHolder();
			holder.question = (TextView) convertView
					.findViewById(R.id.msb_adapter_question_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.question.setText(list.get(position).Question);
		return convertView;
	}

	static class ViewHolder {
		private TextView question; // 问题
	}

}
