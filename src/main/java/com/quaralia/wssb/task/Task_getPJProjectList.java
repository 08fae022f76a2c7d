/*
 * Fetches one page of projects for a given applicant by sending UserGuid, ApplyerGuid,
 * ProjectStatus and the paging values to AuditProject/getPJProjectList.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 我的项目-按申请人获取项目列表<br/>
 *  
 */
public class Task_getPJProjectList extends BaseTask{

	public Task_getPJProjectList(int taskID, BaseTaskCallBack callBackListener) {
		super(taskID, callBackListener);
	}

	/**
	 * Unlike Task_getProjectList, which reads the user id from stored config and always sends an
	 * empty ApplyerGuid, this task takes both ids from the caller.
	 */
	public String UserGuid;
	public String ApplyerGuid;
	public String ProjectStatus;
	/**
	 * Paging values are strings, so they are sent as JSON strings such as "2" and "20".
	 */
	public String CurrentPageIndex;
	public String PageSize;
	
	@Override
	public Object execute() {
		
		String method = "AuditProject/getPJProjectList";
		
		JsonObject paras = new JsonObject();
		paras.addProperty("UserGuid", UserGuid);
		paras.addProperty("ApplyerGuid", ApplyerGuid);
		paras.addProperty("ProjectStatus", ProjectStatus);
		paras.addProperty("CurrentPageIndex", CurrentPageIndex);
		paras.addProperty("PageSize", PageSize);
		return MOACommonAction.request(paras, method);
	}
	
}
