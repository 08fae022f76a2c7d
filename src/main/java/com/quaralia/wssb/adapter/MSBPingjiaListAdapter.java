/*
 * Binds evaluation records to rows showing task name, date and department; on the evaluated tab
 * each row also shows a star rating and the written opinion. currentPosition is set in the
 * constructor and can be changed through setCurrentPosition. It decides whether the opinion block
 * is hidden or filled. The rating is parsed from the MYD text, so on that tab MYD must hold a
 * number. Rows are recycled through the holder in the view tag.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.PingjiaListModel;

import java.util.List;

public class MSBPingjiaListAdapter extends BaseAdapter {
	
	private List<PingjiaListModel> models;
	private Context context;
	//用来记录当前标签（待评价、已评价）   0待评价，1已评价
	private int currentPosition;
	
	/**
	 * Takes effect only for rows drawn after the call.
	 */
	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	public MSBPingjiaListAdapter(Context context,List<PingjiaListModel> models,int currentPostion){
		
		this.context = context;
		this.models = models;
		this.currentPosition = currentPostion;
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index rather than the record; records are read from models by index.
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
			
			convertView = LayoutInflater.from(context).inflate(
					R.layout.msb_pingjia_list_adapter, null);
			
			holder = new ViewHolder();
			holder.time = (TextView) convertView
					.findViewById(R.id.msb_adapter_pingjia_time);
			holder.name = (TextView) convertView
					.findViewById(R.id.msb_adapter_pingjia_title);
			holder.ou = (TextView) convertView
					.findViewById(R.id.msb_adapter_pingjia_ou);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.msb_pingjia_ratingBar);
			holder.content = (TextView) convertView
					.findViewById(R.id.msb_pingjia_content);
			holder.contentLL = (LinearLayout)convertView
					.findViewById(R.id.msb_adapter_pingjia_already_ll);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		//如果是待评价，就让评论隐藏；已评价，显示评论
		if(currentPosition==0){
			// Hiding the whole block covers both the rating bar and the opinion, so values a
			// recycled row kept from the other tab stay out of sight.
			holder.contentLL.setVisibility(View.GONE);
		}else{
			holder.contentLL.setVisibility(View.VISIBLE);
			// Float.valueOf parses the text, so "4" gives a rating of 4.0 and "4.5" gives 4.5;
			// non-numeric text throws NumberFormatException and null throws NullPointerException.
			holder.ratingBar.setRating(Float.valueOf(models.get(position).MYD));
			holder.content.setText(models.get(position).Opnion);
		}
		
		// Set after the branch, so these three fields are filled on both tabs.
		holder.name.setText(models.get(position).TaskName);
		holder.time.setText(models.get(position).ApplyDate);
		holder.ou.setText(models.get(position).OUName);
		
		return convertView;
	}

	static class ViewHolder {	
		private TextView time,name; //时间、事项标题
		private TextView ou;        //部门
		private RatingBar ratingBar;  //评分
		private TextView content;     //评价
		private LinearLayout contentLL; //评论控件是否显示
	}

}
