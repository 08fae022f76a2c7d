/*
 * Requests a page of window entries from "AuditWindow/GetAuditWindowList". execute sends
 * WindowName, CurrentPageIndex and PageSize as JSON string properties and returns
 * MOACommonAction.request's result.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 获取服务大厅, 窗口信息列表
 */
public class Task_GetAuditWindowList extends BaseTask
{

    // 窗口名称
    public String WindowName;

    // curpage
    public String CurrentPageIndex;

    // pagesize
    public String PageSize;

    public Task_GetAuditWindowList(int taskID, BaseTask.BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        String method = "AuditWindow/GetAuditWindowList";
        // A WindowName left null is sent as JSON null, not as an empty string.
        JsonObject paras = new JsonObject();
        paras.addProperty("WindowName", WindowName);
        paras.addProperty("CurrentPageIndex", CurrentPageIndex);
        paras.addProperty("PageSize", PageSize);
        return MOACommonAction.request(paras, method);
    }
}
