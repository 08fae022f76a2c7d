/*
 * Extracts the ProjectList array from a reply's UserArea into PingjiaListModel items through
 * JsonUtil.DocumentJson, passing ProjectInfo as the key name.
 */
package com.quaralia.wssb.action;

import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.wssb.models.PingjiaListModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MSBPingjiaAction {
	/**
	 * 获取待评价列表时，把json一级子类解析到ArrayList(这里是List<PingjiaListModel>)中
	 * 
	 * @param object
	 * @return List<PingjiaListModel>对象
	 */
	public static List<PingjiaListModel> getPingjiaList(Object object) {
		List<PingjiaListModel> mlsit = new ArrayList<PingjiaListModel>();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			@SuppressWarnings("rawtypes")
			Class c = userArea.get("ProjectList").getClass();
			// Anything other than an actual JsonArray under ProjectList leaves the list empty.
			// That includes a missing key, which makes get return null and getClass throw.
			if (JsonArray.class == c) {
				JsonArray mailArray = userArea.getAsJsonArray("ProjectList");
				mlsit = JsonUtil.DocumentJson(mailArray,
						PingjiaListModel.class,"ProjectInfo");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mlsit;
	}
	
}
