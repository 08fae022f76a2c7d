/*
 * Serializable list item with no declared serialVersionUID, so Java derives one from the class
 * structure and any field change alters it.
 */
package com.quaralia.wssb.models;

import java.io.Serializable;

/**
 * 办事指南下事项列表model
 *
 */
public class ShiXiangModel implements Serializable
{
    public String Item_ID;
    public String TaskName;
    public String OUName;
    public String TaskGuid;
    public String Url;
    public String Isurl;
    public String Isfw;
}
