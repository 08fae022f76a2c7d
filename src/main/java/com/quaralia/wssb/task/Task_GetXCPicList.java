/*
 * Calls "CenterInformation/GetXCPicList" and returns MOACommonAction.request's result. The request
 * carries the empty JSON object paras, and the class has no fields for the caller to set.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 获取现场图片轮播
 */
public class Task_GetXCPicList extends BaseTask
{

    public Task_GetXCPicList(int taskID, BaseTask.BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        String method = "CenterInformation/GetXCPicList";
        // Nothing is ever added to this object, so the request goes out with no parameters.
        JsonObject paras = new JsonObject();

        // built but not sent with the request
        JsonObject js = new JsonObject();
        js.addProperty("PageSize", "1");
        js.addProperty("CurrentPageIndex", "1");
        js.addProperty("CateNum", "013003001");
        return MOACommonAction.request(paras, method);
    }
}
