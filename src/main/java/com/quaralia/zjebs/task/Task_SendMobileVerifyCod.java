/*
 * Asks the server, through MOACommonAction.request, to send a verification code for a login
 * account and phone number. Set LoginId and Mobile before execute builds the JSON body; a null
 * field is sent as JSON null.
 */
package com.quaralia.zjebs.task;

import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_SendMobileVerifyCod extends BaseRequestor {

	/**
	 * 用户登录帐号
	 */
	public String LoginId;

	/**
	 * 手机号
	 */
	public String Mobile;

	public Task_SendMobileVerifyCod() {

	}

	@Override
	public Object execute() {

		final String method = "User/SendMobileVerifyCode";
		JsonObject paras = new JsonObject();
		paras.addProperty("LoginId", this.LoginId);
		paras.addProperty("Mobile", this.Mobile);
		return MOACommonAction.request(paras, method);

	}

}
