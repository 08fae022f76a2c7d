/*
 * Sends a project's applicant and contact details to the "AuditProject/BeforeSubmitProject"
 * method. The caller fills the public string fields and then runs execute. execute copies all ten
 * fields into one JSON object, each under its own field name, and returns
 * MOACommonAction.request's result unchanged.
 */
package com.quaralia.wssb.task;

import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.action.MOACommonAction;
import com.google.gson.JsonObject;

public class Task_BeforeSubmitProject extends BaseTask
{
    // RowGuid
    public String ProjectGuid;
    // 1:自然人 2:企业法人
    public String ApplerType;
    // 系统内部用户Guid
    public String ApplerUserGuid;
    // 单位名称/个人姓名
    public String ApplerName;
    // 用户Guid
    public String UserGuid;
    // 联系人
    public String ContactPerson;
    // 联系电话
    public String ContactPhone;
    // 身份证号码／营业执照号码
    public String CertNum;
    // 个人地址／单位地址
    public String Address;
    // 备注
    public String Remark;

    /**
     * The task id and callback go straight to BaseTask; the constructor sends nothing.
     */
    public Task_BeforeSubmitProject(int taskID, BaseTask.BaseTaskCallBack baseTaskCallBack)
    {
        super(taskID, baseTaskCallBack);
    }

    @Override
    public Object execute()
    {
        String method = "AuditProject/BeforeSubmitProject";
        JsonObject paras = new JsonObject();
        paras.addProperty("ProjectGuid", ProjectGuid);
        paras.addProperty("ApplerType", ApplerType);
        paras.addProperty("ApplerUserGuid", ApplerUserGuid);
        paras.addProperty("UserGuid", UserGuid);
        paras.addProperty("ApplerName", ApplerName);
        paras.addProperty("ContactPerson", ContactPerson);
        paras.addProperty("ContactPhone", ContactPhone);
        paras.addProperty("CertNum", CertNum);
        paras.addProperty("Address", Address);
        paras.addProperty("Remark", Remark);
        return MOACommonAction.request(paras, method);
    }
}
