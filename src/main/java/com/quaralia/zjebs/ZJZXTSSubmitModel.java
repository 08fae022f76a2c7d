package com.quaralia.zjebs;

/*
 * [咨询投诉提交公共类]
 */
public class ZJZXTSSubmitModel {
    // 任务GUID
    public String TaskGuid;
    // 用，号分隔
    public String ConsultType;
    // 标题
    public String Title;
    // 内容
    public String Question;
    /**
     * Asker's contact email; this class does no format check.
     */
    public String askEmail;
    // 机构GUID
    public String OUGuid;
    // 用户登录ID
    public String AskerLoginId;
    // 用户GUID
    public String AskerUserGuid;
    // 用户的名称
    public String AskerUserName;
    // 用户的手机号码
    public String askTel;
}
