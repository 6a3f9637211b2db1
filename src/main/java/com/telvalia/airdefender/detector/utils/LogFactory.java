/*
 * Hands out one shared CommonLog, created on the first call; the tagged variant retags that same
 * instance, falling back to "CommonLog" for a null or empty tag.
 */
package com.telvalia.airdefender.detector.utils;

import android.content.Context;

public class LogFactory {
	private static CommonLog log = null;
	private static final String TAG = "CommonLog";
	
	public static CommonLog createLog(Context c){
		if(log == null){
			log = new CommonLog(c,
								c.getApplicationInfo().name
							   );
		}
		return log;
	}
	
	public static CommonLog createLog(Context c,String tag){
		if(log == null){
			log = new CommonLog(c);
		}
		if(tag != null && tag.length() >=1){
			log.setTag(tag);
		}else{
			log.setTag(TAG);
		}
		
		return log;
	}
	
	
}
