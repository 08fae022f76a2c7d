/*
 * Parses the UserArea object of a reply into an ApplyDetailModel through JsonUtil.DocumentJson.
 */
package com.quaralia.wssb.action;

import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.wssb.models.ApplyDetailModel;
import com.google.gson.JsonObject;

/**
 * 表单详情相关
 */
public class MSBBanjianAction {
	public static ApplyDetailModel getDetail(Object object) {
		// Because the model starts as null, any failure returns null, for example a non-JsonObject
		// argument or a missing UserArea.
		ApplyDetailModel model = null;
		try {
			JsonObject jsonObj = (JsonObject) object;
			JsonObject userArea = jsonObj.getAsJsonObject("UserArea");
			model = (ApplyDetailModel) JsonUtil.DocumentJson(userArea,
					ApplyDetailModel.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}
}
