package com.quaralia.wssb.models;

/**
 * 可预约日期model (one YuYueDateInfo element of AuditAppointment/GetYuYueDateList).
 */
public class AppointmentDay
{
    public String Date;
}
