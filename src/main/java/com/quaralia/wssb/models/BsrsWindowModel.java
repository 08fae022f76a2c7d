/*
 * Holds a window's name, numbers and wait count as Strings; isCollect starts as false.
 */
package com.quaralia.wssb.models;

//办事人员窗口model
public class BsrsWindowModel
{
    public String WindowName;
    public String HandleNO;
    public String WindowWaitNum;
    public String WindowNO;
    public boolean isCollect;
}
