/*
 * Shows one Bluetooth air detector as either a live AQI panel or an offline panel. onCreateView
 * starts offline, registers on EventBus and, when App reports BLE support, binds DetectorService.
 * The connection callback and Bluetooth connect and disconnect events then ask the service whether
 * this detector's serial is connected. Going online starts a main-looper message loop that pulls
 * the latest reading from the service every five seconds and maps its AQI to a level text and
 * background color. Going offline or destroying the view cancels that loop, and isShowOnline
 * records the panel showing so each switch runs once.
 */
package com.telvalia.airdefender.ui.fragment.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvalia.airdefender.App;
import com.telvalia.airdefender.R;
import com.telvalia.airdefender.common.dialog.MessageDialog;
import com.telvalia.airdefender.detector.ActivityParticle;
import com.telvalia.airdefender.detector.modle.DDVaribInfo;
import com.telvalia.airdefender.detector.service.DetectorService;
import com.telvalia.airdefender.entity.AirDetector;
import com.telvalia.airdefender.event.EventBase;
import com.telvalia.airdefender.event.EventOnBTDeviceConnected;
import com.telvalia.airdefender.event.EventOnBTDeviceDisconnected;
import com.telvalia.airdefender.model.item.ItemAirDetector;
import com.telvalia.airdefender.model.item.ItemBase;
import com.telvalia.airdefender.utils.CommonLog;
import com.telvalia.airdefender.utils.LogFactory;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

@SuppressLint("ValidFragment")
public class FragmentDetailsDetector extends FragmentDetailsBase implements ServiceConnection {  //检测器
    @ViewInject(R.id.ll_fragment_main_up_detector)
    private LinearLayout linearLayoutUp;

    @ViewInject(R.id.ll_fragment_main_up_detector_offline)
    private RelativeLayout relativeLayoutOffline;

    @ViewInject(R.id.iv_fragment_main_up_detector_q)
    private ImageView imageViewQ;

    @ViewInject(R.id.tv_fragment_main_up_detector_value)
    private TextView textViewValue;

    @ViewInject(R.id.tv_fragment_main_up_detector_level)
    private TextView textViewLevel;

    @ViewInject(R.id.ib_fragment_main_up_detector_camera)
    private ImageButton imageButtonCamera;

    @ViewInject(R.id.iv_fragment_main_up_detector_left_icon)
    private ImageView imageViewOfflineIcon;

    @ViewInject(R.id.iv_fragment_main_up_detector_level_icon)
    private ImageView imageViewLevelIcon;

    @ViewInject(R.id.tv_fragment_main_up_detector_warn)
    private TextView textViewMessage;

    private CommonLog log;

    private AirDetector detector = null;

    /**
     * Starts true so the setOffline call in onCreateView performs a real first switch; onDetach
     * resets it to true so the same happens when the fragment is attached again.
     */
    private boolean isShowOnline = true;

    /**
     * The item must be an ItemAirDetector, since the cast throws ClassCastException otherwise.
     */
    public FragmentDetailsDetector(ItemBase item) {
        super(item);
        this.detector = ((ItemAirDetector) item).getAirDetector();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        log = LogFactory.createLog(activity.getApplicationContext());
        log.info("++");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        log.info("++");
        isShowOnline = true;
    }

    /**
     * Set in onServiceConnected and cleared on disconnect or in onDestroyView; the event handler
     * and the PM loop check it before use.
     */
    private DetectorService service;

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        service = ((DetectorService.DetectorServiceBinder) iBinder).getService();

