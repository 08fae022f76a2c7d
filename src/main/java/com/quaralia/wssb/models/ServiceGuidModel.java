/*
 * Built only through its single constructor, which copies icon, name and typename into public
 * fields that can still be changed later.
 */
package com.quaralia.wssb.models;

public class ServiceGuidModel
{
    public int icon;
    public String name;
    public String typename;

    public ServiceGuidModel(int icon, String name, String typename) {
        this.icon = icon;
        this.name = name;
        this.typename = typename;
    }
}
