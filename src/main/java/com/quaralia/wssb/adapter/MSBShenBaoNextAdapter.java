/*
 * Lists the materials to supply for an application, numbering rows from 1 and adding each
 * material's Necessity in brackets after its name. Each row has an attachment label that includes
 * the count when there is one. Tapping the upload area starts the upload screen with the whole
 * model and the comFrom string given to the constructor. Rows are recycled through the holder kept
 * in the tag, and a new listener is set on every bind.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.actys.MSBUpLoadActivity;
import com.quaralia.wssb.models.MatericalDetailModel;

import java.util.List;

public class MSBShenBaoNextAdapter extends BaseAdapter {
	private List<MatericalDetailModel> list;
	private Context context;
	/**
	 * Passed unchanged as the "from" extra of the upload screen.
	 */
	private String comFrom;
	
	public MSBShenBaoNextAdapter(List<MatericalDetailModel> list, Context context, String comFrom) {
		this.list = list;
		this.context = context;
		this.comFrom = comFrom;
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.msb_shenbao_next_adapter, null);
			holder.title = (TextView) convertView.findViewById(R.id.msb_sb_material_name);
			holder.upTitle = (TextView) convertView.findViewById(R.id.msb_material_uploadtx);
			holder.upLayout = (LinearLayout) convertView.findViewById(R.id.msb_material_upload);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Final so the click listener captures this row's model.
		final MatericalDetailModel model = list.get(position);

		// For position 0, name "X" and Necessity "Y" the title reads "1、X(Y)"; position + 1 is
		// summed as ints before the string join.
		holder.title.setText(position + 1 + ("、") + model.MaterialName + "(" + model.Necessity + ")");
		// A count that is non-empty and not "0" shows as, for example, "附件(2)"; otherwise the bare
		// label is shown, and a null AttachCount throws at isEmpty.
		if(!model.AttachCount.isEmpty() && !model.AttachCount.equals("0")){
			holder.upTitle.setText("附件(" + model.AttachCount + ")");
		}else{
			holder.upTitle.setText("附件");
		}
		
		holder.upLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,MSBUpLoadActivity.class);
				// The whole model is passed as one extra, so for this call to compile
				// MatericalDetailModel must be Serializable or Parcelable.
				intent.putExtra("model", model);
				intent.putExtra("from", comFrom);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	static class ViewHolder {
		private TextView title, upTitle;
		private LinearLayout upLayout;
	}

}
