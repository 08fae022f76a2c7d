/*
 * Fetches one page of a user's appointments by sending UserGuid, CurrentPageIndex, PageSize and
 * ShowType to AuditAppointment/getAppointmentList.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 我的预约列表<br/>
 *  
 */
public class Task_getAppointmentList extends BaseTask{

	public Task_getAppointmentList(int taskID, BaseTaskCallBack callBackListener) {
		super(taskID, callBackListener);
	}

	public String UserGuid;
	/**
	 * Paging values are declared as strings, so they reach the JSON as strings, for example "1"
	 * and "10", not as numbers.
	 */
	public String CurrentPageIndex;
	public String PageSize;
	public String ShowType;
	
	@Override
	public Object execute() {
		
		String method = "AuditAppointment/getAppointmentList";
		
		JsonObject paras = new JsonObject();
		paras.addProperty("UserGuid", UserGuid);
		paras.addProperty("CurrentPageIndex", CurrentPageIndex);
		paras.addProperty("PageSize", PageSize);
		paras.addProperty("ShowType", ShowType);
		return MOACommonAction.request(paras, method);
	}
	
}
