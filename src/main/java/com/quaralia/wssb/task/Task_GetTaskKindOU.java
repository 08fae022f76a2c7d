/*
 * Calls "TaskKind/GetTaskKindOU". execute reads the MSBConfigKeys.AreaName configuration value
 * through FrmDBService and sends it as LobbyType, then returns MOACommonAction.request's result.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.google.gson.JsonObject;

public class Task_GetTaskKindOU extends BaseTask
{
    public Task_GetTaskKindOU(int taskID, BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        String method = "TaskKind/GetTaskKindOU";
        JsonObject paras = new JsonObject();
        // The configuration value is read again on every execute, so a changed setting takes
        // effect on the next call without rebuilding the task.
        paras.addProperty("LobbyType", FrmDBService.getConfigValue(MSBConfigKeys.AreaName));
        return MOACommonAction.request(paras, method);
    }
}
