/*
 * Extracts a serial from scanned QR text: the first trimmed line that starts with "sn:" and has
 * more after it, e.g. " sn:AB12 " gives "AB12"; otherwise returns null.
 */
package com.telvalia.airdefender.utils;

import android.text.TextUtils;

public class QRUtils {
	public static String findSnFromQRResult(String result) {
		String sn = null;
		
		if (!TextUtils.isEmpty(result)) {
			String[] arr = result.split("\n");
			for (String str : arr) {
				str = str.trim();
				
				if (!TextUtils.isEmpty(str) && str.startsWith("sn:") && str.length() > 3) {
					sn = str.substring(3);
					break;
				}
			}
		}
		
		return sn;
	}
}
