/*
 * Holds one row of an application list as five public String fields.
 */
package com.quaralia.wssb.models;

public class MyApplyListModel
{
    public String ApplyDate;
    public String Status;
    public String ProjectGuid;
    public String TaskName;
    public String ApplyerName;
}
