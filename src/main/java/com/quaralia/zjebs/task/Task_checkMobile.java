/*
 * Sends one phone number to User/checkMobile through MOACommonAction.request and returns whatever
 * that call yields. Set Mobile before execute runs.
 */
package com.quaralia.zjebs.task;

import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_checkMobile extends BaseRequestor {

	/**
	 * 手机号码
	 */
	public String Mobile;

	public Task_checkMobile() {

	}

	@Override
	public Object execute() {

		final String method = "User/checkMobile";
		JsonObject paras = new JsonObject();
		paras.addProperty("Mobile", this.Mobile);
		return MOACommonAction.request(paras, method);

	}

}
