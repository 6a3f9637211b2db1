/*
 * Shows air-quality details for one city. onCreateView injects the layout, registers with EventBus
 * and starts an UpdateTask. The task reloads the city by uuid, loads its stations with a
 * city-average entry at index 0, finds or creates the saved CurrentPosition for the zipcode, and
 * resolves stationsAQI; onPostExecute then calls updateView. updateView chooses the offline panel
 * or the detail panel and fills in the level, icon, colour and percent by AQI band. Picking a
 * station in the drop-down saves it and reruns the task, and city, station-detail and station-AQI
 * events rerun it too.
 */
package com.telvalia.airdefender.ui.fragment.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvalia.airdefender.App;
import com.telvalia.airdefender.R;
import com.telvalia.airdefender.common.dialog.MessageDialog;
import com.telvalia.airdefender.entity.CityInfo;
import com.telvalia.airdefender.entity.CurrentPosition;
import com.telvalia.airdefender.entity.Station;
import com.telvalia.airdefender.entity.StationAQI;
import com.telvalia.airdefender.event.EventBase;
import com.telvalia.airdefender.event.EventCityInfoUpdate;
import com.telvalia.airdefender.event.EventStationAQIUpdated;
import com.telvalia.airdefender.event.EventStationDetailsUpdated;
import com.telvalia.airdefender.model.StationAQIAvg;
import com.telvalia.airdefender.model.StationAvg;
import com.telvalia.airdefender.model.item.ItemBase;
import com.telvalia.airdefender.model.item.ItemCity;
import com.telvalia.airdefender.utils.CommonLog;
import com.telvalia.airdefender.utils.DateUtils;
import com.telvalia.airdefender.utils.LogFactory;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class FragmentDetailsCity extends FragmentDetailsBase {
	@ViewInject(R.id.iv_fragment_aqi_details_left_icon)
	private ImageView imageViewWarnLeftIcon;
	@ViewInject(R.id.tv_fragment_aqi_details_warn)
	private TextView textViewWarn;

	@ViewInject(R.id.tv_fragment_aqi_details_city_date)
	private TextView textViewCityDate;
	@ViewInject(R.id.tv_fragment_aqi_details_city_aqi)
	private TextView textViewCityAqi;
	
	@ViewInject(R.id.ll_fragment_pm_details)
	private LinearLayout linearLayoutDetails;
	@ViewInject(R.id.ll_fragment_pm_details_offline)
	private RelativeLayout relativeLayoutOffline;
	@ViewInject(R.id.tv_fragment_pm_details_position)
	private TextView textViewPosition;
	
	@ViewInject(R.id.tv_fragment_aqi_details_level)
	private TextView textViewAqiLevel;
	@ViewInject(R.id.tv_fragment_aqi_details_room_city)
	private TextView textViewAqiRoomCity;
	@ViewInject(R.id.iv_fragment_aqi_details_level_icon)
	private ImageView imageViewAqiLevelIcon;
	@ViewInject(R.id.tv_fragment_aqi_details_value)
	private TextView textViewAqiValue;
	@ViewInject(R.id.tv_fragment_aqi_details_percents_last)
	private TextView textViewAqiPersentLast;
	@ViewInject(R.id.tv_fragment_aqi_details_percents_value)
	private TextView textViewAqiPersents;
	@ViewInject(R.id.tv_fragment_aqi_details_percents_pre)
	private TextView textViewAqiPersentPre;
	@ViewInject(R.id.iv_fragment_aqi_details_wenhao)
	private ImageView imageViewWenHao;
	@ViewInject(R.id.ll_fragment_pm_details_percent)
	private LinearLayout linearLayoutPercent;
	
	/**
	 * Taken from the ItemCity on construction or setItemBase, then replaced by the copy UpdateTask
	 * loads by uuid; while it is null the task and updateView do nothing.
	 */
	private CityInfo cityInfo = null;
	
	private CommonLog log = null;
	
	/**
	 * Stations for the city's zipcode as loaded by UpdateTask, with the city-average entry
	 * prepended at index 0; the popup adapter and the item click handler index straight into this
	 * list.
	 */
	private List<Station> stations = null;
	/**
	 * Saved selection for the city's zipcode; when none exists the task builds one from the
	 * city-average entry.
	 */
	private CurrentPosition currentStation = null;
	/**
	 * AQI shown by updateView: a StationAQIAvg built from city values when the saved position code
	 * is "city_avg", otherwise the StationAQI row for that code, which may be null.
	 */
	private StationAQI stationsAQI = null;
	/**
	 * The open station drop-down, kept so an item click can dismiss it; reset to null afterwards.
	 */
	private PopupWindow popupPositionList = null;
	
	
	public FragmentDetailsCity() {
		
	}
	
	public FragmentDetailsCity(ItemBase itemBase) {
		super(itemBase);
		
		// The cast assumes the item is an ItemCity; any other ItemBase subtype throws
		// ClassCastException.
		cityInfo = ((ItemCity)itemBase).getCityInfo();
	}
	
	@Override
	public void setItemBase(ItemBase itemBase) {
		
		// Keeps cityInfo in step with the new item so the next UpdateTask looks up the right city.
		super.setItemBase(itemBase);
		
		cityInfo = ((ItemCity)itemBase).getCityInfo();
	}

	/**
	 * Re-reads cityInfo from the current item before the view is built, so an item set after
	 * construction is picked up; an item must be set by then, because a null item makes the
	 * getCityInfo call throw.
	 */
	private void updateContent() {
		ItemBase itemBase = getItemBase();
		cityInfo = ((ItemCity)itemBase).getCityInfo();
	}
	
	
	/**
	 * 当fragment第一次加载到Activity中时执行的回调
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// The logger is created here, so onCreateView and the later callbacks, which log first,
		// rely on onAttach having run.
		log = LogFactory.createLog(activity.getApplicationContext());
		
		// cityInfo may still be unset here when the fragment was made with the no-argument
		// constructor and no setItemBase call.
		log.i("onAttach ++ " + (cityInfo != null ? cityInfo.getName() : null));
	}
	
	/**
	 *创建UI 
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		log.i("onCreateView ++");
		
		updateContent();
		
		View view = inflater.inflate(R.layout.fragment_pm_details, null);
		ViewUtils.inject(this, view);
		
		// The offline panel always carries the city-without-AQI icon and text; updateView only
		// toggles whether that panel is visible.
		imageViewWarnLeftIcon.setImageResource(R.drawable.ic_city_no_aqi);
		textViewWarn.setText(R.string.no_aqi_city);

		// Registered after injection, so event callbacks, which start UpdateTask and later touch
		// views, find the views set; balanced by the unregister in onDestroyView.
		EventBus.getDefault().register(this);
		
		// Initial load; doInBackground does not read the Integer argument.
		new UpdateTask().execute(0);
		
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		log.i("++");

		// Balances the register in onCreateView, so a view created again registers afresh instead
		// of twice.
		EventBus.getDefault().unregister(this);
	}
	
	
	/**
	 * 区域 列表
	 */
	@OnClick(R.id.ll_fragment_pm_details_position)
	public void onPositionClicked(View view) {
		
		// Nothing to list until UpdateTask has loaded stations; a load that reaches the prepend
		// step leaves at least the city-average entry.
		if (this.stations == null || this.stations.size() <= 0) {
			return;
		}
		
		LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupWindowView = layoutInflater.inflate(
				R.layout.popup_positions_list, null, false);

		ListView listViewPositionList = (ListView) popupWindowView
				.findViewById(R.id.lv_popup_position_list);
		AdapterPosition adapterPosition = new AdapterPosition();
		listViewPositionList.setAdapter(adapterPosition);
		
		listViewPositionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes stations directly, so row 0 is the city-average entry.
				Station station = stations.get(position);

				// 保存
				saveCurrentStation(station);

				// Reruns the task so stationsAQI is resolved for the newly saved position code and
				// the view is refreshed.
				new UpdateTask().execute(0);

				if (popupPositionList != null) {
					popupPositionList.dismiss();
					popupPositionList = null;
				}
			}
		});
		
		// Picks the station whose name has the most characters, keeping the earlier one on ties;
		// for name lengths 4, 9, 9 the first 9-character name wins. That name is written into the
		// popup's tv_popup_position_for_w text view.
		Station longestName = this.stations.get(0);
		for(Station station : this.stations) {
			if(station.getStation_name().length() > longestName.getStation_name().length()) {
				longestName = station;
			}
		}
        TextView textForW = (TextView) popupWindowView.findViewById(R.id.tv_popup_position_for_w);
    	textForW.setText(longestName.getStation_name());
		
		
		popupPositionList = new PopupWindow(popupWindowView,
				 WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		// On older Android versions a popup only dismisses on an outside touch or back press when
		// it has a background; a transparent ColorDrawable satisfies that without drawing
		// anything.
		popupPositionList.setBackgroundDrawable(new ColorDrawable(0));
		popupPositionList.update();
		popupPositionList.setFocusable(true);
		popupPositionList.setOutsideTouchable(true);
		// Anchored below the clicked position view.
		popupPositionList.showAsDropDown(view);
	}
	
	
	/**
	 * 保存选中的站点
	 * @param station
	 */
	private CurrentPosition saveCurrentStation(Station station) {
		// Looks up the existing row by the current city's zipcode, then overwrites its zipcode and
		// position code with the station's values and saves it. Reusing the found row means
		// repeated selections update it rather than add rows. Returns null when the database
		// throws.
		CurrentPosition currentPosition = null;
		try {
			currentPosition = App.getDbUtils().findFirst(Selector.from(CurrentPosition.class)
							.where("zipcode", "=", cityInfo.getZipcode()));
			// 没保存过，保存
			if (currentPosition == null) {
				currentPosition = new CurrentPosition();
			}
			currentPosition.setZipcode(station.getZipcode());
			currentPosition.setPosition_code(station.getStation_code());
			
			App.getDbUtils().saveOrUpdate(currentPosition);
		} catch (DbException e) {
			e.printStackTrace();
			currentPosition = null;
		}
		
		return currentPosition;
	}
	
	
	public CityInfo getCityInfo() {
		return cityInfo;
	}


	
	/**
	 * Called by EventBus on the main thread for each posted EventBase; each of the three handled
	 * subtypes starts a new UpdateTask, and any other subtype is only logged.
	 */
	public void onEventMainThread(EventBase event) {
		log.i("++ ");
		
		if (event instanceof EventCityInfoUpdate) {
			new UpdateTask().execute(0);

		} else if(event instanceof EventStationDetailsUpdated) {// 更新站点
			new UpdateTask().execute(0);
		} else if(event instanceof EventStationAQIUpdated) {
			new UpdateTask().execute(0);
		}
	}
	
	/**
	 * 无AQI的显示 提示
	 */
	@OnClick(R.id.iv_fragment_aqi_details_wenhao)
	public void onWenHaoClicked(View view) {
		// Requires cityInfo to be set; the title is the city name and the message appends the
		// no-AQI string to that name.
		String title = cityInfo.getName();
		String message = cityInfo.getName() + getString(R.string.dialog_message_city_no_aqi);
		MessageDialog messageDialog = MessageDialog.newInstance(title, message);
		messageDialog.show(getFragmentManager(), "");
	}
	
	
	// 设置 无AQI的样式
	private void setNoAQI() {
		// Each panel is animated and switched only when its visibility actually changes, so
		// repeated updates with aqi -1 don't replay the slide.
		Animation slideInTop = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
		Animation slideOutTop = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);
		//隐藏 信息
		if(linearLayoutDetails.getVisibility() != View.GONE) {
			
			linearLayoutDetails.startAnimation(slideOutTop);
			
			linearLayoutDetails.setVisibility(View.GONE);
		}
		//显示
		if (relativeLayoutOffline.getVisibility() != View.VISIBLE) {
			relativeLayoutOffline.startAnimation(slideInTop);
			
			relativeLayoutOffline.setVisibility(View.VISIBLE);
		}

	}
	
	// 显示详情
	private void setShowDetails() {
		// Counterpart of setNoAQI that shows the details and hides the offline panel, again
		// animating only on an actual change.
		Animation slideInTop = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
		Animation slideOutTop = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);

		if (linearLayoutDetails.getVisibility() != View.VISIBLE) {
			linearLayoutDetails.startAnimation(slideOutTop);

			linearLayoutDetails.setVisibility(View.VISIBLE);
		}

		if (relativeLayoutOffline.getVisibility() != View.GONE) {
			relativeLayoutOffline.startAnimation(slideInTop);
			
			relativeLayoutOffline.setVisibility(View.GONE);
		}
		
	}
	
	//更新页面
	private void updateView() {
		log.i("++");

		// textViewCityAqi is hidden on every refresh and is not shown again anywhere in this
		// class.
		textViewCityAqi.setVisibility(View.INVISIBLE);
		
		// With cityInfo null nothing else changes; onPostExecute already filters out that case.
		if(cityInfo != null) {
			log.i("++" + cityInfo.getName());
			textViewCityDate.setText(DateUtils.getFormatDateString());
			
			
			//有区站信息
			int aqi = 0;
			// A resolved station AQI takes precedence over the city AQI, and the position label is
			// shown only when such a station entry exists.
			if(this.stationsAQI != null) {
				aqi = this.stationsAQI.getAqi();
				textViewPosition.setVisibility(View.VISIBLE);
				textViewPosition.setText(stationsAQI.getPosition_name());
			} else {// 没有站点，用城市的数据显示
				aqi = cityInfo.getAqi();
				textViewPosition.setVisibility(View.GONE);
			}
			
			
			//无AQI
			if(aqi == -1) {
				setNoAQI();
				
			} else {//有AQI
				setShowDetails();
				
				//为0的情况，特殊显示
				if(aqi == 0) {
					linearLayoutDetails.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_0_30));
					
					textViewAqiLevel.setVisibility(View.VISIBLE);
					textViewAqiRoomCity.setVisibility(View.VISIBLE);
					textViewAqiValue.setVisibility(View.VISIBLE);
					
					textViewAqiPersents.setVisibility(View.GONE);
					
					textViewAqiPersentLast.setVisibility(View.GONE);
					textViewAqiPersentPre.setVisibility(View.GONE);
					
					textViewAqiRoomCity.setText(R.string.str_aqi);
					
					textViewAqiValue.setText("" + aqi);
					
					textViewAqiLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
					textViewAqiLevel.setText(R.string.aqi_station_zero);
					
					imageViewAqiLevelIcon.setImageResource(R.drawable.icon_air_level_1);
					
				} else if (aqi == -1) {//没出现，即没有AQI的样式
					linearLayoutDetails.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_30_50));
					
					textViewAqiLevel.setVisibility(View.GONE);
					
					textViewAqiRoomCity.setVisibility(View.GONE);
					
					textViewAqiPersents.setVisibility(View.GONE);
					textViewAqiValue.setVisibility(View.GONE);
					
					textViewAqiPersentLast.setVisibility(View.GONE);
					textViewAqiPersentPre.setVisibility(View.GONE);
					
					
				} else {
					linearLayoutDetails.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_30_50));
					
					textViewAqiLevel.setVisibility(View.VISIBLE);
					textViewAqiLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38);
					
					textViewAqiRoomCity.setVisibility(View.VISIBLE);
					
					textViewAqiPersents.setVisibility(View.VISIBLE);
					textViewAqiValue.setVisibility(View.VISIBLE);
					
					textViewAqiPersentLast.setVisibility(View.VISIBLE);
					textViewAqiPersentPre.setVisibility(View.VISIBLE);
					
					textViewAqiRoomCity.setText(R.string.str_aqi);

					// For a real station the percent is 100 minus its rank; for the city-average
					// entry, or when there is no station AQI, the city rank is shown unchanged.
					// For example, a station rank of 30 shows 70%, while a city rank of 30 shows
					// 30%.
					if (stationsAQI != null && !stationsAQI.getStation_code().equals("city_avg")) {
						int percent = 100 - stationsAQI.getRank();
						textViewAqiPersents.setText(percent + "%");
					} else {
						int percent = cityInfo.getRank();
						textViewAqiPersents.setText(percent + "%");
					}

					textViewAqiValue.setText("" + aqi);

					// aqiLevels is indexed 1 to 6 by band, so the string array needs at least
					// seven entries; index 0 is not used here.
					String[] aqiLevels = this.getResources().getStringArray(R.array.aqi_levels_str);
					// The bands use inclusive upper bounds: up to 50 gives index 1, 51 to 100
					// gives 2, 101 to 150 gives 3, 151 to 200 gives 4, 201 to 300 gives 5, and
					// above 300 gives 6. For example, aqi 120 takes aqiLevels[3], the level-3 icon
					// and the 100_150 colour.
					if (aqi <= 50) {
						textViewAqiLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
						textViewAqiLevel.setText( aqiLevels[1]);
						imageViewAqiLevelIcon.setImageResource(R.drawable.icon_air_level_1);
						
						linearLayoutDetails.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_30_50));
						
					} else if (aqi <= 100) {
						textViewAqiLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
						textViewAqiLevel.setText( aqiLevels[2]);
						imageViewAqiLevelIcon.setImageResource(R.drawable.icon_air_level_2);
						
						linearLayoutDetails.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_50_100));
						
					} else if (aqi <= 150) {
						// Bands above 100 keep the 38dip text size set earlier in this branch.
						textViewAqiLevel.setText( aqiLevels[3]);
						imageViewAqiLevelIcon.setImageResource(R.drawable.icon_air_level_3);
						
						linearLayoutDetails.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_100_150));
						
					} else if (aqi <= 200) {
						textViewAqiLevel.setText( aqiLevels[4]);
						imageViewAqiLevelIcon.setImageResource(R.drawable.icon_air_level_4);
						
						linearLayoutDetails.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_150_200));
						
					} else if (aqi <= 300) {
						textViewAqiLevel.setText( aqiLevels[5]);
						imageViewAqiLevelIcon.setImageResource(R.drawable.icon_air_level_5);
						
						linearLayoutDetails.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_200_300));
						
					} else {
						textViewAqiLevel.setText(aqiLevels[6]);
						imageViewAqiLevelIcon.setImageResource(R.drawable.icon_air_level_6);
						
						linearLayoutDetails.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_300_more));
						
					}

				}
				
				
			}
		}
	}
	
	/**
	 * Does the database reads off the main thread and refreshes the view on it. It writes
	 * cityInfo, stations, currentStation and stationsAQI from the background thread, and
	 * updateView and the adapter read them on the main thread.
	 */
	class UpdateTask extends AsyncTask<Integer, Integer, Integer> {

		@Override
		protected Integer doInBackground(Integer... params) {
			log.i("++ deviceSn:");

			try {
				if (cityInfo != null) {
					// Replaces cityInfo with the app's current copy for the same uuid, so later
					// reads see the updated AQI and rank.
					cityInfo = App.instance.getCityInfo(cityInfo.getUuid());
					stations = App.getDbUtils().findAll(
							Selector.from(Station.class)
							.where("zipcode", "=", cityInfo.getZipcode()));

					// When findAll gives back null, an empty list is used so the average entry can
					// still be prepended.
					if(stations == null) {
						stations = new ArrayList<Station>();
					}
					
					//添加全市平均
					Station stationAvg = new StationAvg();
					stationAvg.setStation_name(cityInfo.getName()
							+ getString(R.string.aqi_city_avg));
					stationAvg.setZipcode(cityInfo.getZipcode());
					stations.add(0, stationAvg);
					
					currentStation = App.getDbUtils().findFirst(
							Selector.from(CurrentPosition.class)
									.where("zipcode", "=", cityInfo.getZipcode()));
					// With nothing saved, the city average becomes the selection and is persisted;
					// currentStation is the in-memory copy, not the value saveCurrentStation
					// returns.
					if(currentStation == null) {// 没有当前站点，添加
						currentStation = new CurrentPosition();
						currentStation.setPosition_code(stationAvg.getStation_code());
						currentStation.setZipcode(stationAvg.getZipcode());
						
						saveCurrentStation(stationAvg);
					}

					if (currentStation != null) {
						// The literal "city_avg" selects an average built from city values; any
						// other code looks up that station's AQI row, which may leave stationsAQI
						// null so that updateView falls back to the city AQI.
						if (currentStation.getPosition_code().equals("city_avg")) {
							stationsAQI = new StationAQIAvg();
							stationsAQI.setAqi(cityInfo.getAqi());
							stationsAQI.setRank(cityInfo.getRank());
							stationsAQI.setPosition_name(cityInfo
									.getName()
									+ getString(R.string.aqi_city_avg));
						} else {
							stationsAQI = App
									.getDbUtils()
									.findFirst(
											Selector.from(
													StationAQI.class)
													.where("station_code",
															"=",
															currentStation
																	.getPosition_code()));
						}
					}
					log.d(JSON.toJSONString(cityInfo));
				}
			} catch (DbException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// isAdded stops a late-finishing task from touching views or resources after the
			// fragment has left its activity.
			if (isAdded() && cityInfo != null) {
				updateView();
			}
		}
	}
	
	
	//位置列表
	private class AdapterPosition extends BaseAdapter {
		private LayoutInflater inflater;

		public AdapterPosition() {
			inflater = LayoutInflater.from(getActivity());
		}

		@Override
		public int getCount() {
			// Reads the stations field at call time, so the rows follow the list as it stands when
			// the list view asks.
			return stations.size();
		}

		@Override
		public Object getItem(int position) {
			return stations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// View-holder reuse: a new row is inflated once and tagged with its holder, and a
			// recycled row gets the holder back from its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getActivity(),
						R.layout.item_position_list, null);
				holder.positionName = (TextView) convertView
						.findViewById(R.id.tv_item_position_list);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Station Station = (Station) stations
					.get(position);
			holder.positionName.setText(Station.getStation_name());

			return convertView;
		}

		private class ViewHolder {
			TextView positionName;
		}
	}
}
