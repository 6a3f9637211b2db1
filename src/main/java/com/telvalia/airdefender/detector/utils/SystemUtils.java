/*
 * Reports whether the running app package carries the debuggable flag; if looking up its own
 * package info throws, it logs the error and reports true.
 */
package com.telvalia.airdefender.detector.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class SystemUtils {
	public static boolean isDebugMode(Context c){
		boolean debuggable = true;
		PackageManager pm = c.getPackageManager();
		try {
		    ApplicationInfo info = pm.getApplicationInfo(c.getPackageName(),0);
		    debuggable =(0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE));
		}catch(Exception e) {
			e.printStackTrace();
		    
		}		
		return debuggable;
	}
}
