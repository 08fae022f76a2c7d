/*
 * Removes an entry from a user's collection by sending the caller-set AccountGuid and
 * ClientIdentifier to AuditTask/deleteCollection.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 我的收藏-删除<br/>
 *  
 */
public class Task_deleteCollection extends BaseTask{

	public Task_deleteCollection(int taskID, BaseTaskCallBack callBackListener) {
		super(taskID, callBackListener);
	}
	public String AccountGuid;
	public String ClientIdentifier;
	@Override
	public Object execute() {
		
		String method = "AuditTask/deleteCollection";
		
		JsonObject paras = new JsonObject();
		// The entry is picked by ClientIdentifier, whereas Task_InsertCollectTaskInfo adds one by
		// TaskGuid.
		paras.addProperty("ClientIdentifier", ClientIdentifier);//业务id
		paras.addProperty("AccountGuid", AccountGuid);//个人帐号
		return MOACommonAction.request(paras, method);
	}
	
}
