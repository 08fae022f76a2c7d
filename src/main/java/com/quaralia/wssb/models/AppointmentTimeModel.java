package com.quaralia.wssb.models;

/**
 * 预约时间段model. YuYueSum and YiYuYueSum are numbers sent as text.
 */
public class AppointmentTimeModel
{
    public String YuYueTimeStart;
    public String YuYueTimeEnd;
    public String YuYueSum;
    public String YiYuYueSum;
}
