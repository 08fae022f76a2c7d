package com.quaralia.wssb.models;

/**
 * 个人申请人详情model (the whole UserArea of Appler/GetGRApplerDetail).
 */
public class ShenBaoPesonDetailModel
{
    public String IDNUMBER;
    public String DEPTADDRESS;
    public String CONTACTPERSON;
    public String CONTACTPHONE;
    public String ROWGUID;
}
