/*
 * Plain holder of one list row with seven public String fields, each null until assigned.
 */
package com.quaralia.wssb.models;

public class PingjiaListModel
{
    public String ApplyDate;
    public String MYD;
    public String OUName;
    public String ProjectGuid;
    public String FLOWSN;
    public String TaskName;
    public String Opnion;
}
