/*
 * Fills a list with one row per Bluetooth device, showing its name and address. The adapter keeps
 * the list it was given rather than a copy, so getCount and getView follow whatever that list
 * currently holds. Each row is inflated once and then recycled through a DeviceItem holder stored
 * as the view's tag.
 */
package com.pelmefen.kevin.adapter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmefen.kevin.main.R;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class BAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater factory;
	ArrayList<BluetoothDevice> arraySource;
	
	/**
	 * Holder for the two text views of one row, so recycled rows skip findViewById.
	 */
	private class DeviceItem{
		TextView deviceName;
		TextView deviceAddress;
	}
	
	public BAdapter(Context context, ArrayList<BluetoothDevice> arraySource) {
		super();
		this.context = context;
		this.arraySource = arraySource;
		this.factory = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		return arraySource.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeviceItem item = null;
		if (convertView == null) {
			convertView = this.factory.inflate(R.layout.listitem_device, null);
			item = new DeviceItem();
			item.deviceName = (TextView) convertView.findViewById(R.id.device_name);
			item.deviceAddress = (TextView) convertView.findViewById(R.id.device_address);
			convertView.setTag(item);
		} else {
			item = (DeviceItem) convertView.getTag();
		}
		
		BluetoothDevice device = arraySource.get(position);
		String deviceName = device.getName();
		// A null or empty name falls back to the nodata string. Text is set on both paths because
		// a recycled row still shows the previous device's name.
		if (deviceName != null && !deviceName.equals("")) {
			item.deviceName.setText(deviceName);
		} else {
			item.deviceName.setText(R.string.nodata);
		}
		item.deviceAddress.setText(device.getAddress());
		
		return convertView;
	}
	
}
