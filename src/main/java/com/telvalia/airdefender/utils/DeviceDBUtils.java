/*
 * Looks up device records through the application's shared DbUtils database. It answers whether a
 * product serial exists exactly or by prefix, recovers the full serial from a prefix, and reads a
 * cleaner's display name. Every query takes the first matching row. Database errors are printed
 * and become false or null, so callers cannot tell a failure from no match.
 */
package com.telvalia.airdefender.utils;

import com.telvalia.airdefender.App;
import com.telvalia.airdefender.entity.AirCleaner;
import com.telvalia.airdefender.entity.ProductInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

public class DeviceDBUtils {
	private static DeviceDBUtils instance = null;

	private DbUtils dbUtils;

	private DeviceDBUtils() {
		dbUtils = App.getDbUtils();
	}

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static DeviceDBUtils getInstance() {
		if (instance == null) {
			synchronized (DeviceDBUtils.class) {
				instance = new DeviceDBUtils();
			}
		}

		return instance;
	}

	public boolean isExist(String sn) {
		boolean result = false;
		try {
			ProductInfo info = dbUtils.findFirst(Selector.from(ProductInfo.class).where("productSN", "=", sn));
			if (info != null)
				result = true;
		} catch (DbException e) {
			e.printStackTrace();
		}

		return result;
	}

	public boolean isExistHalf(String snHalf) {
		boolean result = false;
		try {
			// Prefix match with LIKE: "AB" matches any productSN starting with AB, and a % or _
			// inside snHalf also acts as a wildcard.
			ProductInfo info = dbUtils.findFirst(Selector.from(ProductInfo.class).where("productSN", "like", snHalf
					+ "%"));
			if (info != null)
				result = true;
		} catch (DbException e) {
			e.printStackTrace();
		}

		return result;
	}

	public String getRealSN(String snHalf) {
		String result = null;
		try {
			// Same prefix query as isExistHalf; when several rows match, the first row returned
			// decides the result.
			ProductInfo info = dbUtils.findFirst(Selector.from(ProductInfo.class).where("productSN", "like", snHalf
					+ "%"));
			if (info != null)
				result = info.getProductSN();
		} catch (DbException e) {
			e.printStackTrace();
		}

		return result;
	}

	public String getFriendlyName(String sn) {
		try {
			AirCleaner device = dbUtils.findFirst(Selector.from(AirCleaner.class).where("sn", "=", sn));
			if (device != null)
				return device.getName();
		} catch (DbException e) {
			e.printStackTrace();
		}

		return null;
	}
}
