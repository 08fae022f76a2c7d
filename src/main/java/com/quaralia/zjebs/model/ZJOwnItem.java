/*
 * Row model for the personal-page list: an icon resource id, a label, and the callback run when
 * that row is tapped.
 */
package com.quaralia.zjebs.model;

public class ZJOwnItem {

	public String text;
	public OwnItemClickListener listener;
	public int  icon;
	public ZJOwnItem(int icon,String text,
			OwnItemClickListener listener) {
		super();
		this.text = text;
		this.listener = listener;
		this.icon=icon;
	}

	public interface OwnItemClickListener {
		void click();
	}

}
