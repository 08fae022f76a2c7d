package com.quaralia.wssb.models;

/**
 * 申请人列表model. IS_default is "1" for the default applicant.
 */
public class ShenBaoPersionModel
{
    public String RowGuid;
    public String ClientName;
    public String IS_default;
}
