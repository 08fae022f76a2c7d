/*
 * Extracts the WindowList array from a reply's UserArea into WindowPhoneModel items. It returns an
 * empty list when the key is missing, is not an array, or parsing throws.
 */
package com.quaralia.wssb.action;

import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.wssb.models.WindowPhoneModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MSBWindowAction {
	/**
	 * 获取窗口列表时，把json一级子类解析到ArrayList(这里是List<WindowPhoneModel>)中
	 * 
	 * @param object
	 * @return List<WindowPhoneModel>对象
	 */
	public static  List<WindowPhoneModel> getWindowsList(Object object) {
		List<WindowPhoneModel> mlsit = new ArrayList<WindowPhoneModel>();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			@SuppressWarnings("rawtypes")
			Class c = userArea.get("WindowList").getClass();
			// This is an exact class comparison with JsonArray, so a single object under
			// WindowList is not parsed as one window.
			if (JsonArray.class == c) {
				JsonArray mailArray = userArea.getAsJsonArray("WindowList");
				mlsit = JsonUtil.DocumentJson(mailArray, WindowPhoneModel.class,
						"WindowInfo");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mlsit;
	}
	
	
}
