/*
 * Requests "AuditAppointment/GetYuYueDateList" with ShowDays as the only JSON parameter and
 * returns MOACommonAction.request's result unchanged.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 获取预约日期列表
 */
public class Task_GetYuYueDateList extends BaseTask
{

    // 展示预约日期的天数
    public String ShowDays;

    public Task_GetYuYueDateList(int taskID, BaseTask.BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        String method = "AuditAppointment/GetYuYueDateList";
        JsonObject paras = new JsonObject();
        // ShowDays is a string, so 7 days must be given as "7" and is sent as the JSON string "7".
        paras.addProperty("ShowDays", ShowDays);
        return MOACommonAction.request(paras, method);
    }
}
