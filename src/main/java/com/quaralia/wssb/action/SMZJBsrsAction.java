/*
 * Static helpers for a lobby queue screen. Two methods start background request tasks, one for
 * waiting counts and one for the window list of a given lobby type and queue number, and each task
 * gets the caller's refresh handler to receive its result. addlc rebuilds a LinearLayout from a
 * list of lobby models. It adds one inflated row per lobby, separates rows with one-pixel grey
 * lines, and makes each row open MSBBsrsWindowActivity for its own lobby when tapped.
 */
package com.quaralia.wssb.action;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.wssb.actys.MSBBsrsWindowActivity;
import com.quaralia.wssb.models.BsrsLobbyModel;
import com.quaralia.wssb.task.Task_GetWaitCountbyLobby;
import com.quaralia.wssb.task.Task_GetWindowListByLobby;

import java.util.List;

public class SMZJBsrsAction {
	
	/**
	 * 获得排队人数
	 * @param refreshHandler
	 */
	public static void getWaitCount(BaseRequestor.RefreshHandler refreshHandler) {
		// The task's fields, including the handler that receives its result, are filled in before
		// start() is called.
		Task_GetWaitCountbyLobby task = new Task_GetWaitCountbyLobby();
		task.refreshHandler = refreshHandler;
		task.start();
	}
	
	/**
	 * 获得取号窗口
	 * @param refreshHandler
	 * @param LobbyType
	 * @param QNO
	 */
	public static void getWindowList(BaseRequestor.RefreshHandler refreshHandler, String LobbyType, String QNO) {
		// LobbyType and QNO are copied onto the task as given, before start(); they are not
		// checked here.
		Task_GetWindowListByLobby task = new Task_GetWindowListByLobby();
		task.LobbyType = LobbyType;
		task.QNO = QNO;
		task.refreshHandler = refreshHandler;
		task.start();
	}
	
	/**
	 * Clears the group first, so calling it again replaces the rows instead of appending to them.
	 * For two lobbies the children are: full-width divider, row 0, indented divider, row 1,
	 * closing divider (five views). An empty list leaves just the closing divider.
	 */
	public static void addlc(LinearLayout lcGroup,Context context,List<BsrsLobbyModel> lclist){
		lcGroup.removeAllViews();
		// flag is false only for the first row, so only the divider above the first row spans the
		// full width.
		boolean flag=false;
		for(int d=0;d<lclist.size();d++){
			
			TextView fg=new  TextView(context);
			fg.setBackgroundColor(Color.parseColor("#f2f2f2"));
			LinearLayout.LayoutParams paramsfg=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            if(flag){
            	
            	// Layout margins are in pixels, so later dividers start 25 px in from the left
            	// edge.
            	paramsfg.setMargins(25, 0, 0, 0);
            	lcGroup.addView(fg,paramsfg);
            }else{
            	lcGroup.addView(fg,paramsfg);
            }
			final LinearLayout lc = (LinearLayout) LayoutInflater
					.from(context).inflate(R.layout.msb_bsrs_lobbyitem, null);  
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
			lc.setLayoutParams(params);
			// The list index becomes the view id, and the model is stored as the tag. The click
			// listener reads the model back through v.getTag() rather than capturing the loop
			// variable.
			lc.setId(d);
			lc.setTag(lclist.get(d));
			TextView tvName = (TextView) lc.findViewById(R.id.bsrs_lcname);
			LinearLayout llNumber = (LinearLayout) lc.findViewById(R.id.bsrs_start);  
			TextView tvNumber = (TextView) lc.findViewById(R.id.bsrs_rs);
			TextView tvUnStart = (TextView) lc.findViewById(R.id.bsrs_unstart);
			// parseInt is used only as a numeric test. A numeric WaitCount shows the count block.
			// Any other text, null included, throws, is caught, and is shown as-is in the unstart
			// view, with the count block hidden.
			try {  
				Integer.parseInt(lclist.get(d).WaitCount);  
				tvUnStart.setVisibility(View.GONE);  
				tvNumber.setText(lclist.get(d).WaitCount);  
				llNumber.setVisibility(View.VISIBLE);  
			} catch (Exception e) {  
				tvUnStart.setVisibility(View.VISIBLE); 
				tvUnStart.setText(lclist.get(d).WaitCount);
				llNumber.setVisibility(View.GONE);  
			} 
			tvName.setText(lclist.get(d).LobbyType+"  "+lclist.get(d).LobbyName);
			lc.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					// The target activity receives the tapped lobby's name and type as the extras
					// "LobbyName" and "LobbyType".
					Intent intent = new Intent(context,
							MSBBsrsWindowActivity.class);
					intent.putExtra("LobbyName",((BsrsLobbyModel)v.getTag()).LobbyName);
					intent.putExtra("LobbyType", ((BsrsLobbyModel)v.getTag()).LobbyType);
					context.startActivity(intent);
				  }
			  });  
			lcGroup.addView(lc);
			flag=true;
		}
		// A closing full-width divider goes after the last row, and also when the list is empty.
		TextView fg=new  TextView(context);
		fg.setBackgroundColor(Color.parseColor("#f2f2f2"));
		LinearLayout.LayoutParams paramsfg=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		lcGroup.addView(fg,paramsfg);
	}
	
}
