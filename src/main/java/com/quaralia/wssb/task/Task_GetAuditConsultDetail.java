/*
 * Fetches one record from "Consult/GetAuditConsultDetail". execute sends RowGuid as the only
 * parameter and returns MOACommonAction.request's result unchanged.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 咨询投诉详情
 */
public class Task_GetAuditConsultDetail extends BaseTask
{

    // 咨询参数
    public String RowGuid;

    public Task_GetAuditConsultDetail(int taskID, BaseTask.BaseTaskCallBack callBack)
    {
        // Only the id and callback go to BaseTask; RowGuid is read later, when execute runs.
        super(taskID, callBack);
    }

    @Override
    public Object execute()
    {
        String method = "Consult/GetAuditConsultDetail";
        JsonObject paras = new JsonObject();
        paras.addProperty("RowGuid", RowGuid);
        return MOACommonAction.request(paras, method);
    }

}
