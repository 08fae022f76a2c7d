/*
 * Serializable holder for the OUName, OUUrl and OUGuid strings, with a fixed serialVersionUID.
 */
package com.quaralia.wssb.models;

import java.io.Serializable;

public class OuListModel implements Serializable
{

    private static final long serialVersionUID = 1L;
    public String OUName;
    public String OUUrl;
    public String OUGuid;
}
