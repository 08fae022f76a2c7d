/*
 * Sends a user photo change. execute puts UserGuid, Password, Photo and PhotoName into a JSON
 * object and returns MOACommonAction.request's result for "User/ChangePhoto".
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_ChangePhoto extends BaseTask
{
    public String UserGuid;

    public String Password;

    /**
     * Copied into the request as one string, with no encoding, trimming or size check in this
     * class, so the caller must prepare it fully.
     */
    public String Photo;

    public String PhotoName;

    public Task_ChangePhoto(int taskID, BaseTask.BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        String method = "User/ChangePhoto";
        JsonObject paras = new JsonObject();
        paras.addProperty("UserGuid", UserGuid);
        paras.addProperty("Password", Password);
        paras.addProperty("Photo", Photo);
        paras.addProperty("PhotoName", PhotoName);
        return MOACommonAction.request(paras, method);
    }
}
