/*
 * Fetches the default applicant for a user by sending the caller-set UserGuid to
 * Appler/getDefaultAppler and returning the request result.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 获取默认申请人<br/>
 *  
 */
public class Task_getDefaultAppler extends BaseTask{

	public Task_getDefaultAppler(int taskID, BaseTaskCallBack callBackListener) {
		super(taskID, callBackListener);
	}
	/**
	 * Must be set before execute runs; a null value is sent as JSON null.
	 */
	public String UserGuid;
	@Override
	public Object execute() {
		
		String method = "Appler/getDefaultAppler";
		
		JsonObject paras = new JsonObject();
		
		paras.addProperty("UserGuid", UserGuid);//用户id
		return MOACommonAction.request(paras, method);
	}
	
}
