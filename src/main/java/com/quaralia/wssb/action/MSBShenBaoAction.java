/*
 * Parses declaration-related replies. Material, applicant and attachment arrays become model
 * lists, and the whole UserArea object becomes a person or organisation detail model. The list
 * parsers return an empty list on a missing or non-array value or any exception. The two detail
 * parsers start from a new model, so a failure before DocumentJson's result is assigned returns
 * that empty instance rather than null.
 */
package com.quaralia.wssb.action;

import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.wssb.models.AttachFileModel;
import com.quaralia.wssb.models.MatericalDetailModel;
import com.quaralia.wssb.models.ShenBaoPersionModel;
import com.quaralia.wssb.models.ShenBaoPersonCompanyModel;
import com.quaralia.wssb.models.ShenBaoPesonDetailModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MSBShenBaoAction {
	/**
	 * 获取事项材料列表时，把json一级子类解析到ArrayList(这里是List<MatericalDetailModel>)中
	 * 
	 * @param object
	 * @return List<MatericalDetailModel>对象
	 */
	public static List<MatericalDetailModel> getMaterialList(Object object) {
		// This empty default is returned when the reply lacks MaterialList or holds it as a
		// non-array.
		List<MatericalDetailModel> mlsit = new ArrayList<MatericalDetailModel>();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			@SuppressWarnings("rawtypes")
			Class c = userArea.get("MaterialList").getClass();
			if (JsonArray.class == c) {
				JsonArray mailArray = userArea.getAsJsonArray("MaterialList");
				mlsit = JsonUtil.DocumentJson(mailArray, MatericalDetailModel.class,
						"MaterialInfo");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mlsit;
	}
	
	/**
	 *  返回ArrayList<申报人员列表>
	 */
	public static List<ShenBaoPersionModel> getPersionList (Object object) {
		List<ShenBaoPersionModel> mlsit = new ArrayList<ShenBaoPersionModel>();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			@SuppressWarnings("rawtypes")
			Class c = userArea.get("ApplyerList").getClass();
			if (JsonArray.class == c) {
				JsonArray mailArray = userArea.getAsJsonArray("ApplyerList");
				mlsit = JsonUtil.DocumentJson(mailArray, ShenBaoPersionModel.class,
						"ApplyerInfo");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mlsit;		
	}
	
	/**
	 * 返回申办人员详情模型
	 */
	public static ShenBaoPesonDetailModel getPersonDetail (Object object) {
		// This starts from a fresh instance, unlike the null start in MSBBanjianAction.getDetail,
		// so a bad reply gives an empty model. If DocumentJson runs and the cast succeeds, its
		// result replaces this instance.
		ShenBaoPesonDetailModel model = new ShenBaoPesonDetailModel();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			// The cast applies to DocumentJson's return value. If the cast fails, the exception is
			// caught and the fresh instance is kept.
			model = (ShenBaoPesonDetailModel)JsonUtil.DocumentJson(userArea,
					ShenBaoPesonDetailModel.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}
	
	/**
	 * 返回申办机构详情模型
	 */
	public static ShenBaoPersonCompanyModel getCompanyDetail (Object object) {
		// This has the same fallback as getPersonDetail: a failure before the assignment returns
		// this empty organisation model.
		ShenBaoPersonCompanyModel model = new ShenBaoPersonCompanyModel();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			model = (ShenBaoPersonCompanyModel)JsonUtil.DocumentJson(userArea,
					ShenBaoPersonCompanyModel.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}
	
	/**
	 * 返回ArrayList<附件模型>
	 * @param object
	 * @return
	 */
	public static  List<AttachFileModel> getAttachlList(Object object) {
		List<AttachFileModel> mlsit = new ArrayList<AttachFileModel>();
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			@SuppressWarnings("rawtypes")
			Class c = userArea.get("AttachList").getClass();
			// Only an actual JsonArray under AttachList is parsed, using the AttachInfo key.
			// Anything else leaves the list empty.
			if (JsonArray.class == c) {
				JsonArray mailArray = userArea.getAsJsonArray("AttachList");
				mlsit = JsonUtil.DocumentJson(mailArray, AttachFileModel.class,
						"AttachInfo");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mlsit;
	}
}
