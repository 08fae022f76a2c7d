/*
 * Parses appointment replies. Available dates, time slots and booking records become model lists,
 * and a nested default applicant becomes a DefaultApplyPerson. Each list parser reads one array
 * inside UserArea and returns an empty list if that array is missing, is not an array, or parsing
 * throws.
 */
package com.quaralia.wssb.action;

import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.wssb.models.AppointmentDay;
import com.quaralia.wssb.models.AppointmentListModel;
import com.quaralia.wssb.models.AppointmentTimeModel;
import com.quaralia.wssb.models.DefaultApplyPerson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MSBYuYueAction {
	/**
	 * 预约日期列表
	 * <p>
	 * 解析第二层数组
	 * <p>
	 * 
	 * @param object
	 *            json
	 * @return AppointmentDay集合
	 */
	public static List<AppointmentDay> getDayList(Object object) {
		// The empty default means a reply without YuYueDateList still gives callers a usable list.
		List<AppointmentDay> mlsit = new ArrayList<AppointmentDay>();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			@SuppressWarnings("rawtypes")
			Class c = userArea.get("YuYueDateList").getClass();
			// Only an actual JsonArray passes this check, so a lone object under YuYueDateList
			// yields no dates.
			if (JsonArray.class == c) {
				JsonArray mailArray = userArea.getAsJsonArray("YuYueDateList");
				mlsit = JsonUtil.DocumentJson(mailArray,
						AppointmentDay.class, "YuYueDateInfo");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mlsit;
	}

	/**
	 * 预约时间列表
	 * <p>
	 * 解析第二层数组
	 * <p>
	 * 
	 * @param object
	 *            json
	 * @return List<AppointmentTimeModel>集合
	 */
	public static List<AppointmentTimeModel> getTimeList(Object object) {
		List<AppointmentTimeModel> mlsit = new ArrayList<AppointmentTimeModel>();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			@SuppressWarnings("rawtypes")
			Class c = userArea.get("YuYueTimeList").getClass();
			if (JsonArray.class == c) {
				JsonArray mailArray = userArea.getAsJsonArray("YuYueTimeList");
				mlsit = JsonUtil.DocumentJson(mailArray,
						AppointmentTimeModel.class, "YuYueTimeInfo");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mlsit;
	}
	/**
	 * 预约记录
	 * <p>
	 * 解析第二层数组
	 * <p>
	 * 
	 * @param object
	 *            json
	 * @return List<AppointmentListModel>集合
	 */
	public static List<AppointmentListModel> getAppintmentList(Object object) {
		List<AppointmentListModel> mlsit = new ArrayList<AppointmentListModel>();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			@SuppressWarnings("rawtypes")
			Class c = userArea.get("AppointmentList").getClass();
			if (JsonArray.class == c) {
				JsonArray mailArray = userArea.getAsJsonArray("AppointmentList");
				mlsit = JsonUtil.DocumentJson(mailArray,
						AppointmentListModel.class, "AppointmentInfo");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mlsit;
	}
	
	/**
	 * Reads UserArea, then individual, then defaultINDIVIDUAL, and parses that innermost object
	 * with JsonUtil.DocumentJson. If any level is missing, the next getAsJsonObject call fails on
	 * null and the freshly created empty DefaultApplyPerson is returned instead. A failed cast of
	 * DocumentJson's result also keeps that empty instance.
	 */
	public static DefaultApplyPerson getDefaultPerson(Object object) {
		DefaultApplyPerson model = new DefaultApplyPerson();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject defaultINDIVIDUAL = jsonObj.getAsJsonObject("UserArea").getAsJsonObject("individual").getAsJsonObject("defaultINDIVIDUAL");
			model = (DefaultApplyPerson)JsonUtil.DocumentJson(defaultINDIVIDUAL, DefaultApplyPerson.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}
}
