/*
 * Serializable list row that shares ASKDATE, ISANSWER and QUESTION with ZXTSDetailModel and adds
 * RowGuid and Title; its serialVersionUID is fixed at 1L.
 */
package com.quaralia.wssb.models;

import java.io.Serializable;

//咨询投诉列表model
public class ZXTSListModel implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String ASKDATE;
	public String RowGuid;
	public String Title;
	public String ISANSWER;
	public String QUESTION;
}
