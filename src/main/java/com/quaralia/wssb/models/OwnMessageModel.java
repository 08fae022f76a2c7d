/*
 * Holds five counts as Strings, so callers must parse them before doing any arithmetic.
 */
package com.quaralia.wssb.models;

public class OwnMessageModel
{
	public String ConsultCount;
	public String AppointmentCount;
	public String ComplaintCount;
	public String ProjectCount;
	public String PingJiaCount;
}
