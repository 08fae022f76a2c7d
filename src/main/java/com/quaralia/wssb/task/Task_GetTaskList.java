/*
 * Requests a page of entries from "AuditTask/GetTaskList". The caller sets the public fields, and
 * execute adds an area value read from configuration, then returns MOACommonAction.request's
 * result.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.db.service.FrmDBService;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.quaralia.wssb.constant.MSBConfigKeys;
import com.google.gson.JsonObject;

/**
 * 查询事项信息列表
 */
public class Task_GetTaskList extends BaseTask
{
    /**
     * 申请人类型（1:自然人, 2:企业法人）
     */
    public String ApplyerType;

    /**
     * 事项名称
     */
    public String TaskName;

    /**
     * 查询条件
     */
    public String searchCondition;

    /**
     * curpage
     */
    public String CurrentPageIndex;

    /**
     * pagesize
     */
    public String PageSize;

    public Task_GetTaskList(int taskID, BaseTask.BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        // The key names differ from the field names, so renaming either side must keep this
        // mapping in place.
        String method = "AuditTask/GetTaskList";
        JsonObject paras = new JsonObject();
        paras.addProperty("ApplyerType", ApplyerType);
        // TaskName is sent under the key "otherContent", not under "TaskName".
        paras.addProperty("otherContent", TaskName);
        // The "area" value comes from the MSBConfigKeys.AreaName setting, read through
        // FrmDBService on each call, and no caller field can override it.
        paras.addProperty("area", FrmDBService.getConfigValue(MSBConfigKeys.AreaName));
        paras.addProperty("searchCondition", searchCondition);
        // Paging values go out as JSON strings, for example "1" rather than 1.
        paras.addProperty("CurrentPageIndex", CurrentPageIndex);
        paras.addProperty("PageSize", PageSize);
        return MOACommonAction.request(paras, method);
    }
}
