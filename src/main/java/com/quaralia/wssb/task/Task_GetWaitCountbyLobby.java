/*
 * Calls "Queue/GetWaitCountbyLobby" with an empty JSON parameter object. As a BaseRequestor it
 * needs no task id or callback.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_GetWaitCountbyLobby extends BaseRequestor
{
    public Task_GetWaitCountbyLobby()
    {
    }

    @Override
    public Object execute()
    {
        String method = "Queue/GetWaitCountbyLobby";
        // No properties are added, so the request carries no parameters.
        JsonObject paras = new JsonObject();
        return MOACommonAction.request(paras, method);
    }
}
