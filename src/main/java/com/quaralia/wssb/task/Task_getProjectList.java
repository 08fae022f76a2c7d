/*
 * Fetches one page of the current user's projects from AuditProject/getProjectList, taking the
 * user id from stored config and the name filter, status and paging values from the caller.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.google.gson.JsonObject;

/**
 * 审查模式-我的项目<br/>
 *  
 */
public class Task_getProjectList extends BaseRequestor{

	public String TaskName;
	public String ProjectStatus;
	public String CurrentPageIndex;
	public String PageSize;
	
	@Override
	public Object execute() {
		
		String method = "AuditProject/getProjectList";
		
		
		JsonObject paras = new JsonObject();
		// The user id is read from config at the moment execute runs, so it must already be
		// stored; this class has no field to override it.
		paras.addProperty("UserGuid", FrmDBService.getConfigValue(MSBConfigKeys.userGuid));
		// ApplyerGuid is always sent, as an empty string, rather than left out.
		paras.addProperty("ApplyerGuid", "");
		paras.addProperty("TaskName", TaskName);
		paras.addProperty("ProjectStatus", ProjectStatus);
		paras.addProperty("CurrentPageIndex", CurrentPageIndex);
		paras.addProperty("PageSize", PageSize);
		return MOACommonAction.request(paras, method);
	}
	
}
