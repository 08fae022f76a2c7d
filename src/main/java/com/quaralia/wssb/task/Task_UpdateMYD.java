/*
 * Records a satisfaction rating and opinion for a project, sending ProjectGuid, MYD and Opnion
 * together in one request to AuditProject/UpdateMYD.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 审查模式-满意度<br/>
 *  
 */
public class Task_UpdateMYD extends BaseTask{

	public Task_UpdateMYD(int taskID, BaseTaskCallBack callBackListener) {
		super(taskID, callBackListener);
	}
	public String ProjectGuid;
	/**
	 * Passed through as a string exactly as set; this class does no range or format check on it.
	 */
	public String MYD;
	public String Opnion;
	@Override
	public Object execute() {
		
		String method = "AuditProject/UpdateMYD";
		
		JsonObject paras = new JsonObject();
		paras.addProperty("ProjectGuid", ProjectGuid);//项目id
		paras.addProperty("MYD", MYD);//满意度
		// The JSON key is spelled Opnion, matching the field name.
		paras.addProperty("Opnion", Opnion);//意见
		return MOACommonAction.request(paras, method);
	}
	
}
