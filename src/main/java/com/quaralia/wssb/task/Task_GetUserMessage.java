/*
 * Requests "User/GetUserMessage" with UserGuid as the only JSON parameter and returns
 * MOACommonAction.request's result unchanged.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetUserMessage extends BaseTask
{

    /**
     * Must be set before execute; if it is null, the request carries UserGuid as JSON null.
     */
    public String UserGuid;

    public Task_GetUserMessage(int taskID, BaseTask.BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        String method = "User/GetUserMessage";
        JsonObject paras = new JsonObject();
        paras.addProperty("UserGuid", UserGuid);
        return MOACommonAction.request(paras, method);
    }
}
