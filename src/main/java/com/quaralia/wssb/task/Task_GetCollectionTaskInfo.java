/*
 * Requests paged entries from "AuditTask/GetCollectionTaskInfo". execute copies AccountGuid,
 * TaskName, ClientType, CurrentPageIndex and PageSize into a JSON object under the same key names
 * and returns MOACommonAction.request's result.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetCollectionTaskInfo extends BaseTask
{

    public String AccountGuid;

    public String TaskName;

    public String ClientType;

    /**
     * Paging values are strings; page 2 must be given as "2" and is sent as the JSON string "2".
     */
    public String CurrentPageIndex;

    public String PageSize;

    public Task_GetCollectionTaskInfo(int taskID, BaseTask.BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        String method = "AuditTask/GetCollectionTaskInfo";
        // Nothing is validated here; any null field is written as JSON null.
        JsonObject paras = new JsonObject();
        paras.addProperty("AccountGuid", AccountGuid);
        paras.addProperty("TaskName", TaskName);
        paras.addProperty("ClientType", ClientType);
        paras.addProperty("CurrentPageIndex", CurrentPageIndex);
        paras.addProperty("PageSize", PageSize);
        return MOACommonAction.request(paras, method);
    }
}
