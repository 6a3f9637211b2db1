/*
 * Reads the app's own package metadata to report whether its build is debuggable and which version
 * name it carries, returning a fallback value when the lookup fails.
 */
package com.elsadex.airdefender.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class SystemUtils {
	public static boolean isDebugMode(Context context) {
		// Starts true, so a failed package lookup reports debug mode.
		boolean isDebug = true;

		PackageManager pm = context.getPackageManager();

		ApplicationInfo aInfo;
		try {
			aInfo = pm.getApplicationInfo(context.getPackageName(), 0);
			// The result is nonzero only when the FLAG_DEBUGGABLE bit is set in the package's
			// flags.
			isDebug = 0 != (aInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isDebug;
	}

	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// A missing versionName becomes an empty string, so neither return path yields null.
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
