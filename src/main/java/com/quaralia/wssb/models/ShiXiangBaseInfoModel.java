/*
 * MSBShiXiangBaseInfoFragment fills this from the "UserArea" JSON and checks LINK_TEL and
 * TaskOutImgAttachGuid for null or empty.
 */
package com.quaralia.wssb.models;

/**
 * 办事指南-事项-基本信息model
 * 
 */
public class ShiXiangBaseInfoModel
{
    public String OUName;
    public String Item_ID;
    public String PROMISE_DAY;
    public String LINK_TEL;
    public String CHARGE_FLAG;
    public String TaskName;
    public String TaskOutImgAttachGuid;
}
