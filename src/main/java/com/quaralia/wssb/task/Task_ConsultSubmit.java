/*
 * Submits the contents of a ZJZXTSSubmitModel. execute reads ten of the model's fields into a JSON
 * object and returns MOACommonAction.request's result for the "Consult/ConsultSubmit" method.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.zjebs.ZJZXTSSubmitModel;
import com.google.gson.JsonObject;

public class Task_ConsultSubmit extends BaseTask
{
    /**
     * Must be assigned before execute; if it is null, the first field read throws
     * NullPointerException and no request is sent.
     */
    public ZJZXTSSubmitModel model;

    public Task_ConsultSubmit(int taskID, BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        String method = "Consult/ConsultSubmit";
        JsonObject paras = new JsonObject();
        paras.addProperty("ConsultType", model.ConsultType);
        paras.addProperty("Question", model.Question);
        paras.addProperty("AskerLoginId", model.AskerLoginId);
        paras.addProperty("AskerUserGuid", model.AskerUserGuid);
        paras.addProperty("AskerUserName", model.AskerUserName);
        paras.addProperty("TaskGuid", model.TaskGuid);
        paras.addProperty("Title", model.Title);
        paras.addProperty("OUGuid", model.OUGuid);
        // askTel and askEmail keep lower-case keys, unlike the other eight, because each key is
        // written exactly as given here.
        paras.addProperty("askTel", model.askTel);
        paras.addProperty("askEmail", model.askEmail);
        return MOACommonAction.request(paras, method);
    }
}
