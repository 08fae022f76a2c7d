/*
 * Deletes one appointment by sending the caller-set AppointmentGuid to
 * AuditAppointment/deleteAppointment and returning the request result.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 预约列表-删除<br/>
 *  
 */
public class Task_deleteAppointment extends BaseTask{

	public Task_deleteAppointment(int taskID, BaseTaskCallBack callBackListener) {
		super(taskID, callBackListener);
	}

	/**
	 * Must be assigned before execute runs; when left null, Gson writes the key with a JSON null
	 * value.
	 */
	public String AppointmentGuid;
	
	@Override
	public Object execute() {
		
		String method = "AuditAppointment/deleteAppointment";
		
		JsonObject paras = new JsonObject();
		paras.addProperty("AppointmentGuid", AppointmentGuid);
		return MOACommonAction.request(paras, method);
	}
	
}
