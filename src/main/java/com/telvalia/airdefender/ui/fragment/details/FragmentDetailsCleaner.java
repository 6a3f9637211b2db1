/*
 * Shows one air cleaner's details, as either an indoor AQI panel filled from the cleaner's
 * reported state or an offline panel, plus a line with the city's AQI read from the local
 * database. While its view exists, the fragment is registered on EventBus. Online and offline
 * events whose product id matches the cleaner's pn switch panels, and state events and the state
 * cache feed updateView. Separately, updateThread runs on the main looper every five seconds and
 * starts UpdateTask, which loads the device location and city info off the main thread and then
 * calls updateCityInfo. isShown is true only between onCreateView and onDestroyView, and it gates
 * both starting a task and applying its result.
 */
package com.telvalia.airdefender.ui.fragment.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvalia.airdefender.ActivityAQIChart;
import com.telvalia.airdefender.AirCleanerStateCache;
import com.telvalia.airdefender.App;
import com.telvalia.airdefender.IXMPPCallback;
import com.telvalia.airdefender.R;
import com.telvalia.airdefender.common.dialog.MessageDialog;
import com.telvalia.airdefender.entity.AirCleaner;
import com.telvalia.airdefender.entity.CleanerState;
import com.telvalia.airdefender.entity.DeviceCityInfo;
import com.telvalia.airdefender.entity.DeviceLocation;
import com.telvalia.airdefender.event.EventBase;
import com.telvalia.airdefender.event.EventCityInfoUpdate;
import com.telvalia.airdefender.event.EventDeviceLocationUpdated;
import com.telvalia.airdefender.event.EventOnCleanerOffline;
import com.telvalia.airdefender.event.EventOnCleanerOnline;
import com.telvalia.airdefender.event.EventOnCleanerStateChanged;
import com.telvalia.airdefender.model.item.ItemAirCleaner;
import com.telvalia.airdefender.model.item.ItemBase;
import com.telvalia.airdefender.utils.CommonLog;
import com.telvalia.airdefender.utils.DateUtils;
import com.telvalia.airdefender.utils.LogFactory;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

@SuppressLint("ValidFragment")
public class FragmentDetailsCleaner extends FragmentDetailsBase {   //空气净化器
    private CommonLog log = null;
    @ViewInject(R.id.ll_fragment_pm_details_percent)
    private LinearLayout linearLayoutPercent;

    @ViewInject(R.id.tv_fragment_aqi_details_room_city)
    private TextView textViewAqiRoomCity;
    @ViewInject(R.id.tv_fragment_aqi_details_percents_value)
    private TextView textViewAqiPercents;
    @ViewInject(R.id.tv_fragment_aqi_details_level)
    private TextView textViewAqiLevel;
    @ViewInject(R.id.iv_fragment_aqi_details_level_icon)
    private ImageView imageViewAqiLevelIcon;
    @ViewInject(R.id.ll_fragment_pm_details)
    private LinearLayout linearLayoutDetails;
    @ViewInject(R.id.tv_fragment_aqi_details_value)
    private TextView textViewAqiValue;

    @ViewInject(R.id.ll_fragment_pm_details_offline)
    private RelativeLayout relativeLayoutOffline;

    @ViewInject(R.id.iv_fragment_aqi_details_wenhao)
    private ImageView imageViewWenHao;

    @ViewInject(R.id.tv_fragment_aqi_details_city_name)
    private TextView textViewCityName;
    @ViewInject(R.id.tv_fragment_aqi_details_city_date)
    private TextView textViewCityDate;
    @ViewInject(R.id.tv_fragment_aqi_details_city_aqi)
    private TextView textViewCityAqi;

    /**
     * Set only when the host activity implements IXMPPCallback; while it is null, onCreateView
     * leaves both panels at their layout defaults.
     */
    private IXMPPCallback xmppCallback = null;

    /**
     * True from onCreateView until onDestroyView; read by updateThread and by
     * UpdateTask.onPostExecute so a lookup finishing after the view is gone does not write to
     * views.
     */
    private boolean isShown = false;

