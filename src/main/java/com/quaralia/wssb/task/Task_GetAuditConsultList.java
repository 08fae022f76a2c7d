/*
 * Requests a page of consult entries from "Consult/GetAuditConsultList". The five public string
 * fields are copied, under the same key names, into one JSON object, and MOACommonAction.request's
 * result is returned unchanged.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

/**
 * 我的咨询投诉列表
 */
public class Task_GetAuditConsultList extends BaseTask
{

    // 1:咨询 2：投诉
    public String ConsultType;
    // 申请人Guid
    public String UserGuid;
    // 查询条件
    public String QUESTION;
    // 当前页
    public String CurrentPageIndex;
    // 页面大小
    public String PageSize;

    public Task_GetAuditConsultList(int taskID, BaseTask.BaseTaskCallBack callBack)
    {
        super(taskID, callBack);
    }

    @Override
    public Object execute()
    {
        String method = "Consult/GetAuditConsultList";
        // Unset fields still appear in the request, with JSON null values.
        JsonObject paras = new JsonObject();
        paras.addProperty("ConsultType", ConsultType);
        paras.addProperty("UserGuid", UserGuid);
        paras.addProperty("QUESTION", QUESTION);
        paras.addProperty("CurrentPageIndex", CurrentPageIndex);
        paras.addProperty("PageSize", PageSize);
        return MOACommonAction.request(paras, method);
    }

}
