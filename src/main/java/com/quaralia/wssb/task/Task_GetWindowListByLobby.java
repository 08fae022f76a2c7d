/*
 * Calls "Queue/GetWindowListByLobby" with LobbyType and QNO as JSON string properties and returns
 * MOACommonAction.request's result.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseRequestor;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 按服务大厅获取窗口列表
 */
public class Task_GetWindowListByLobby extends BaseRequestor
{

    /**
     * Supplied by the caller here, whereas Task_GetTaskKindOU reads its LobbyType from
     * configuration.
     */
    public String LobbyType;

    public String QNO;

    public Task_GetWindowListByLobby()
    {
    }

    @Override
    public Object execute()
    {
        String method = "Queue/GetWindowListByLobby";
        // A field left null is sent as JSON null.
        JsonObject paras = new JsonObject();
        paras.addProperty("LobbyType", LobbyType);
        paras.addProperty("QNO", QNO);
        return MOACommonAction.request(paras, method);
    }
}
