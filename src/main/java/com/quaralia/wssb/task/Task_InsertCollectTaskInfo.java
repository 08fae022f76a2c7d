/*
 * Adds a task to a user's collection: the caller assigns ClientType, AccountGuid and TaskGuid,
 * then execute packs them into one JSON object and sends it to AuditTask/InsertCollectTaskInfo.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 我的收藏加入收藏<br/>
 *  
 */
public class Task_InsertCollectTaskInfo extends BaseTask{

	public Task_InsertCollectTaskInfo(int taskID, BaseTaskCallBack callBackListener) {
		super(taskID, callBackListener);
	}

	/**
	 * These public fields are read only when execute runs, so they must be assigned first; a field
	 * left null is written by Gson as a JSON null.
	 */
	public String ClientType;
	public String AccountGuid;
	public String TaskGuid;
	
	@Override
	public Object execute() {
		
		String method = "AuditTask/InsertCollectTaskInfo";
		
		JsonObject paras = new JsonObject();
		paras.addProperty("ClientType", ClientType);//环境类型
		paras.addProperty("AccountGuid", AccountGuid);
		paras.addProperty("TaskGuid", TaskGuid);
		return MOACommonAction.request(paras, method);
	}
	
}
