/*
 * Sends an attachment-delete call. execute puts AttachGuid into a JSON object and returns whatever
 * MOACommonAction.request gives back for the "Attach/AttachDelete" method.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_AttachDelete extends BaseTask
{
    /**
     * Set this before execute; a null value is sent as JSON null, because Gson's addProperty
     * stores JsonNull for a null string.
     */
    public String AttachGuid;

    public Task_AttachDelete(int taskID, BaseTask.BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        String method = "Attach/AttachDelete";
        JsonObject paras = new JsonObject();
        paras.addProperty("AttachGuid", AttachGuid);
        return MOACommonAction.request(paras, method);
    }
}
