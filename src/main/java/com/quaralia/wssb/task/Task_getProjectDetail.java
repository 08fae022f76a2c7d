/*
 * Fetches the detail of one project by sending the caller-set ProjectGuid to
 * AuditProject/getProjectDetail and returning the request result.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 审查模式-我的项目-查看<br/>
 *  
 */
public class Task_getProjectDetail extends BaseTask{

	public Task_getProjectDetail(int taskID, BaseTaskCallBack callBackListener) {
		super(taskID, callBackListener);
	}
	/**
	 * Must be assigned before execute runs; if left null, Gson writes it as JSON null.
	 */
	public String ProjectGuid;
	@Override
	public Object execute() {
		
		String method = "AuditProject/getProjectDetail";
		
		JsonObject paras = new JsonObject();
		paras.addProperty("ProjectGuid", ProjectGuid);//项目id
		return MOACommonAction.request(paras, method);
	}
	
}
