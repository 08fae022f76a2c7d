/*
 * Sends a password change. execute copies UserGuid, OldPassword, NewPassword and PwdLevel into a
 * JSON object and returns MOACommonAction.request's result for "User/ChangePassword".
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_ChangePassword extends BaseTask
{
    public String UserGuid;

    public String OldPassword;

    public String NewPassword;

    /**
     * Sent as a plain string like the other fields; this class does no check on any of the four
     * values.
     */
    public String PwdLevel;

    public Task_ChangePassword(int taskID, BaseTask.BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        String method = "User/ChangePassword";
        // Any field still null at this point is written as JSON null.
        JsonObject paras = new JsonObject();
        paras.addProperty("UserGuid", UserGuid);
        paras.addProperty("OldPassword", OldPassword);
        paras.addProperty("NewPassword", NewPassword);
        paras.addProperty("PwdLevel", PwdLevel);
        return MOACommonAction.request(paras, method);
    }
}
