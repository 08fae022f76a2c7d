package com.quaralia.frame.action;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.utils.ToastUtil;

/**
 * Checks a task's reply: a good one goes to the operation, a bad one hides the activity's loading and toasts why.
 */
public class FrmTaskDealFlow {

	/** Handles a good reply. */
	public interface BusinessOperation {
		void deal();
	}

	private BaseActivity activity;
	private JsonObject result;
	private BusinessOperation operation;

	/**
	 * The last three arguments are not used; callers pass null.
	 */
	public FrmTaskDealFlow(BaseActivity activity, JsonObject result, BusinessOperation operation,
			Object unused1, Object unused2, Object unused3) {
		this.activity = activity;
		this.result = result;
		this.operation = operation;
	}

	public void dealFlow() {
		String error = getError(result);
		if (error == null) {
			operation.deal();
		} else if (activity != null) {
			activity.hideLoading();
			ToastUtil.toastShort(activity, error);
		}
	}

	/**
	 * The message to show for a bad reply, or null for a good one (the rules of MOACommonAction.checkReturn).
	 */
	private static String getError(JsonObject json) {
		JsonObject returnInfo = json == null ? null : object(json, "ReturnInfo");
		if (returnInfo == null) {
			return "网络异常";
		}
		String code = text(returnInfo, "Code");
		if ("0".equals(code)) {
			return text(returnInfo, "Description");
		}
		JsonObject businessInfo = object(json, "BusinessInfo");
		if ("1".equals(code) && businessInfo != null && "0".equals(text(businessInfo, "Code"))) {
			return text(businessInfo, "Description");
		}
		return null;
	}

	private static JsonObject object(JsonObject json, String name) {
		JsonElement e = json.get(name);
		return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
	}

	private static String text(JsonObject json, String name) {
		JsonElement e = json.get(name);
		return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
	}
}
