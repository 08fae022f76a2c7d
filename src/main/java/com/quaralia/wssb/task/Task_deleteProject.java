/*
 * Deletes a project by sending ProjectGuid to AuditProject/deleteProject; it extends BaseRequestor
 * and declares no constructor, so only the implicit no-argument one exists.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 审查模式-我的项目-删除<br/>
 *  
 */
public class Task_deleteProject extends BaseRequestor{

	public String ProjectGuid;
	
	@Override
	public Object execute() {
		
		String method = "AuditProject/deleteProject";
		
		JsonObject paras = new JsonObject();
		paras.addProperty("ProjectGuid", ProjectGuid);//项目id
		return MOACommonAction.request(paras, method);
	}
	
}
