/*
 * Builds a three-segment selector from an inflated layout, with each segment made of a container
 * and a text label. The containers and labels sit at matching indices in two lists. A click
 * handler bound to each index marks that segment as selected by disabling it and enabling the
 * others. It then notifies an optional listener and records the index, which getSelected returns.
 * The first segment starts out selected.
 */
package com.pelmefen.kevin.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmefen.kevin.app.Res;
import com.pelmefen.kevin.main.R;

import java.util.ArrayList;
import java.util.List;

public class SegmentViewController extends LinearLayout{

	private Context context;
	private LinearLayout firstLayout;
	private LinearLayout secondlayout;
	private LinearLayout thirdlayout;
	private List<LinearLayout> layouts = null;
	private List<TextView> txts = null;
	private TextView firstText;
	private TextView secondTxt;
	private TextView thirdTxt;
	/**
	 * Starts at 0 to match setFirstEnabled, which marks segment 0 as selected during construction.
	 */
	private int pressedState = 0;
	private SegmentViewControllerClickListener clickListener;
	
	public SegmentViewController(Context context) {
		super(context);
		layouts = new ArrayList<LinearLayout>();
		txts = new ArrayList<TextView>();
		initView(context);
	}
	
	public void setOnClick(SegmentViewControllerClickListener l){
		clickListener = l;
	}
	
	private void initView(Context context){
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(Res.layout.segment_view_bar, this,true);  
		firstLayout = (LinearLayout) findViewById(Res.id.first_item);
		secondlayout = (LinearLayout) findViewById(Res.id.second_item);
		thirdlayout = (LinearLayout) findViewById(Res.id.third_item);
		firstText = (TextView)findViewById(Res.id.first_txt);
		secondTxt = (TextView)findViewById(Res.id.second_txt);
		thirdTxt = (TextView)findViewById(Res.id.third_txt);
		
		// The add order fixes the indices used by BtnClick and passed to the listener: 0 first, 1
		// second, 2 third.
		layouts.add(firstLayout);
		layouts.add(secondlayout);
		layouts.add(thirdlayout);
		txts.add(firstText);
		txts.add(secondTxt);
		txts.add(thirdTxt);
		for(int i=0;i<layouts.size();i++){
			layouts.get(i).setOnClickListener(new BtnClick(i));
		}
		setFirstEnabled();

	}
	
	/**
	 * Disables every segment and label, so none is shown as selected and none responds to clicks.
	 */
	public void setEnabled(){
		for(int i=0;i<layouts.size();i++){
			layouts.get(i).setEnabled(false);
			txts.get(i).setEnabled(false);
		}
	}
	
	private void setFirstEnabled(){
		for(LinearLayout lay : layouts){
			
		}
		layouts.get(0).setEnabled(false);
		txts.get(0).setEnabled(false);
	}
	
	public int getSelected(){
		return pressedState;
	}
	
	private class BtnClick implements OnClickListener{
		private int position = 0;
		public BtnClick(int position){
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// A disabled view does not deliver clicks, so the selected segment can't be clicked
			// again until another one is chosen.
			for(int i=0;i<layouts.size();i++){
				if( i == position){
					layouts.get(i).setEnabled(false);
					txts.get(i).setEnabled(false);
				}else{
					layouts.get(i).setEnabled(true);
					txts.get(i).setEnabled(true);
				}
			}
			// The listener runs before pressedState is updated, so calling getSelected from inside
			// the callback still returns the previous position.
			if(clickListener!=null)
				clickListener.SegmentControllerClick(position);
			pressedState = position;
			
		}
		
	}
	
	public interface SegmentViewControllerClickListener{
		public void SegmentControllerClick(int position);
	}
}
