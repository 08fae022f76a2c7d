/*
 * Requests "TaskKind/GetTaskKindsByCodeName" with CodeName as the only JSON parameter and returns
 * MOACommonAction.request's result unchanged.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetTaskKindsByCodeName extends BaseTask
{

    // 一级目录编号
    public String CodeName;

    /**
     * The id and callback go to BaseTask; CodeName is read only when execute runs.
     */
    public Task_GetTaskKindsByCodeName(int taskID, BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        String method = "TaskKind/GetTaskKindsByCodeName";
        JsonObject paras = new JsonObject();
        paras.addProperty("CodeName", CodeName);
        return MOACommonAction.request(paras, method);
    }
}
