/*
 * Fetches the material list of one project by sending the caller-set ProjectGuid to
 * AuditProject/getMaterialList and returning the request result.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 获取项目材料列表<br/>
 *  
 */
public class Task_getMaterialList extends BaseTask{

	public Task_getMaterialList(int taskID, BaseTaskCallBack callBackListener) {
		super(taskID, callBackListener);
	}
	/**
	 * Read only when execute runs, so assign it first; null becomes JSON null.
	 */
	public String ProjectGuid;
	@Override
	public Object execute() {
		
		String method = "AuditProject/getMaterialList";
		
		JsonObject paras = new JsonObject();
		paras.addProperty("ProjectGuid", ProjectGuid);//项目id
		return MOACommonAction.request(paras, method);
	}
	
}
