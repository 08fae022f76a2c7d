package com.quaralia.mobileoa.utils;

import com.quaralia.wssb.models.WindowPhoneModel;

import java.util.Comparator;

/**
 * Orders windows by sortLetters (A-Z), with "#" last, as the SideBar lists them.
 */
public class PinyinComparator implements Comparator<WindowPhoneModel> {

	@Override
	public int compare(WindowPhoneModel a, WindowPhoneModel b) {
		if (a.sortLetters.equals(b.sortLetters)) {
			return 0;
		} else if (a.sortLetters.equals("#")) {
			return 1;
		} else if (b.sortLetters.equals("#")) {
			return -1;
		}
		return a.sortLetters.compareTo(b.sortLetters);
	}
}
