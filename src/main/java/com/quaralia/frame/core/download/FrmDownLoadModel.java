package com.quaralia.frame.core.download;

/**
 * One download: what to get, where it goes (fileDir + "/" + Name) and its record id.
 */
public class FrmDownLoadModel {
	public long DownLoadId;
	public String Name;
	public String Url;
	public String Type;
	public int Status;
	public String fileDir;
	public String LocalPath;
	public String FileSize;
}
