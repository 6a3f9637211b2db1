/*
 * Integer codes for cleaner run modes; 0 to 3 are consecutive, while MODE_AUTO_SLEEP stands apart
 * at 101.
 */
package com.telvalia.airdefender.model;

public class CleanerRunMode {
	public static final int MODE_AUTO = 0;
	public static final int MODE_SLEEP = 1;
	public static final int MODE_TOP_SPEED = 2;
	public static final int MODE_MANUAL = 3;
	public static final int MODE_AUTO_SLEEP = 101;
}
