/*
 * Submits one online material by sending the caller-set onlineMaterialGuid to
 * Material/MaterialSubmit and returning the request result.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 审查模式-材料提交<br/>
 *  
 */
public class Task_MaterialSubmit extends BaseTask{

	public Task_MaterialSubmit(int taskID, BaseTaskCallBack callBackListener) {
		super(taskID, callBackListener);
	}
	/**
	 * Must be assigned before execute runs; if it is left null, Gson writes the key with a JSON
	 * null value.
	 */
	public String onlineMaterialGuid;
	@Override
	public Object execute() {
		
		String method = "Material/MaterialSubmit";
		
		JsonObject paras = new JsonObject();
		paras.addProperty("onlineMaterialGuid", onlineMaterialGuid);//在线材料id
		return MOACommonAction.request(paras, method);
	}
	
}
