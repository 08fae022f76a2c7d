/*
 * Holds one favourite entry's client, task, row and ouname values as public Strings.
 */
package com.quaralia.wssb.models;

public class OwnFavoutiteModel
{
	public String ClientIdentifier;
	public String RowGuid;
	public String ouname;
	public String TaskGuid;
	public String ClientTitle;
}
