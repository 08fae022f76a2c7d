package com.quaralia.frame.core.utils;

import java.io.UnsupportedEncodingException;

/**
 * Pinyin initials of Chinese text, from the position of each hanzi in GB2312 (whose level-1 hanzi, the
 * 3755 common ones, are ordered by pinyin).
 */
public class HanzhisToPinYin {

	/** GB2312 area/position code of the first level-1 hanzi of each initial, then the end of level 1. */
	private static final int[] BOUNDS = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
			3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
	private static final char[] INITIALS = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n',
			'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z' };

	/**
	 * E.g. "中国窗口" gives "zgck". Other characters, and hanzi outside level 1, are kept; null gives "".
	 */
	public static String cn2FirstSpell(String chinese) {
		if (chinese == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < chinese.length(); i++) {
			sb.append(initial(chinese.charAt(i)));
		}
		return sb.toString();
	}

	private static char initial(char c) {
		if (c < 128) {
			return c;
		}
		byte[] b;
		try {
			b = String.valueOf(c).getBytes("GB2312");
		} catch (UnsupportedEncodingException e) {
			return c;
		}
		if (b.length != 2) {
			return c;
		}
		int code = ((b[0] & 0xff) - 160) * 100 + (b[1] & 0xff) - 160;
		for (int i = 0; i < INITIALS.length; i++) {
			if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
				return INITIALS[i];
			}
		}
		return c;
	}
}
