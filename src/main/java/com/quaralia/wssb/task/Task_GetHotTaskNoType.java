/*
 * Calls "AuditTask/GetHotTaskNoType" with an empty JSON parameter object and returns
 * MOACommonAction.request's result, so callers only construct it and run execute.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetHotTaskNoType extends BaseTask
{
    public Task_GetHotTaskNoType(int taskID, BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        String method = "AuditTask/GetHotTaskNoType";
        // No properties are added, so the request has no parameters.
        JsonObject paras = new JsonObject();
        return MOACommonAction.request(paras, method);
    }
}
