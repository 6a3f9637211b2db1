/*
 * Event carrying the Android BluetoothDevice given to its constructor; the field has no setter.
 */
package com.telvalia.airdefender.event;

import android.bluetooth.BluetoothDevice;

public class EventOnBTDeviceConnected extends EventBase {
	
	private BluetoothDevice device;
	
	public EventOnBTDeviceConnected(BluetoothDevice device){
		this.device = device;
	}

	public BluetoothDevice getDevice() {
		return device;
	}
	
}