        // isAdded guards against the bind completing after the fragment was removed, in which case
        // the offline branch is taken.
        if (isAdded() && service.isDeviceConnected(detector.getSn())) {
            setOnline();
        } else {
            setOffline();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        service = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log.info("++" + detector.getName());
        View view = inflater.inflate(R.layout.fragment_main_up_detector, null);
        ViewUtils.inject(this, view);
        // Shows the offline panel first; with isShowOnline initially true, the live panel stays
        // hidden until the service reports this detector connected.
        setOffline();
        EventBus.getDefault().register(this);

        // Without BLE support the service is never bound, so service stays null and the panel
        // stays offline.
        if (App.isIsSupportBLE()) {
            Intent bindIntent = new Intent(getActivity(), DetectorService.class);
            getActivity().bindService(bindIntent, this, Service.BIND_AUTO_CREATE);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        log.info("++ " + detector.getName());
        // Cancels the pending PM message so the loop no longer reads into destroyed views.
        handler.removeMessages(MSG_UPDATE_PM);
        EventBus.getDefault().unregister(this);
        // Unbinds only when service is non-null, which is the case only after onServiceConnected
        // has run.
        if (service != null) {
            getActivity().unbindService(this);
            service = null;
        }
    }

    @OnClick(R.id.ib_fragment_main_up_detector_camera)
    public void onShowParticleActivity(View view) {
        Intent intent = new Intent(getActivity(), ActivityParticle.class);
        startActivity(intent);

    }

    @OnClick(R.id.iv_fragment_main_up_detector_q)
    public void onWenHaoClicked(View view) {
        MessageDialog dialog = MessageDialog.newInstance(getString(R.string.dialog_title_offline), getString(R.string.dialog_message_offline_detector));
        dialog.show(getFragmentManager(), null);
    }

    /**
     * Update devices PM value
     */
    private static final int MSG_UPDATE_PM = 1;
    /**
     * Latest reading copied from the service by the PM loop; while it is null, updatePmValue
     * changes nothing.
     */
    private DDVaribInfo info;

    /**
     * Uses six bands by upper bound (50, 100, 150, 200, 300, above) with indexes 0 to 5 of
     * aqi_levels_str; for example, aqi 75 fails "<= 50" and gets index 1 with the 50–100 color.
     */
    private void updatePmValue() {
        if (info != null) {
            int aqi = info.getAQIValue();
            textViewValue.setText("" + aqi);

            String[] strLevel = this.getResources().getStringArray(R.array.aqi_levels_str);
            if (aqi <= 50) {
                textViewLevel.setText(strLevel[0]);
                linearLayoutUp.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_30_50));
            } else if (aqi <= 100) {
                textViewLevel.setText(strLevel[1]);
                linearLayoutUp.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_50_100));
            } else if (aqi <= 150) {
                textViewLevel.setText(strLevel[2]);
                linearLayoutUp.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_100_150));
            } else if (aqi <= 200) {
                textViewLevel.setText(strLevel[3]);
                linearLayoutUp.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_150_200));
            } else if (aqi <= 300) {
                textViewLevel.setText(strLevel[4]);
                linearLayoutUp.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_200_300));
            } else {
                textViewLevel.setText(strLevel[5]);
                linearLayoutUp.setBackgroundColor(getResources().getColor(R.color.color_aqi_level_300_more));
            }
        }
    }

    class EventUpdatePM extends EventBase {
        private AirDetector detector;

        public EventUpdatePM(AirDetector detector) {
            this.detector = detector;
        }

        public AirDetector getDetector() {
            return this.detector;
        }
    }

    /**
     * EventBus calls this on the main thread for every EventBase. A connect event rechecks this
     * detector's serial and switches either way, since the device that connected may be a
     * different one; nothing happens while the service is unbound.
     */
    public void onEventMainThread(EventBase event) {
        log.info("++" + detector.getName());

        if (event instanceof EventOnBTDeviceConnected) {
            if (service != null) {
                if (service.isDeviceConnected(detector.getSn())) {
                    setOnline();  //上线
                } else {
                    setOffline();
                }
            }

        } else if (event instanceof EventOnBTDeviceDisconnected) {  //断开连接
            // A Bluetooth disconnect takes this panel offline only when this detector's serial is
            // no longer connected.
            if (service != null && !service.isDeviceConnected(detector.getSn())) {
                setOffline();  //下线
            }
        }
    }

    /**
     * Drives the PM loop: each MSG_UPDATE_PM reads the service's latest reading, updates the view
     * and schedules the next message five seconds later, keeping one message pending until
     * removeMessages cancels it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_PM: {
                    if (service != null) {
                        info = service.getDdVaribInfo();
                        log.info("DustValue::" + info.getDustValue());
                        updatePmValue();
                    }
                    // The next message is scheduled even while service is null, so the loop keeps
                    // running through a service disconnect and resumes reading once service is set
                    // again.
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_PM, 5 * 1000);
                    break;
                }
            }
        }
    };

    /**
     * Acts only on an online-to-offline switch. With no activity, the flag still flips but the
     * views and the loop are left untouched, because loading the animations needs a context.
     */
    private void setOffline() {
        log.info("++" + detector.getName());

        if (isShowOnline) { //在线
            isShowOnline = false;

            Activity activity = getActivity();
            if (activity != null) {
                Animation slideInTop = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
                Animation slideOutTop = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);

                if (linearLayoutUp.getVisibility() != View.GONE) {
                    linearLayoutUp.startAnimation(slideOutTop);
                    linearLayoutUp.setVisibility(View.GONE);
                }

                if (relativeLayoutOffline.getVisibility() != View.VISIBLE) {
                    relativeLayoutOffline.startAnimation(slideInTop);
                    relativeLayoutOffline.setVisibility(View.VISIBLE);
                }

                handler.removeMessages(MSG_UPDATE_PM);
            }
            log.info("--" + detector.getName());
        }
    }

    /**
     * Acts only on an offline-to-online switch. It removes any pending message and restarts the PM
     * loop after 100 ms, so the first reading appears almost at once and only one loop runs.
     */
    private void setOnline() {
        log.info("++" + detector.getName());
        if (!isShowOnline) {  //离线
            isShowOnline = true;
            Animation slideInTop = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
            Animation slideOutTop = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);

            if (linearLayoutUp.getVisibility() != View.VISIBLE) {
                linearLayoutUp.startAnimation(slideOutTop);
                linearLayoutUp.setVisibility(View.VISIBLE);
            }

            if (relativeLayoutOffline.getVisibility() != View.GONE) {
                relativeLayoutOffline.startAnimation(slideInTop);
                relativeLayoutOffline.setVisibility(View.GONE);
            }

            handler.removeMessages(MSG_UPDATE_PM);
            handler.sendEmptyMessageDelayed(MSG_UPDATE_PM, 100);
            log.info("--" + detector.getName());
        }
    }

}
