/*
 * Requests the center introduction detail by sending an empty JSON parameter object to
 * CenterInformation/GetZXJJDetail and returning whatever MOACommonAction.request yields.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 
 * 中心简介详情<br/>
 *  
 */
public class Task_GetZXJJDetail extends BaseTask{

	public Task_GetZXJJDetail(int taskID, BaseTaskCallBack callBackListener) {
		super(taskID, callBackListener);
	}
	
	@Override
	public Object execute() {
		
		String method = "CenterInformation/GetZXJJDetail";
		
		// The method takes no inputs, so the object stays empty but is still passed.
		JsonObject paras = new JsonObject();
		
		return MOACommonAction.request(paras, method);
	}
	
}
