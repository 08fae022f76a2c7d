/*
 * Sends the eight appointment fields to "AuditAppointment/GetYuYueQNO". The caller fills the
 * public strings, and execute copies each one into a JSON object under its own name and returns
 * MOACommonAction.request's result unchanged.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetYuYueQNO extends BaseTask
{

    public String TaskGuid;

    public String YuYueDate;

    public String UserGuid;

    public String UserName;

    public String Mobile;

    public String IdentityCardID;

    /**
     * Both time bounds are passed through as strings; this class does not check that the start
     * comes before the end.
     */
    public String YuYueTimeStart;

    public String YuYueTimeEnd;

    public Task_GetYuYueQNO(int taskID, BaseTask.BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        String method = "AuditAppointment/GetYuYueQNO";
        // Any field still unset at this point is written as JSON null rather than left out.
        JsonObject paras = new JsonObject();
        paras.addProperty("TaskGuid", TaskGuid);
        paras.addProperty("YuYueDate", YuYueDate);
        paras.addProperty("UserGuid", UserGuid);
        paras.addProperty("UserName", UserName);
        paras.addProperty("Mobile", Mobile);
        paras.addProperty("IdentityCardID", IdentityCardID);
        paras.addProperty("YuYueTimeStart", YuYueTimeStart);
        paras.addProperty("YuYueTimeEnd", YuYueTimeEnd);
        return MOACommonAction.request(paras, method);
    }
}
