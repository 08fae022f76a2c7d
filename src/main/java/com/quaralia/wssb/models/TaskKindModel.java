/*
 * Plain holder of one item's text, value, flag and two URLs, all public Strings.
 */
package com.quaralia.wssb.models;

public class TaskKindModel
{
    public String ItemText;
    public String flag;           // 用来标志是分类还是子任务的
    public String ItemValue;
    public String ItemUrl;        //类别或子任务对应的url
    public String ItemOnlineUrl;
}
