/*
 * Event carrying the Android BluetoothDevice given to its constructor, shaped like
 * EventOnBTDeviceConnected.
 */
package com.telvalia.airdefender.event;

import android.bluetooth.BluetoothDevice;

public class EventOnBTDeviceDisconnected extends EventBase {
	
	private BluetoothDevice device;
	
	public EventOnBTDeviceDisconnected(BluetoothDevice device){
		this.device = device;
	}

	public BluetoothDevice getDevice() {
		return device;
	}
	
}
