/*
 * Plain holder of contact, address, ID number and client name fields, each a public String that
 * stays null until assigned.
 */
package com.quaralia.wssb.models;

public class DefaultApplyPerson
{
	//申报账号信息
	public String ROWGUID;
	public String CONTACTPERSON;
	public String CONTACTMOBILE;
	public String DEPTADDRESS;
	public String CONTACTPOSTCODE;
	public String CONTACTPHONE;
	public String IDNUMBER;
	public String ClientName;
}
