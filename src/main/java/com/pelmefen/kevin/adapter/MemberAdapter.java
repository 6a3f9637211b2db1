/*
 * Shows a list of members, with a name and an English name in each row, and gives some rows an
 * enabled look based on their position. Each row is inflated from one layout once, its views are
 * cached in an Item holder set as the tag, and the row is reused when the list passes it back as
 * convertView. The adapter reads the list it was given directly, so getCount and getView follow
 * whatever that list holds.
 */
package com.pelmefen.kevin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmefen.kevin.main.R;
import com.pelmefen.kevin.params.MemberItem;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class MemberAdapter extends BaseAdapter{

	/**
	 * Holder that caches a row's child views. The icon is looked up only so that it can be hidden.
	 */
	public class Item  
    {  
         
        ImageView icon;  
        LinearLayout layout;
        TextView name,nameEnglish;  
          
    }  
    
    private Context context;
    private LayoutInflater factory;
    ArrayList<MemberItem> arraySource;
      
    public MemberAdapter(Context context,ArrayList<MemberItem> arraySource)
    {  
        this.context=context;
        this.arraySource = arraySource;
        factory = LayoutInflater.from(this.context); 
    }  
  
    /** 
     * 功能:获取对象的个数 
     * 返回值 ：int 
     */  
    @Override
	public int getCount()
    {  
         return arraySource.size();  
    }  
    
    @Override  
    public Object getItem(int position)
    {  
    	 return position;  
    }  
  
    @Override  
    public long getItemId(int position)
    {  
        return position;  
    }
    
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) { 
    	Item item = null;
        if (convertView == null) {
        	convertView = this.factory.inflate(R.layout.set_list_member, null);
        	item = new Item();  
         
        	item.icon = (ImageView)convertView.findViewById(R.id.image);
        	// The icon is hidden once, at inflation. Recycled rows keep it hidden because nothing
        	// in this adapter shows it again.
        	item.icon.setVisibility(View.GONE);
        	item.name = (TextView)convertView.findViewById(R.id.name);
        	item.nameEnglish = (TextView)convertView.findViewById(R.id.nameEnglish);
        	item.layout = (LinearLayout)convertView.findViewById(R.id.layout);
        	
        	convertView.setTag(item);
        } else {
        	item = (Item) convertView.getTag();
        }
        
        item.name.setText(arraySource.get(position).name);
        item.nameEnglish.setText(arraySource.get(position).nameEnglish);
        // Positions 0 to 5, 9 and 10 get the enabled look, with a blue name and the clickable
        // background. For example, position 7 falls to the else branch and is greyed out and
        // disabled.
        if (position==0||position==1||position==2||position==4||position==5||position==3||position==10||position==9) {
        	item.layout.setEnabled(true);
            item.name.setTextColor(Color.BLUE);
            item.nameEnglish.setTextColor(Color.BLACK);
            item.layout.setBackgroundResource(R.drawable.set_item_click);
        }else{
        	item.layout.setEnabled(false);
            item.name.setTextColor(Color.parseColor("#898989"));
            item.nameEnglish.setTextColor(Color.parseColor("#898989"));
            item.layout.setBackgroundResource(R.drawable.set_item_pressed_bg);
		}
             
        return convertView;  
    } 
    
}
