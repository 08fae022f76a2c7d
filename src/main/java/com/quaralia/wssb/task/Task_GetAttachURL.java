/*
 * Requests "Attach/GetAttachURL" with AttachGuid as the only JSON parameter and hands back
 * MOACommonAction.request's result as is.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 获取附件的URL
 */
public class Task_GetAttachURL extends BaseTask
{

    /**
     * Must be set before execute; if it is unset, the request carries AttachGuid as JSON null.
     */
    public String AttachGuid;

    public Task_GetAttachURL(int taskID, BaseTask.BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        String method = "Attach/GetAttachURL";
        JsonObject paras = new JsonObject();
        paras.addProperty("AttachGuid", AttachGuid);
        return MOACommonAction.request(paras, method);
    }
}
