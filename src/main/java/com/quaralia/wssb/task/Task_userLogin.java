/*
 * Logs a user in by sending the caller-set UserName and Password to User/userLogin and returning
 * the request result.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 全局-用户登录<br/>
 *  
 */
public class Task_userLogin extends BaseTask{

	public Task_userLogin(int taskID, BaseTaskCallBack callBackListener) {
		super(taskID, callBackListener);
	}
	public String UserName;
	/**
	 * Both values are sent exactly as the caller assigned them; this class does not change either
	 * before the request.
	 */
	public String Password;
	@Override
	public Object execute() {
		
		String method = "User/userLogin";
		
		JsonObject paras = new JsonObject();
		paras.addProperty("UserName", UserName);//用户名
		paras.addProperty("Password", Password);//密码
		return MOACommonAction.request(paras, method);
	}
	
}
