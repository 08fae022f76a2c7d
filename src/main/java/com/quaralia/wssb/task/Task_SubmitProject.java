/*
 * Submits a project for review by sending the caller-set ProjectGuid to AuditProject/SubmitProject
 * and returning the request result.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 审查模式-项目提交<br/>
 *  
 */
public class Task_SubmitProject extends BaseTask{

	public Task_SubmitProject(int taskID, BaseTaskCallBack callBackListener) {
		super(taskID, callBackListener);
	}
	/**
	 * Read only inside execute, so it must be set first; null is sent as JSON null.
	 */
	public String ProjectGuid;
	@Override
	public Object execute() {
		
		String method = "AuditProject/SubmitProject";
		
		JsonObject paras = new JsonObject();
		paras.addProperty("ProjectGuid", ProjectGuid);//项目id
		return MOACommonAction.request(paras, method);
	}
	
}
