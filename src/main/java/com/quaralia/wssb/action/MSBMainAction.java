/*
 * Parses home-screen replies: hot services and carousel pictures become model lists, and five
 * message counters fill one OwnMessageModel. The list parsers return an empty list on a missing or
 * non-array value or any exception. getMessage always returns a model object, though it may be
 * only partly filled.
 */
package com.quaralia.wssb.action;

import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.wssb.models.BannerModel;
import com.quaralia.wssb.models.HotserviceModel;
import com.quaralia.wssb.models.OwnMessageModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MSBMainAction {
	/**
	 * 获取热门服务列表时，把json一级子类解析到ArrayList(这里是List<HotserviceModel>)中
	 * 
	 * @param object
	 * @return List<HotserviceModel>对象
	 */
	public static List<HotserviceModel> getHotserviceList(Object object) {
		List<HotserviceModel> mlsit = new ArrayList<HotserviceModel>();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			@SuppressWarnings("rawtypes")
			Class c = userArea.get("HotTaskList")
					.getClass();
			// Only an actual JsonArray is parsed. An object or a string under HotTaskList leaves
			// the list empty.
			if (JsonArray.class == c) {
				JsonArray mailArray = userArea
						.getAsJsonArray("HotTaskList");
				mlsit = JsonUtil.DocumentJson(mailArray,
						HotserviceModel.class, "TaskInfo");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mlsit;
	}
	
	/**
	 * 获取轮播图时，把json一级子类解析到ArrayList(这里是List<BannerModel>)中
	 * 
	 * @param object
	 * @return List<BannerModel>对象
	 */
	public static List<BannerModel> getXCPicList(Object object) {
		List<BannerModel> mlsit = new ArrayList<BannerModel>();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			@SuppressWarnings("rawtypes")
			Class c = userArea.get("XCPicList").getClass();
			if (JsonArray.class == c) {
				JsonArray mailArray = userArea.getAsJsonArray("XCPicList");
				mlsit = JsonUtil.DocumentJson(mailArray, BannerModel.class,
						"XCPicInfo");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mlsit;
	}
	
	/**
	 * 获取个人新消息时，把json内容解析到OwnMessageModel对象中
	 * 
	 * @param object
	 * @return OwnMessageModel对象
	 */
	public static OwnMessageModel getMessage(Object object) {
		// The model is created before parsing so the caller never receives null.
		OwnMessageModel model = new OwnMessageModel();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			// Fields are read in order, and each getAsString throws on a missing key or a JSON
			// null. If ConsultCount is absent, ProjectCount stays set and the later four fields
			// stay unassigned.
			model.ProjectCount = userArea.get("ProjectCount").getAsString();
			model.ConsultCount = userArea.get("ConsultCount").getAsString();
			model.ComplaintCount = userArea.get("ComplaintCount").getAsString();
			model.AppointmentCount = userArea.get("AppointmentCount").getAsString();
			model.PingJiaCount = userArea.get("PingJiaCount").getAsString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}
}
