/*
 * Left-menu list row pairing one AirCleaner with a selection flag that starts false. Equality
 * ignores the flag and compares only the devices, so a selected and an unselected row for the same
 * cleaner are equal; this row's device must be non-null.
 */
package com.telvalia.airdefender.model;

import com.telvalia.airdefender.entity.AirCleaner;

/**
 * 
 * 左侧菜单列表项
 * 
 */
public class ListItemLeftMenu {
	
	private AirCleaner device;
	
	private boolean isSelected;

	public ListItemLeftMenu(AirCleaner d) {
		this.device = d;
		this.isSelected = false;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public AirCleaner getDevice() {
		return device;
	}

	public void setDevice(AirCleaner device) {
		this.device = device;
	}
	
	@Override
	public boolean equals(Object o) {
		if(o == null || !(o instanceof ListItemLeftMenu))
			return false;
		
		return device.equals(((ListItemLeftMenu)o).device);
	}
}
