package com.quaralia.wssb.models;

/**
 * 我的预约列表model (one AppointmentInfo element of AuditAppointment/getAppointmentList).
 */
public class AppointmentListModel
{
    public String TaskName;
    public String AppointmentTime;
    public String YuYueStatus;
    public String AppointmentGuid;
}
