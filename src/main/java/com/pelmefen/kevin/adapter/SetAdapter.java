/*
 * Builds a settings list in which each row shows the name of a SetItem from the list passed in.
 * Every row shows an arrow image except the second. Views are inflated once, cached in an Item
 * holder as the tag, and rebound on each call so that recycled rows pick up the new position's
 * text.
 */
package com.pelmefen.kevin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmefen.kevin.main.R;
import com.pelmefen.kevin.params.SetItem;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class SetAdapter extends BaseAdapter {

	public class Item {

		ImageView icon;
		LinearLayout layout;
		TextView name;
		ImageView arror;
	}
	
	private Context context;
	private LayoutInflater factory;
	ArrayList<SetItem> arraySource;

	public SetAdapter(Context context, ArrayList<SetItem> arraySource) {
		this.context = context;
		this.arraySource = arraySource;
		this.factory = LayoutInflater.from(this.context);
	}

	/**
	 * 功能:获取对象的个数 返回值 ：int
	 */
	@Override
	public int getCount() {
		return arraySource.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as an Integer, not the SetItem, matching getItemId.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("CutPasteId")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item item = null;
		if (convertView == null) {
			convertView = this.factory.inflate(R.layout.set_list_item, null);
			item = new Item();

			item.icon = (ImageView) convertView.findViewById(R.id.setitem_image);
			item.name = (TextView) convertView.findViewById(R.id.setitem_name);
			item.arror = (ImageView) convertView.findViewById(R.id.arror_image);
			item.layout = (LinearLayout) convertView.findViewById(R.id.setitem_layout);

			convertView.setTag(item);
		} else {
			item = (Item) convertView.getTag();
		}

		item.name.setText(arraySource.get(position).name);
		// Only position 1 hides the arrow. The else branch shows it again, since a recycled view
		// from position 1 would otherwise stay without an arrow.
		if (position==1) {
			item.arror.setVisibility(View.GONE);
		} else {
			item.arror.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
