/*
 * Fetches detail from "AuditTask/GetTaskDetail" with TaskGuid as the only parameter. The class
 * extends BaseRequestor, so it takes no task id or callback.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 获取事项详细信息
 */
public class Task_GetTaskDetail extends BaseRequestor
{
    /**
     * Read when execute runs; if it is null, it is sent as JSON null.
     */
    public String TaskGuid;

    @Override
    public Object execute()
    {
        String method = "AuditTask/GetTaskDetail";
        JsonObject paras = new JsonObject();
        paras.addProperty("TaskGuid", TaskGuid);
        return MOACommonAction.request(paras, method);
    }
}
