/*
 * Requests "Attach/GetAttachList" with ClientGuid as the only JSON parameter and returns
 * MOACommonAction.request's result unchanged.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 获取附件列表
 */
public class Task_GetAttachList extends BaseTask
{
    /**
     * Sent under the same key name; a null value becomes JSON null instead of leaving the key out.
     */
    public String ClientGuid;

    public Task_GetAttachList(int taskID, BaseTask.BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        String method = "Attach/GetAttachList";
        JsonObject paras = new JsonObject();
        paras.addProperty("ClientGuid", ClientGuid);
        return MOACommonAction.request(paras, method);
    }
}
