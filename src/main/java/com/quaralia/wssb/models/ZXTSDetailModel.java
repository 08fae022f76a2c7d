/*
 * Holds the ask and answer dates, the ISANSWER flag and both texts as Strings.
 */
package com.quaralia.wssb.models;

//咨询投诉详情model
public class ZXTSDetailModel
{
	public String ASKDATE;
	public String ISANSWER;
	public String ANSWERDATE;
	public String QUESTION;
	public String ANSWER;
}
