/*
 * Parses consultation and complaint replies. The ConsultList array becomes ZXTSListModel items,
 * and five UserArea fields fill a ZXTSDetailModel.
 */
package com.quaralia.wssb.action;

import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.wssb.models.ZXTSDetailModel;
import com.quaralia.wssb.models.ZXTSListModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MSBZiXunTouSunAction {
	/**
	 * 获取咨询投诉列表时，把json一级子类解析到ArrayList(这里是List<ZXTSListModel>)中
	 * 
	 * @param object
	 * @return List<ZXTSListModel>对象
	 */
	public static List<ZXTSListModel> getZXTSList(Object object) {
		List<ZXTSListModel> mlsit = new ArrayList<ZXTSListModel>();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			@SuppressWarnings("rawtypes")
			Class c = userArea.get("ConsultList").getClass();
			// Anything other than an actual JsonArray under ConsultList, including a missing key,
			// leaves the list empty.
			if (JsonArray.class == c) {
				JsonArray mailArray = userArea.getAsJsonArray("ConsultList");
				mlsit = JsonUtil.DocumentJson(mailArray, ZXTSListModel.class,
						"ConsultInfo");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mlsit;
	}
	
	/**
	 * 获取咨询投诉详情时，把json内容解析到实例化的ZXTSDetailModel对象中
	 * 
	 * @param object
	 * @return ZXTSDetailModel对象
	 */
	public static ZXTSDetailModel getZXTSDetail(Object object) {
		// The model is created first so a bad reply still returns a non-null model.
		ZXTSDetailModel model = new ZXTSDetailModel();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			// Fields are assigned in order, and getAsString throws on a missing key or a JSON
			// null. If ANSWER is null, the model keeps QUESTION and leaves the last four fields
			// unassigned.
			model.QUESTION = userArea.get("QUESTION").getAsString();
			model.ANSWER = userArea.get("ANSWER").getAsString();
			model.ASKDATE = userArea.get("ASKDATE").getAsString();
			model.ISANSWER = userArea.get("ISANSWER").getAsString();
			model.ANSWERDATE = userArea.get("ANSWERDATE").getAsString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}
}
