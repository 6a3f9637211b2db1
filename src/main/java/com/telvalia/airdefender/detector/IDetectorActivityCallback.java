/*
 * Declares one query: whether the detector at a given address is connected.
 */
package com.telvalia.airdefender.detector;

public interface IDetectorActivityCallback {

	public boolean isDeviceConnected(String addr);
}
