package com.quaralia.mobileoa.model;

/**
 * A file of the net disk.
 */
public class MOANetDiskFileInfoModel {
	public String Guid;
	public String Name;
	public String DownLoadUrl;
}
