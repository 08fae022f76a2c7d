/*
 * Makes a token that changes each day: the hex MD5 of user, secret and the local yyyyMMdd date, so
 * it changes at midnight in the device's time zone.
 */
package com.quaralia.frame.core.security;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Request tokens.
 */
public class EncryptUtil {

	/** MD5 (hex) of user + secret + today's yyyyMMdd. */
	public static String getToken(String user, String secret) {
		String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((user + secret + day).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking maps a negative byte such as -1 to 255, so each byte prints as exactly
				// two digits, here ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
