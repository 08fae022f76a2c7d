package com.quaralia.wssb.models;

/**
 * 企业申请人详情model (the whole UserArea of Appler/GetQYApplerDetail).
 */
public class ShenBaoPersonCompanyModel
{
    public String ORGANCODE;
    public String DEPTADDRESS;
    public String CONTACTPERSON;
    public String CONTACTPHONE;
    public String ROWGUID;
}
