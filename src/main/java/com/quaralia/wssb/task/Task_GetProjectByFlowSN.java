/*
 * Looks up a project through "AuditProject/GetProjectByFlowSN", sending FlowSN as the only JSON
 * parameter, and returns MOACommonAction.request's result unchanged.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetProjectByFlowSN extends BaseTask
{

    /**
     * Must be set before execute; a null value goes out as JSON null.
     */
    public String FlowSN;

    public Task_GetProjectByFlowSN(int taskID, BaseTaskCallBack basetaskcallback)
    {
        super(taskID, basetaskcallback);
    }

    @Override
    public Object execute()
    {
        String method = "AuditProject/GetProjectByFlowSN";
        JsonObject paras = new JsonObject();
        paras.addProperty("FlowSN", FlowSN);
        return MOACommonAction.request(paras, method);
    }
}
