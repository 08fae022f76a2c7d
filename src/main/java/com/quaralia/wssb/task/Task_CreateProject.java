/*
 * Calls the "AuditProject/CreateProject" method with TaskGuid as its only parameter and returns
 * MOACommonAction.request's result unchanged.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_CreateProject extends BaseTask
{

    /**
     * If this is left null, the key is still sent, with a JSON null value.
     */
    public String TaskGuid;

    public Task_CreateProject(int taskID, BaseTask.BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        String method = "AuditProject/CreateProject";
        JsonObject paras = new JsonObject();
        paras.addProperty("TaskGuid", TaskGuid);
        return MOACommonAction.request(paras, method);
    }
}
