/*
 * Extracts the ClientList array from a reply's UserArea into OwnFavoutiteModel items. A missing or
 * non-array value, or any exception, returns an empty list.
 */
package com.quaralia.wssb.action;

import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.wssb.models.OwnFavoutiteModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MSBCollectAction {
	/**
	 * 获取服务收藏夹列表时，把json一级子类解析到ArrayList(这里是List<OwnFavoutiteModel>)中
	 * 
	 * @param object
	 * @return List<OwnFavoutiteModel>对象
	 */
	public static List<OwnFavoutiteModel> getCollectList(Object object) {
		List<OwnFavoutiteModel> mlsit = new ArrayList<OwnFavoutiteModel>();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			@SuppressWarnings("rawtypes")
			Class c = userArea.get("ClientList").getClass();
			// A single object under ClientList fails this exact JsonArray check and yields an
			// empty list, not a list of one item.
			if (JsonArray.class == c) {
				JsonArray mailArray = userArea.getAsJsonArray("ClientList");
				mlsit = JsonUtil.DocumentJson(mailArray,
						OwnFavoutiteModel.class,"ClientInfo");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mlsit;
	}
	
}
