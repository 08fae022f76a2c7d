/*
 * Turns server JSON replies into model lists for the kind, hot-item, search and department
 * screens, starts the item-detail request, and shows a dial-out picker. Each parser casts its
 * argument to a JsonObject, reads the UserArea object, and passes a named array inside it to
 * JsonUtil.DocumentJson. A missing key, a non-array value or any exception yields an empty list,
 * never null.
 */
package com.quaralia.wssb.action;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.wssb.models.OuListModel;
import com.quaralia.wssb.models.ShiXiangModel;
import com.quaralia.wssb.models.TaskKindModel;
import com.quaralia.wssb.task.Task_GetTaskDetail;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MSBBanShiAction {
	
	/**
	 * 获取类型列表时，把json一级子类解析到ArrayList(这里是List<TaskKindModel>)中
	 * 
	 * @param object
	 * @return ArrayList<TaskKindModel>
	 */
	public static List<TaskKindModel> getKindNameList(Object object) {
		// The list starts empty so callers get a non-null result when the reply is malformed, and
		// every list parser in this class follows the same pattern.
		List<TaskKindModel> mlsit = new ArrayList<TaskKindModel>();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			@SuppressWarnings("rawtypes")
			Class c = userArea.get("ItemList").getClass();
			// This is an exact class comparison, so only a JSON array is parsed. An object or a
			// primitive under ItemList is skipped and the list stays empty.
			if (JsonArray.class == c) {
				JsonArray mailArray = userArea.getAsJsonArray("ItemList");
				mlsit = JsonUtil.DocumentJson(mailArray, TaskKindModel.class,
						"ItmeInfo");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mlsit;
	}

	/**
	 * 获取办事指南热门事项时，把json一级子类解析到ArrayList(这里是ShiXiangModel)中
	 * 
	 * @param object
	 * @return ArrayList<ShiXiangModel>
	 */
	public static List<ShiXiangModel> getHotShiXiangList(Object object) {
		List<ShiXiangModel> mlsit = new ArrayList<ShiXiangModel>();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			@SuppressWarnings("rawtypes")
			Class c = userArea.get("HotTaskList").getClass();
			if (JsonArray.class == c) {
				JsonArray mailArray = userArea.getAsJsonArray("HotTaskList");
				mlsit = JsonUtil.DocumentJson(mailArray, ShiXiangModel.class,
						"TaskInfo");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mlsit;
	}
	
	/**
	 * 查询接口时，把json一级子类解析到ArrayList(这里是ShiXiangModel)中
	 * 
	 * @param object
	 * @return ArrayList<ShiXiangModel>
	 */
	public static List<ShiXiangModel> getSearchList(Object object) {
		List<ShiXiangModel> mlsit = new ArrayList<ShiXiangModel>();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			@SuppressWarnings("rawtypes")
			Class c = userArea.get("TaskList").getClass();
			if (JsonArray.class == c) {
				JsonArray mailArray = userArea.getAsJsonArray("TaskList");
				mlsit = JsonUtil.DocumentJson(mailArray, ShiXiangModel.class,
						"TaskInfo");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mlsit;
	}
	
	/**
	 * 获取所属部门列表时，把json一级子类解析到ArrayList(这里是List<OuListModel>)中
	 * 
	 * @param object
	 * @return ArrayList<OuListModel>
	 */
	public static List<OuListModel> getKindOUList(Object object) {
		List<OuListModel> mlsit = new ArrayList<OuListModel>();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			@SuppressWarnings("rawtypes")
			Class c = userArea.get("OUList").getClass();
			if (JsonArray.class == c) {
				JsonArray mailArray = userArea.getAsJsonArray("OUList");
				mlsit = JsonUtil.DocumentJson(mailArray, OuListModel.class,
						"OUInfo");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mlsit;
	}
	

	/**
	 * 查询事项详情
	 */
	public static void getSpznSxDetail(BaseRequestor.RefreshHandler refreshHandler,String TaskGuid) {
		// The fields are set before start so the task has the GUID and the handler when it begins.
		// This method returns nothing itself.
		Task_GetTaskDetail task = new Task_GetTaskDetail();
		task.TaskGuid = TaskGuid;
		task.refreshHandler = refreshHandler;
		task.start();
	}
	
	/**
	 * 打电话
	 * 
	 * @param context
	 *            上下文 必传
	 * @param tels
	 *            电话列表 必传
	 */
	public static void call(final Context context , final String[] tels){
		AlertDialog.Builder listDia=new AlertDialog.Builder(context);
		listDia.setTitle("打电话");
		// Each phone string becomes one list row, and which is the index of the tapped row. With
		// tels {"A","B"}, tapping the second row dials "tel:B".
		listDia.setItems(tels,new DialogInterface.OnClickListener() {            
			public void onClick(DialogInterface dialog, int which) {

				//调用系统打电话方法  
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tels[which]));  
				// ACTION_CALL dials at once without showing the dialer, which Android allows only
				// when the app holds the CALL_PHONE permission. tels and context are final so the
				// listener can capture them.
				context.startActivity(intent);  

			}  
		});    
		listDia.create().show();
	}
}
