/*
 * Lists the materials of an item, numbering each row from 1 and showing an attachment label, and
 * opens the attachment list screen for a material when its download area is tapped. getView
 * recycles rows through the holder kept in the view tag. It sets a new click listener on each
 * bind, so a tap always uses the row's current model. Only the material's ClientGuid is handed to
 * the next screen.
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
import com.quaralia.wssb.actys.MSBAttachListActivity;
import com.quaralia.wssb.models.MatericalDetailModel;

import java.util.List;

public class MSBMaterialAdapter extends BaseAdapter {
	private List<MatericalDetailModel> list;
	private Context context;

	public MSBMaterialAdapter(List<MatericalDetailModel> list, Context context) {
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
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = mInflater
					.inflate(R.layout.msb_material_adapter, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.msb_material_name);
			holder.downTitle = (TextView) convertView
					.findViewById(R.id.msb_material_downloadtx);
			holder.downLayout = (LinearLayout) convertView
					.findViewById(R.id.msb_material_download);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Final so the listener below captures the material of the row it was bound for.
		final MatericalDetailModel model = list.get(position);

		// position + 1 is summed as ints before the string join, so position 0 gives "1、" followed
		// by the name, not "01、".
		holder.title.setText(position + 1 + ("、") + model.MaterialName);
		
		// The label shows the count only when it is non-empty and not "0"; a null AttachCount would
		// throw here.
		if(!model.AttachCount.isEmpty() && !model.AttachCount.equals("0")){
			// For example, an AttachCount of "3" shows "附件(3)", while "0" leaves the bare label.
			holder.downTitle.setText("附件(" + model.AttachCount + ")");
		}else{
			holder.downTitle.setText("附件");
		}

		// Set on every bind, so a recycled row opens the attachments of the material it now shows.
		holder.downLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
								MSBAttachListActivity.class);
				intent.putExtra("guid", model.ClientGuid);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	public class ViewHolder {
		public TextView title, downTitle;
		public LinearLayout downLayout;
	}

}
