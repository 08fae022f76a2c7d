/*
 * Looks up the applicant name for a user, sending a mapped Type value and the caller-set UserGuid
 * to Appler/getApplerName.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 用户对应的申请人<br/>
 *  
 */
public class Task_getApplerName extends BaseTask{

	public Task_getApplerName(int taskID, BaseTaskCallBack callBackListener) {
		super(taskID, callBackListener);
	}
	public String Type;
	public String UserGuid;
	@Override
	public Object execute() {
		
		String method = "Appler/getApplerName";
		
		JsonObject paras = new JsonObject();
		// Type must be non-null; only the exact string 个人 maps to INDIVIDUAL, and any other value,
		// for example 企业, maps to COMPANY.
		paras.addProperty("Type", Type.equals("个人")?"INDIVIDUAL":"COMPANY");
		paras.addProperty("UserGuid", UserGuid);//用户id
		return MOACommonAction.request(paras, method);
	}
	
}
