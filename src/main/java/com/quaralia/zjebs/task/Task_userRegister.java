/*
 * Registration request: execute copies the six public fields into a JSON body under the same
 * names, sends it to User/userRegister through MOACommonAction.request, and returns that result.
 * Set every field first, because a field left null is sent as JSON null rather than omitted.
 */
package com.quaralia.zjebs.task;

import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_userRegister extends BaseRequestor {

	/**
	 * 账号
	 */
	public String UserName;

	/**
	 * 密码
	 */
	public String PassWord;

	/**
	 * 手机号码
	 */
	public String Mobile;

	/**
	 * 身份证号码
	 */
	public String Idnumber;

	/**
	 * 密码等级
	 */
	public String PWDLEVEL;

	/**
	 * 验证码
	 */
	public String VerificationCode;

	public Task_userRegister() {

	}

	@Override
	public Object execute() {

		final String method = "User/userRegister";
		JsonObject paras = new JsonObject();
		paras.addProperty("UserName", this.UserName);
		paras.addProperty("PassWord", this.PassWord);
		paras.addProperty("Mobile", this.Mobile);
		paras.addProperty("Idnumber", this.Idnumber);
		paras.addProperty("PWDLEVEL", this.PWDLEVEL);
		paras.addProperty("VerificationCode", this.VerificationCode);
		return MOACommonAction.request(paras, method);

	}

}
