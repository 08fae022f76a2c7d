/*
 * Calls "AuditTask/GetHotTask" with an empty JSON parameter object and returns
 * MOACommonAction.request's result; the class has no fields to set.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetHotTask extends BaseTask
{

    public Task_GetHotTask(int taskID, BaseTask.BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        String method = "AuditTask/GetHotTask";
        // Left empty on purpose, so the request carries no parameters at all.
        JsonObject paras = new JsonObject();
        return MOACommonAction.request(paras, method);
    }
}
