/*
 * Shows the service windows of one lobby, each row giving window number, name, the number being
 * handled and the waiting count, plus an icon for marking the window as a favourite. Favourites
 * live in one config value whose key is "collect_window_name_" plus LobbyType, holding names
 * wrapped in angle brackets one after another. getView reads that value to choose each row's icon
 * and sets isCollect on the model. The icon's click handler rewrites the value, flips isCollect
 * and asks the list to redraw, which runs getView again against the saved string.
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
import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.wssb.models.BsrsWindowModel;

import java.util.List;

public class MSBBsrsWindowAdapter extends BaseAdapter {	
	private Context context;
	private List<BsrsWindowModel> list;
	/**
	 * Suffix of the config key, so each lobby type keeps its own favourites string.
	 */
	private String LobbyType;

	public MSBBsrsWindowAdapter(List<BsrsWindowModel> list,Context context,String LobbyType){
		this.list = list;
		this.context = context;
		this.LobbyType = LobbyType;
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
        	
            holder = new ViewHolder(); 
            
            convertView = LayoutInflater.from(context).inflate(R.layout.msb_bsrs_windowitem, null);
            holder.tvWindowNO=(TextView)convertView.findViewById(R.id.bsrs_window_no);
            holder.tvWindowName=(TextView)convertView.findViewById(R.id.bsrs_window_name);
            holder.tvHandleNO=(TextView)convertView.findViewById(R.id.bsrs_window_currentno);
            holder.tvWaitCount=(TextView)convertView.findViewById(R.id.bsrs_window_waitcount);
            holder.ivCollect=(ImageView)convertView.findViewById(R.id.bsrs_window_collect);
            
            convertView.setTag(holder);  
        } else {  
        	
            holder = (ViewHolder) convertView.getTag();  
        } 
		
        // Final so the click handler created below can reach this row's model.
        final BsrsWindowModel windowInfo = list.get(position);
        
        holder.tvWindowNO.setText(windowInfo.WindowNO);
        holder.tvWindowName.setText(windowInfo.WindowName);
        holder.tvHandleNO.setText(windowInfo.HandleNO);     
        holder.tvWaitCount.setText(windowInfo.WindowWaitNum);
        
        //判断是否是已收藏窗口
        String collectStr = FrmDBService.getConfigValue("collect_window_name_"+LobbyType);
        // Matching on the bracketed name keeps one name from matching inside a longer one; for
        // example "<A1>" is not found in "<A12>".
        if(!collectStr.contains("<"+windowInfo.WindowName+">")){  //未收藏
        	windowInfo.isCollect = false;
        	holder.ivCollect.setImageResource(R.drawable.msb_bsrs_not_collect);
        }else{     //已收藏
        	windowInfo.isCollect = true;
        	holder.ivCollect.setImageResource(R.drawable.msb_bsrs_collected);
        }
        
        // A new listener is set on every bind, replacing the one from the row's previous position,
        // so a recycled view acts on its current model.
        holder.ivCollect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//设置当前是否是收藏
				//将已收藏的窗口拼接起来存储到配置表中，格式为<窗口名称><窗口名称>
				String collectStr =FrmDBService.getConfigValue("collect_window_name_"+LobbyType);
				// The string is read again here rather than reused from getView, so changes saved
				// by clicks on other rows since this one was drawn are kept. Adding turns "<W1>"
				// into "<W1><W3>" for window W3; removing deletes every occurrence of the
				// bracketed name.
				if(!windowInfo.isCollect){
					//添加
					collectStr = collectStr + "<" + windowInfo.WindowName + ">";
				}else{
					//移除
					collectStr = collectStr.replace("<" + windowInfo.WindowName + ">", "");
				}
				FrmDBService.setConfigValue("collect_window_name_"+LobbyType, collectStr);
				windowInfo.isCollect = !windowInfo.isCollect;
				// Redraws all rows so the icon changes and each row's isCollect is recomputed from
				// the saved string.
				MSBBsrsWindowAdapter.this.notifyDataSetChanged();
			}
		});
		
		return convertView;
	}

	static class ViewHolder {
		public TextView tvWindowNO,tvWindowName,tvHandleNO,tvWaitCount;
		public ImageView ivCollect;
	}
	
}
