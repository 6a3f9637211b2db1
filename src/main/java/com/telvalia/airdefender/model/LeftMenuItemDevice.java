/*
 * Left-menu entry wrapping one AirCleaner; two entries are equal exactly when AirCleaner.equals
 * finds their devices equal.
 */
package com.telvalia.airdefender.model;

import com.telvalia.airdefender.entity.AirCleaner;

/**
 * 
 * 左侧设备列表单项
 * 
 */
public class LeftMenuItemDevice extends LeftMenuItemBase {
	
	private AirCleaner device;

	public LeftMenuItemDevice(AirCleaner device) {
		super();
		this.device = device;
	}
	
	public AirCleaner getDevice() {
		return device;
	}

	public void setDevice(AirCleaner device) {
		this.device = device;
	}

	@Override
	public boolean equals(Object o) {
		if(o == null || !(o instanceof LeftMenuItemDevice))
			return false;
		
		return device.equals(((LeftMenuItemDevice)o).device);
	}
}
