/*
 * Fetches one record from "Appler/GetQYApplerDetail" by sending RowGuid as the only JSON
 * parameter, and returns MOACommonAction.request's result unchanged.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetQYApplerDetail extends BaseTask
{

    /**
     * If this is left null, the request still includes the RowGuid key, with a JSON null value.
     */
    public String RowGuid;

    public Task_GetQYApplerDetail(int taskID, BaseTask.BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        String method = "Appler/GetQYApplerDetail";
        JsonObject paras = new JsonObject();
        paras.addProperty("RowGuid", RowGuid);
        return MOACommonAction.request(paras, method);
    }
}
