package com.quaralia.wssb.models;

import java.io.Serializable;

/**
 * 办件材料model. It goes into an Intent whole, hence Serializable; the counts are numbers sent as
 * text.
 */
public class MatericalDetailModel implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String MaterialName;
    public String AttachCount;
    public String Necessity;
    public String ClientGuid;
    public String MaxAttachCount;
    public String MaterialInstanceGuid;
}
