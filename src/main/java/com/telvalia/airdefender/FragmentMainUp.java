/*
 * Shows one detail page per city and per air cleaner in a ViewPager, with a row of dot buttons
 * marking the current page. updateFragmentList rebuilds fragments and itemSortListAll side by side
 * from App.instance, cities first, and notifyFragmentAdapter installs a fresh adapter and redraws
 * the dots. EventBus events keep the pager in step with the rest of the screen: add and delete
 * events rebuild it, a sort rebuilds it and returns to the saved item, and a selection from the
 * left jumps to that item. Every page change posts EventScrollToShowItem back out.
 */
package com.telvalia.airdefender;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telvalia.airdefender.entity.AirCleaner;
import com.telvalia.airdefender.entity.CityInfo;
import com.telvalia.airdefender.entity.ItemSort;
import com.telvalia.airdefender.event.EventAddCity;
import com.telvalia.airdefender.event.EventAddCleaner;
import com.telvalia.airdefender.event.EventBase;
import com.telvalia.airdefender.event.EventDelCleaner;
import com.telvalia.airdefender.event.EventDeleteCity;
import com.telvalia.airdefender.event.EventScrollToShowItem;
import com.telvalia.airdefender.event.EventSelectedItemFromLeft;
import com.telvalia.airdefender.event.EventSort;
import com.telvalia.airdefender.model.item.ItemAirCleaner;
import com.telvalia.airdefender.model.item.ItemBase;
import com.telvalia.airdefender.model.item.ItemCity;
import com.telvalia.airdefender.sharedpreferences.LocalPreferences;
import com.telvalia.airdefender.ui.fragment.details.FragmentDetailsBase;
import com.telvalia.airdefender.ui.fragment.details.FragmentDetailsCity;
import com.telvalia.airdefender.ui.fragment.details.FragmentDetailsCleaner;
import com.telvalia.airdefender.utils.CommonLog;
import com.telvalia.airdefender.utils.LogFactory;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentMainUp extends Fragment implements ViewPager.OnPageChangeListener {

	@ViewInject(value = R.id.vp_fragment_main_up)
	private ViewPager viewPager;

	@ViewInject(value=R.id.ll_fragment_main_up_pager_num)
	private LinearLayout layoutPagerNum;

	private LocalPagerAdapter pagerAdapter;

	/**
	 * The dot currently drawn as selected; onPageSelected resets it before marking the new one.
	 */
	private Button btPagerSelected;

	private CommonLog log = null;

	/**
	 * Kept index-aligned: fragments.get(i) shows itemSortListAll.get(i), and dot i in
	 * layoutPagerNum stands for the same item.
	 */
	private ArrayList<FragmentDetailsBase> fragments = new ArrayList<FragmentDetailsBase>();
	private List<ItemSort> itemSortListAll;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		log = LogFactory.createLog(activity.getApplicationContext());
		log.i("++");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_main_up, null);

		ViewUtils.inject(this, view);

		viewPager.setOnPageChangeListener(this);

		// Registered here and unregistered in onDestroyView, so events arrive only while the view
		// exists.
		EventBus.getDefault().register(this);

		// The first build runs through UpdateContent, whose onPostExecute does the work.
		new UpdateContent().execute(0);

		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		log.i("++");
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus delivers these on the main thread, so the pager can be changed directly. Events of
	 * any other EventBase type are only logged.
	 */
	public void onEventMainThread(EventBase event)
	{
		log.i("::"+event.getClass().getSimpleName());
		if(event instanceof EventSelectedItemFromLeft)
		{
			String uuid = ((EventSelectedItemFromLeft) event).getUuid();
			showFragmentByUUID(uuid);
		}
		else if(event instanceof EventDelCleaner
			|| event instanceof EventAddCleaner
			|| event instanceof EventAddCity
			|| event instanceof EventDeleteCity)
		{
			new UpdateContent().execute(0);
		}
		else if(event instanceof  EventSort)
		{
			new TaskSortRefresh().execute(0);
		}
	}

	/**
	 * Checks every entry without stopping, so if a UUID appears twice the later page wins. An
	 * unknown UUID leaves the pager where it is, and a null UUID or an unbuilt list goes to page
	 * 0.
	 */
	private void showFragmentByUUID(String uuid)
	{
		log.info("showFragmentByUUID " + uuid);
		if(uuid == null || itemSortListAll == null)
		{
			log.info("showFragmentByUUID default 0");
			viewPager.setCurrentItem(0);
		}
		else
		{
			for(int i=0;i<itemSortListAll.size();i++)
			{
				if(itemSortListAll.get(i).getUuid().equals(uuid))
				{
					int selectedIndex = i;
					log.info("showFragmentByUUID index " + selectedIndex + "  NAME::"+itemSortListAll.get(i).getName());
					viewPager.setCurrentItem(selectedIndex);
					viewPager.refreshDrawableState();
				}
			}
		}
	}

	/**
	 * Adds one button per item, each sized to the icon_pager_normal bitmap; the decoded bitmap is
	 * used only for its width and height. The button at index is drawn as current and remembered.
	 */
	private void updatePagerNum(int index){
		log.i("++");
		layoutPagerNum.removeAllViews();
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_pager_normal);
		for (int i = 0; i < itemSortListAll.size(); i++) {
			Button bt = new Button(getActivity());
			bt.setLayoutParams(new ViewGroup.LayoutParams(bitmap.getWidth(),bitmap.getHeight()));
			if (i == index) {
				bt.setBackgroundResource(R.drawable.icon_pager_current);
				btPagerSelected = bt;
			} else {
				bt.setBackgroundResource(R.drawable.icon_pager_normal);
			}
			layoutPagerNum.addView(bt);
		}
	}

	/**
	 * Rebuilds the page list and the matching itemSortListAll in place, so that index i of both
	 * refers to the same item. This runs on the UI thread, from the tasks' onPostExecute, so the
	 * pager never reads the lists mid-rebuild. A sort entry with no matching city or cleaner throws.
	 */
	private int updateFragmentList()
	{
		fragments.clear();

		if(itemSortListAll == null)
		{
			itemSortListAll = new ArrayList<ItemSort>();
		}
		else
		{
			itemSortListAll.clear();
		}

		// 1: cities
		List<ItemSort> itemSortListCity = App.instance.getItemSortList(1);
		for(ItemSort itemSort:itemSortListCity)
		{
			itemSortListAll.add(itemSort);
			String uuid = itemSort.getUuid();
			CityInfo cityInfo = App.instance.getCityInfo(uuid);
			if(cityInfo == null) throw new RuntimeException("Not found the city info by uuid '" + uuid + "' which get from itemSortList!");
			ItemCity itemCity = new ItemCity(cityInfo);
			log.info("ADD::"+itemCity.getName());
			fragments.add(new FragmentDetailsCity(itemCity));
		}

		// 2: air cleaners
		List<ItemSort> itemSortListCleaner = App.instance.getItemSortList(2);
		for(ItemSort itemSort:itemSortListCleaner)
		{
			itemSortListAll.add(itemSort);
			String uuid = itemSort.getUuid();
			AirCleaner airCleaner = App.instance.getAirCleaner(uuid);
			if(airCleaner == null) throw new RuntimeException("Not found the AirCleaner by uuid '" + uuid + "' which get from itemSortList!");
			ItemAirCleaner itemAirCleaner = new ItemAirCleaner(airCleaner);
			fragments.add(new FragmentDetailsCleaner(itemAirCleaner));
		}

		for(ItemSort itemSort:itemSortListAll)
		{
			log.info("ITEM ALL:"+itemSort.getName()+"  uuid::"+itemSort.getUuid());
		}

		// Always returns 0, so UpdateContent puts the pager back on the first page after every
		// rebuild.
		return 0;
	}

	/**
	 * Each call builds a new adapter over the shared fragments list and redraws the dots; a
	 * negative page is raised to 0.
	 */
	private void notifyFragmentAdapter(int pager)
	{
		log.info("notifyFragmentAdapter " + pager);
		updatePagerNum(pager);
		pagerAdapter = new LocalPagerAdapter(getFragmentManager(),fragments);
		viewPager.setAdapter(pagerAdapter);
		int page =  pager<0?0:(int)pager;
		viewPager.setCurrentItem(page);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		log.i("++ onPageSelected ++"+position);
		if(btPagerSelected != null)
		{
			btPagerSelected.setBackgroundResource(R.drawable.icon_pager_normal);
		}
		// The dot index equals the page position because both follow the same list order.
		btPagerSelected = (Button) layoutPagerNum.getChildAt(position);
		btPagerSelected.setBackgroundResource(R.drawable.icon_pager_current);

		FragmentDetailsBase fragmentDetailsBase = (FragmentDetailsBase)fragments.get(position);
		ItemBase itemBase = fragmentDetailsBase.getItemBase();

		log.info("onPageSelected::"+itemBase.getName());

		// Tells the other views, by its UUID, which item is now shown.
		EventScrollToShowItem event = new EventScrollToShowItem(itemBase.getUuid());
		EventBus.getDefault().post(event);
	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{

	}

	/**
	 * Keeps a reference to the fragments list itself, so a rebuild done in place is visible to it.
	 */
	private class LocalPagerAdapter extends FragmentStatePagerAdapter{

		private ArrayList<FragmentDetailsBase> fragmentArrayList;

		public LocalPagerAdapter(FragmentManager fm, ArrayList<FragmentDetailsBase> fragmentArrayList)
		{
			super(fm);
			this.fragmentArrayList = fragmentArrayList;
			notifyDataSetChanged();
		}

		@Override
		public Fragment getItem(int i) {
			return fragmentArrayList.get(i);
		}

		@Override
		public int getCount() {
			return fragmentArrayList.size();
		}

		/**
		 * POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged.
		 * TaskSortRefresh relies on this, because it keeps the old adapter after rebuilding the
		 * list.
		 */
		@Override
		public int getItemPosition(Object object) {
			return FragmentStatePagerAdapter.POSITION_NONE;
		}
	}

	/**
	 * Does nothing in the background. onPostExecute rebuilds the pages in the new sort order and
	 * then shows the item whose UUID LocalPreferences saved, ignoring the null passed in.
	 */
	class TaskSortRefresh extends AsyncTask<Integer,Integer,String>
	{

		@Override
		protected String doInBackground(Integer... params)
		{
			return null;
		}

		@Override
		protected void onPostExecute(String uuid)
		{
			// getActivity() returns null once the fragment is detached; the refresh is skipped
			// then.
			if(getActivity() == null) return;
			updateFragmentList();
			uuid = LocalPreferences.getSelectedItemUUID(getActivity().getApplicationContext());
			pagerAdapter.notifyDataSetChanged();
			showFragmentByUUID(uuid);
		}
	}

	/**
	 * Also does nothing in the background; onPostExecute rebuilds the list and installs a new
	 * adapter at the returned page.
	 */
	class UpdateContent extends AsyncTask<Integer, Integer, Integer> {



		@Override
		protected Integer doInBackground(Integer... params) {
			log.i("++");
			return null;
		}

		@Override
		protected void onPostExecute(Integer result)
		{
			log.i("++");
			result = updateFragmentList();
			notifyFragmentAdapter(result);

		}


	}


}
