/*
 * Base fragment for the detail pages. It holds the ItemBase being shown, which is set through the
 * one-argument constructor or setItemBase and read back by subclasses through getItemBase. Its
 * onCreateView only defers to the support Fragment's own.
 */
package com.telvalia.airdefender.ui.fragment.details;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvalia.airdefender.model.item.ItemBase;

@SuppressLint("ValidFragment")
public class FragmentDetailsBase extends Fragment {
	private ItemBase itemBase = null;
	
	/**
	 * Used when the framework recreates the fragment; itemBase then stays null until setItemBase
	 * is called.
	 */
	public FragmentDetailsBase() {
		
	}
	
	public FragmentDetailsBase(ItemBase itemBase) {
		this.itemBase = itemBase;
	}

	public ItemBase getItemBase() {
		return itemBase;
	}

	public void setItemBase(ItemBase itemBase) {
		this.itemBase = itemBase;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		
		return view;
	}
}