    /**
     * Latest state for this cleaner, taken from matching state-change events or from
     * AirCleanerStateCache in setShowDetails; while null, updateView changes nothing.
     */
    private CleanerState cleanerState;
    private DeviceCityInfo deviceCityInfo;
    /**
     * Cached by UpdateTask after the first lookup and cleared on EventDeviceLocationUpdated so the
     * next run reloads it.
     */
    private DeviceLocation deviceLocation;

    /**
     * Bound to the main looper so updateThread, and the AsyncTask launches it makes, run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public FragmentDetailsCleaner(ItemBase item) {
        super(item);
        this.cleaner = ((ItemAirCleaner) item).getDevice();
    }

    public FragmentDetailsCleaner() {
    }

    public void setItemBase(ItemBase item) {
        super.setItemBase(item);
        this.cleaner = ((ItemAirCleaner) item).getDevice();
    }

    /**
     * Refreshes cleaner from the base item; called first in onCreateView so the pn used for the
     * online check and the lookups matches the current item.
     */
    private void updateContent() {
        ItemBase item = super.getItemBase();
        cleaner = ((ItemAirCleaner) item).getDevice();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        log = LogFactory.createLog(activity.getApplicationContext());
        log.i("++");
        if (activity instanceof IXMPPCallback) {
            log.info("This fragment attach IXMPPCallback");
            xmppCallback = (IXMPPCallback) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log.i("++");
        updateContent();
        View view = inflater.inflate(R.layout.fragment_pm_details, null);
        // Binds the @ViewInject fields and @OnClick handlers; every view field is null before
        // this, so it must precede any panel switching.
        ViewUtils.inject(this, view);

        linearLayoutPercent.setVisibility(View.INVISIBLE);

        // The initial panel is chosen without animation (false); with no callback, neither panel
        // is toggled here.
        if (xmppCallback != null) {
            if (xmppCallback.isOnline(cleaner.getPn())) {
                setShowDetails(false);
            } else {
                setOffline(false);
            }
        }

        // Registered only after the views are bound, because the event handlers write to them;
        // unregistered in onDestroyView.
        EventBus.getDefault().register(this);

        isShown = true;
        // Removing first keeps a single pending updateThread if the view is recreated, and posting
        // rather than delaying runs the first city lookup on the next main-loop turn.
        handler.removeCallbacks(updateThread);
        handler.post(updateThread);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        log.i("++");
        isShown = false;
        EventBus.getDefault().unregister(this);

        // Stops the five-second cycle; updateThread reposts itself, so without this it would keep
        // running after the view is destroyed.
        handler.removeCallbacks(updateThread);
    }

    private AirCleaner cleaner;

    public AirCleaner getCleaner() {
        return cleaner;
    }

    /**
     * EventBus calls this on the main thread for every EventBase subclass. City and location
     * updates push the next city refresh five seconds out. Device events are matched by comparing
     * the lowercased event id with the lowercased pn, so an id of "AB12" matches a pn of "ab12".
     */
    public void onEventMainThread(EventBase event) {
        log.i("++ ");
        if (event instanceof EventCityInfoUpdate) {
            handler.removeCallbacks(updateThread);
            handler.postDelayed(updateThread, 5000);
        } else if (event instanceof EventDeviceLocationUpdated) {
            // Dropping the cached location makes the next UpdateTask query it from the database
            // again.
            deviceLocation = null;
            handler.removeCallbacks(updateThread);
            handler.postDelayed(updateThread, 5000);
        } else if (event instanceof EventOnCleanerStateChanged) {
            String id = ((EventOnCleanerStateChanged) event).getId().toLowerCase();
            if (!TextUtils.isEmpty(id)) {
                if (id.equals(cleaner.getPn().toLowerCase())) {
                    cleanerState = ((EventOnCleanerStateChanged) event).getState();
                    updateView();
                }
            }
        } else if (event instanceof EventOnCleanerOffline) {
            String id = ((EventOnCleanerOffline) event).getProductId().toLowerCase();
            if (!TextUtils.isEmpty(id)) {
                if (id.equals(cleaner.getPn().toLowerCase())) {
                    // true animates the switch because it follows a live change rather than the
                    // initial layout.
                    setOffline(true);
                }
            }
        } else if (event instanceof EventOnCleanerOnline) {
            log.info("EventOnCleanerOnline");

            String id = ((EventOnCleanerOnline) event).getProductId().toLowerCase();
            if (!TextUtils.isEmpty(id)) {
                if (id.equals(cleaner.getPn().toLowerCase())) {
                    log.info("EventOnCleanerOnline--2");
                    setShowDetails(true);
                }
            }

        }

    }

    /**
     * Hides the details panel and shows the offline panel, changing each view only when it is not
     * already in the target visibility, so repeated calls neither re-animate nor flicker;
     * isActionrequest picks an animated or an instant switch.
     */
    private void setOffline(boolean isActionrequest) {
        Animation animationIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
        Animation animationout = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);

        if (linearLayoutDetails.getVisibility() != View.GONE) {
            if (isActionrequest) {
                linearLayoutDetails.startAnimation(animationout);
            }
            linearLayoutDetails.setVisibility(View.GONE);
        }

        if (relativeLayoutOffline.getVisibility() != View.VISIBLE) {
            if (isActionrequest) {
                relativeLayoutOffline.startAnimation(animationIn);
            }
            relativeLayoutOffline.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Mirror of setOffline. It then seeds cleanerState from AirCleanerStateCache so the panel
     * shows the last known reading at once instead of waiting for the next state-change event.
     */
    private void setShowDetails(boolean isActionrequest) {
        log.info("++");
        Animation slideInTop = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
        Animation slideOutTop = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);

        if (relativeLayoutOffline.getVisibility() != View.GONE) {
            log.info("++");

            if (isActionrequest) {
                relativeLayoutOffline.startAnimation(slideOutTop);
            }
            relativeLayoutOffline.setVisibility(View.GONE);
        }

        if (linearLayoutDetails.getVisibility() != View.VISIBLE) {
            log.info("++");
            if (isActionrequest) {
                linearLayoutDetails.startAnimation(slideInTop);
            }
            linearLayoutDetails.setVisibility(View.VISIBLE);
        }

        CleanerState state = AirCleanerStateCache.getInstance().getCleanerState(cleaner.getPn());
        if (null != state) {
            log.info("Find cached state~");
            cleanerState = state;
            updateView();
        }

    }

    /**
     * The date is always written, but the city name and AQI only when a location has been loaded
     * whose city is non-empty and not the text "null" in any case; with no city info the line
     * reads "AQI:-".
     */
    private void updateCityInfo() {
        log.info("++");
        textViewCityDate.setText(DateUtils.getFormatDateString());
        if (deviceLocation != null) {
            String city = deviceLocation.getCity();
            if (!TextUtils.isEmpty(city)) {
                if (!city.equalsIgnoreCase("null")) {
                    textViewCityName.setText(city + getString(R.string.aqi_city_avg));
                    if (deviceCityInfo != null) {
                        textViewCityAqi.setText("AQI:" + deviceCityInfo.getAqi());
                    } else {
                        textViewCityAqi.setText("AQI:-");
                    }
                }

            }
        }
    }

    /**
     * Maps the local AQI to seven bands by upper bound (30, 50, 100, 150, 200, 300, above), using
     * indexes 0 to 6 of aqi_levels_str plus a band icon and background color, so that array needs
     * at least seven entries. For example, aqi 120 fails the "<= 100" test, takes the "<= 150"
     * branch and shows index 3 with the level 3 icon.
     */
    private void updateView() {
        log.i("++");

        if (cleanerState != null) {
            int aqi = cleanerState.getLocalAQI();
            textViewCityAqi.setVisibility(View.VISIBLE);
            textViewAqiRoomCity.setText(R.string.str_aqi_room);
            textViewAqiPercents.setText("98%");
            // Default level text size for the upper bands; the three lowest bands override it
            // below, so it has to be set before the branches.
            textViewAqiLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38);
            textViewAqiValue.setText("" + aqi);

            String[] strLevel = this.getResources().getStringArray(R.array.aqi_levels_str);
            if (aqi <= 30) {
                textViewAqiLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
                textViewAqiLevel.setText(strLevel[0]);
                imageViewAqiLevelIcon.setImageResource(R.drawable.icon_air_level_1);
                linearLayoutDetails.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_0_30));
            } else if (aqi <= 50) {
                textViewAqiLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
                textViewAqiLevel.setText(strLevel[1]);
                imageViewAqiLevelIcon.setImageResource(R.drawable.icon_air_level_1);
                linearLayoutDetails.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_30_50));
            } else if (aqi <= 100) {
                textViewAqiLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
                textViewAqiLevel.setText(strLevel[2]);
                imageViewAqiLevelIcon.setImageResource(R.drawable.icon_air_level_2);
                linearLayoutDetails.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_50_100));
            } else if (aqi <= 150) {
                textViewAqiLevel.setText(strLevel[3]);
                imageViewAqiLevelIcon.setImageResource(R.drawable.icon_air_level_3);
                linearLayoutDetails.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_100_150));
            } else if (aqi <= 200) {
                textViewAqiLevel.setText(strLevel[4]);
                imageViewAqiLevelIcon.setImageResource(R.drawable.icon_air_level_4);
                linearLayoutDetails.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_150_200));
            } else if (aqi <= 300) {
                textViewAqiLevel.setText(strLevel[5]);
                imageViewAqiLevelIcon.setImageResource(R.drawable.icon_air_level_5);
                linearLayoutDetails.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_200_300));
            } else {
                textViewAqiLevel.setText(strLevel[6]);
                imageViewAqiLevelIcon.setImageResource(R.drawable.icon_air_level_6);
                linearLayoutDetails.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_300_more));
            }
        }
    }


    @OnClick(R.id.tv_fragment_aqi_by_time)
    public void showChart(View view) {
        Intent intent = new Intent(getActivity(), ActivityAQIChart.class);
        intent.putExtra("productID", this.cleaner.getPn());
        startActivity(intent);
    }

    @OnClick(R.id.iv_fragment_aqi_details_wenhao)
    public void onWenHaoClicked(View view) {
        MessageDialog dialog = MessageDialog.newInstance(getString(R.string.dialog_title_offline), getString(R.string.dialog_message_offline));
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Reposts itself every five seconds whether or not isShown is set, so only the removeCallbacks
     * in onDestroyView ends the cycle; isShown only decides whether a new UpdateTask starts.
     */
    private Runnable updateThread = new Runnable() {
        @Override
        public void run() {
            if (isShown) {
                new UpdateTask().execute(0);
            }
            handler.postDelayed(updateThread, 5000);
        }
    };

    /**
     * Runs the database reads on a background thread and stores the results in the fragment's
     * deviceLocation and deviceCityInfo fields, which onPostExecute then reads on the main thread.
     */
    class UpdateTask extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected Integer doInBackground(Integer... params) {
            log.i("++ deviceSn:");

            try {
                // The location is cached after the first successful lookup and reloaded only after
                // a location update event, while the city info is re-queried on every run.
                if (deviceLocation == null) {
                    deviceLocation = (DeviceLocation) App.getDbUtils().findFirst(Selector.from(DeviceLocation.class).where("productID", "=", cleaner.getPn()));
                }


                if (deviceLocation != null) {
                    // City info is looked up by the location's city name, so it follows whatever
                    // city the stored location currently holds.
                    deviceCityInfo = (DeviceCityInfo) App.getDbUtils().findFirst(Selector.from(DeviceCityInfo.class).where("city", "=", deviceLocation.getCity()));
                    log.d(JSON.toJSONString(deviceCityInfo));
                }

            } catch (DbException e) {
                // A database error is only printed; the task still completes, and onPostExecute
                // renders whatever fields were already set.
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            // update view
            if (isShown) {
                updateCityInfo();
            }
        }
    }

}
