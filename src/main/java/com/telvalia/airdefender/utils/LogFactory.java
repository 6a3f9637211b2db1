/*
 * Hands out one shared CommonLog for the process. Whichever overload runs first decides its
 * constructor, and the tagged overload then overwrites the tag for every holder.
 */
package com.telvalia.airdefender.utils;

import android.content.Context;

public class LogFactory {
	private static final String TAG = "CommonLog";
	private static CommonLog log = null;

	public static CommonLog createLog(Context context) {
		if (log == null) {
			log = new CommonLog(context, context.getApplicationInfo().name);
		} 

		return log;
	}
	
	public static CommonLog createLog(Context context, String tag) {
		if (log == null) {
			log = new CommonLog(context);
		}
				
		// A null or empty tag falls back to "CommonLog".
		if (tag == null || tag.length() < 1) {
			log.setTag(TAG);
		} else {
			log.setTag(tag);
		}

		return log;
	}
}
