/*
 * Holds one application record as public String fields with no methods, so every field is null
 * until something assigns it.
 */
package com.quaralia.wssb.models;

public class ApplyDetailModel
{
    public String ApplyDate;
    public String ApplyerName;
    public String BanwanDate;
    public String FLOWSN;
    public String ApplyerTypeText;
    /**
     * Counts such as this one and MaterialCount are kept as text, so the caller has to turn them
     * into numbers and deal with null or non-numeric values.
     */
    public String ResultAttachCount;
    public String TaskAPPLYERTYPE;
    public String ResultName;
    public String ApplerUserGuid;
    public String MaterialCount;
    public String CertTypeText;
    public String CertNum;
    public String ContactPerson;
    public String Opnion;
    public String ContactPhone;
    public String blck;
    public String windowtel;
    public String caozuoren;
    public String huanjie;
    public String Status;
    public String ProjectGuid;
    public String msg;
    public String Remark;
    public String ProjectStatus;
    public String PROMISE_DAY;
    public String CHARGE_FLAG;
    public String CONTACTMOBILE;
    public String CONTACTFAX;
    public String CONTACTEMAIL;
    public String CONTACTPOSTCODE;
    public String TASKTYPE;
    public String TaskName;
    public String IS_CERTIFICATE;
    public String begintime;
    public String endtime;

    public String PVIGuid;
    public String Project_MYD;
    public String OUName;
    public String CONDITION;
    public String Address;
    public String yijian;
}
