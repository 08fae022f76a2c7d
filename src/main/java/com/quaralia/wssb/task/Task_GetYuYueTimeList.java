/*
 * Requests "AuditAppointment/GetYuYueTimeList" with TaskGuid and YuYueDate as JSON string
 * properties and returns MOACommonAction.request's result.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetYuYueTimeList extends BaseTask
{

    public String TaskGuid;

    /**
     * Passed through exactly as the caller gives it; this class does no date parsing or
     * formatting.
     */
    public String YuYueDate;

    public Task_GetYuYueTimeList(int taskID, BaseTask.BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        String method = "AuditAppointment/GetYuYueTimeList";
        // If either field is null, it is sent as JSON null.
        JsonObject paras = new JsonObject();
        paras.addProperty("TaskGuid", TaskGuid);
        paras.addProperty("YuYueDate", YuYueDate);
        return MOACommonAction.request(paras, method);
    }
}
