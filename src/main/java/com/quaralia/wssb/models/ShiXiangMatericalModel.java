/*
 * MSBShiXiangMatericalFragment builds a list of these from the "MatericalList"/"MatericalInfo"
 * JSON and hands it to its adapter.
 */
package com.quaralia.wssb.models;

/**
 * 办事指南-事项-所需材料model
 * 
 */
public class ShiXiangMatericalModel
{
    public String NECESSITY;
    public String Template_ASInfoGroupGuid;
    public String MatericalName;
    public String EXAMPLEATTACHGUID;
    public String MaterialGuid;
}
