/*
 * Shows and controls one air cleaner, picked by the serial number passed to getInstance, inside a
 * Fragment. The hosting activity, when it implements IXMPPCallback, is the only link to the
 * device: sendOption pushes the local UserOption with sendUserOption, and the updateState runnable
 * asks for fresh state with sendUpdateState every 10 seconds. Replies come back as EventBus events
 * on the main thread and are drawn by updateContent. updateContent also copies them into the same
 * UserOption that taps and slider drags edit, so the next command starts from the device's values.
 * Drawing is held back while a finger is on a button or the wind ring, and for 2 seconds after a
 * command. A second runnable blinks the filter error icons every 500 ms while any filter reports a
 * nonzero state.
 */
package com.telvalia.airdefender.ui.fragment.down;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvalia.airdefender.AirCleanerStateCache;
import com.telvalia.airdefender.App;
import com.telvalia.airdefender.IXMPPCallback;
import com.telvalia.airdefender.R;
import com.telvalia.airdefender.common.dialog.MessageDialog;
import com.telvalia.airdefender.entity.AirCleaner;
import com.telvalia.airdefender.entity.CleanerState;
import com.telvalia.airdefender.event.EventBase;
import com.telvalia.airdefender.event.EventOnCleanerOffline;
import com.telvalia.airdefender.event.EventOnCleanerOnline;
import com.telvalia.airdefender.event.EventOnCleanerStateChanged;
import com.telvalia.airdefender.model.UserOption;
import com.telvalia.airdefender.utils.CommonLog;
import com.telvalia.airdefender.utils.LogFactory;
import com.telvalia.airdefender.view.CircleProgressBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

public class FragmentMainDownCleaner extends FragmentDown implements CircleProgressBar.OnCircleProgressChangedListener {
    private CommonLog log;

    /**
     * onAttach reads the serial number back under the same "sn" key, so the fragment must be
     * created through this method.
     */
    public static FragmentMainDownCleaner getInstance(String sn){
        FragmentMainDownCleaner fragment = new FragmentMainDownCleaner();
        Bundle bundle = new Bundle();
        bundle.putString("sn", sn);
        fragment.setArguments(bundle);
        return fragment;
    }

    @ViewInject(R.id.ibtn_main_down_device_power_switcher)
    private ImageButton imageButtonPower;
    @ViewInject(R.id.ibtn_fragment_main_down_device_lock)
    private ImageButton imageButtonLock;
    @ViewInject(R.id.tv_fragment_cleaner_controller_mode_auto)
    private TextView modeAuto;
    @ViewInject(R.id.tv_fragment_cleaner_controller_mode_sleep)
    private TextView modeSleep;
    @ViewInject(R.id.tv_fragment_cleaner_controller_mode_manual)
    private TextView modeManual;
    @ViewInject(R.id.tv_fragment_cleaner_controller_mode_top_speed)
    private TextView modeTopSpeed;
    @ViewInject(R.id.cpb_main_down_device_wind_speed)
    private CircleProgressBar circleProgressBar;
    @ViewInject(R.id.tv_main_down_device_humidity)
    private TextView textViewHumidity;
    @ViewInject(R.id.tv_main_down_device_temperature)
    private TextView textViewTemperature;
    @ViewInject(R.id.fl_fragment_main_down_device_filter_state)
    private FrameLayout frameLayoutFilterError;
    @ViewInject(R.id.ll_fragment_main_down_device_error)
    private LinearLayout linearLayoutError;
    @ViewInject(R.id.ll_fragment_main_down_device_mode)
    private LinearLayout linearLayoutMode;
    @ViewInject(R.id.rl_fragment_main_down_device_wind_speed)
    private RelativeLayout relativeLayoutWindSpeed;
    @ViewInject(R.id.ll_fragment_main_down_device_filter_root)
    private LinearLayout linearLayoutFilterErrorRoot;
    @ViewInject(R.id.iv_fragment_cleaner_controller_mode_auto_sleep)
    private ImageView imageViewModeAutoSleep;
    @ViewInject(R.id.tv_filter_error_des)
    private TextView textViewErrorDes;

    @ViewInject(R.id.iv_fragment_down_filter_error_1)
    private ImageView imageViewFilter1Error;
    @ViewInject(R.id.iv_fragment_down_filter_error_2)
    private ImageView imageViewFilter2Error;
    @ViewInject(R.id.iv_fragment_down_filter_error_3)
    private ImageView imageViewFilter3Error;

    /**
     * Set only when the hosting activity implements IXMPPCallback and cleared in onDetach; every
     * use checks for null, so without it commands and polls are silently skipped.
     */
    private IXMPPCallback xmppCallback = null;
    /**
     * The settings the fragment believes the device has. onAttach creates it with power 0, so mode
     * and lock taps are ignored until a state with power on arrives.
     */
    private UserOption option;
    private AirCleaner cleaner;
    private String sn;
    /**
     * Last state received, from the cache in onOnline or from a state event; null until the first
     * one, which makes updateContent and the blink runnable return early.
     */
    private CleanerState cleanerState;

    /**
     * True while the user drags the wind ring; updateContent returns early and setWindSpeed does
     * nothing, so incoming state cannot move the ring under the finger.
     */
    private boolean isTrackCircleProgressBar = false;
    /**
     * True from finger down to finger up on any of the six buttons; updateContent returns early
     * meanwhile, so a state arriving mid-tap does not redraw the buttons.
     */
    private boolean isSetOptionNow = false;
    private boolean isJustSendCommand = false;//限定时间内若状态不一致则不改变
    /**
     * Time of the last sendOption, in milliseconds. With PROTECT_TIME, a command at t=10000 hides
     * a state arriving at 11500 (1500 ≤ 2000) but shows one arriving at 12100 (2100 > 2000).
     */
    private long timeSentOption = 0;
    private static final int PROTECT_TIME = 2000;
    /**
     * True between onCreateView and onDestroyView; the polling runnable reposts itself only while
     * it is true.
     */
    private boolean isShown = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        log = LogFactory.createLog(activity.getApplicationContext());
        log.info("++");
        sn = getArguments().getString("sn");
        // The cleaner's getPn value is the product id used for every command, poll, cache lookup
        // and event match below.
        cleaner = App.instance.getAirCleanerBySn(sn);
        option = new UserOption();
        option.setProductID(cleaner.getPn());
        option.setPower(0);
        if (activity instanceof IXMPPCallback) {
            xmppCallback = (IXMPPCallback) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        xmppCallback = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_down_device, container, false);
        ViewUtils.inject(this, view);
        // One shared listener tracks finger down and up on all six buttons for isSetOptionNow; it
        // returns false, so the @OnClick handlers still fire.
        imageButtonPower.setOnTouchListener(touchListener);
        imageButtonLock.setOnTouchListener(touchListener);
        modeAuto.setOnTouchListener(touchListener);
        modeSleep.setOnTouchListener(touchListener);
        modeManual.setOnTouchListener(touchListener);
        modeTopSpeed.setOnTouchListener(touchListener);

        // Draws the first state. Online starts polling and shows any cached state; offline greys
        // everything out. With no callback, neither runs and the views keep their layout defaults.
        if (xmppCallback != null) {
            if (xmppCallback.isOnline(cleaner.getPn())) {
                onOnline();
            } else {
                onOffline();
            }
        }
        circleProgressBar.setProgressChangedListener(this);
        EventBus.getDefault().register(this);
        // Set last, after the first onOnline has already posted the polling runnable. That
        // runnable runs later on the main looper, so it sees true and keeps rescheduling.
        isShown = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isShown = false;
        // Clearing the flag and removing the pending callback together stop the blink loop.
        // Unregistering stops events from reaching views that are being destroyed.
        showError = false;
        handler.removeCallbacks(showErrorState);
        EventBus.getDefault().unregister(this);
    }

    private void onOnline() {
        imageButtonPower.setEnabled(true);
        imageButtonLock.setEnabled(true);
        // Removing before posting keeps a single polling loop when several online events arrive
        // for the same cleaner.
        handler.removeCallbacks(updateState);
        handler.post(updateState);
        //获取缓存的状态
        CleanerState state = AirCleanerStateCache.getInstance().getCleanerState(cleaner.getPn());
        if(state != null){
            log.info("Find cached state~");
            cleanerState = state;
            updateContent();
        }
    }

    private void onOffline() {
        if (option != null) {
            // Forcing power 0 in the option makes the mode and lock handlers ignore taps while
            // offline, since both check getPower.
            option.setPower(0);
        }
        setPowerState(0);
        setLockButtonState(0);
        imageButtonLock.setEnabled(false);
        imageButtonPower.setEnabled(false);
        setModeDisable();
        circleProgressBar.setTrackEnable(false);
        textViewHumidity.setText("-%");
        textViewTemperature.setText("-℃");
        circleProgressBar.setTrackEnable(false);
    }

    public void onEventMainThread(EventBase event) {
        // Product ids are compared lowercased, so events differing from getPn only in letter case
        // still match.
        if (event instanceof EventOnCleanerStateChanged) {
            String productId = ((EventOnCleanerStateChanged) event).getId().toLowerCase();
            if (!TextUtils.isEmpty(productId) && productId.equals(cleaner.getPn().toLowerCase())) {
                CleanerState state = ((EventOnCleanerStateChanged) event).getState();
                if (state != null) {
                    // Stored even when drawing is held back below, so the next updateContent uses
                    // the newest state.
                    cleanerState = state;
                    if (isJustSendCommand) {
                        long time = System.currentTimeMillis();
                        if (time - timeSentOption <= PROTECT_TIME) {
                            if (xmppCallback != null) {
                                // Inside the protect window the reply may not reflect the command
                                // yet. Asking again means another reply comes, and one arriving
                                // after the window is drawn; each held-back reply triggers one
                                // more request.
                                xmppCallback.sendUpdateState(productId);
                            }
                            return;
                        }
                        isJustSendCommand = false;
                    }
                    updateContent();
                }
            }
        } else if (event instanceof EventOnCleanerOffline) {
            String productId = ((EventOnCleanerOffline) event).getProductId().toLowerCase();
            if (!TextUtils.isEmpty(productId) && productId.equals(cleaner.getPn().toLowerCase())) {
                onOffline();
            }
        } else if (event instanceof EventOnCleanerOnline) {
            String productId = ((EventOnCleanerOnline) event).getProductId().toLowerCase();
            if (!TextUtils.isEmpty(productId) && productId.equals(cleaner.getPn().toLowerCase())) {
                onOnline();
            }
        }
    }

    /**
     * ACTION_DOWN sets the flag and ACTION_UP or ACTION_OUTSIDE clears it; other actions leave it
     * unchanged.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isSetOptionNow = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                    isSetOptionNow = false;
                    break;
            }
            return false;
        }
    };

    @OnClick({R.id.tv_fragment_cleaner_controller_mode_auto, R.id.tv_fragment_cleaner_controller_mode_sleep,
            R.id.tv_fragment_cleaner_controller_mode_manual, R.id.tv_fragment_cleaner_controller_mode_top_speed})
    public void onModeBtnClicked(View view) {
        // Ignored while the option says power off. View ids map to the codes setMode draws: auto
        // 0, sleep 1, top speed 2, manual 3.
        if (option.getPower() != 0) {
            int mode = 0;
            switch (view.getId()) {
                case R.id.tv_fragment_cleaner_controller_mode_auto:
                    mode = 0;
                    break;
                case R.id.tv_fragment_cleaner_controller_mode_sleep:
                    mode = 1;
                    break;
                case R.id.tv_fragment_cleaner_controller_mode_manual:
                    mode = 3;
                    break;
                case R.id.tv_fragment_cleaner_controller_mode_top_speed:
                    mode = 2;
                    break;
            }
            setMode(mode);
            option.setMode(mode);

            // Top speed forces wind to 120. Any other mode caps it at 100, so switching from top
            // speed (120) to sleep sends 100.
            if (mode == 2) {
                setWindSpeed(120);
                option.setWindSpeed(120);
            } else if (option.getWindSpeed() > 100) {
                setWindSpeed(100);
                option.setWindSpeed(100);
            }
            sendOption();
        }
    }

    @OnClick(R.id.ibtn_main_down_device_power_switcher)
    public void onPowerBtnClicked(View v) {
        int powerState;
        if (option == null) {
            powerState = 0;
        } else {
            powerState = option.getPower();
        }
        // Toggles 0 and 1: 0 becomes 1 and 1 becomes 0.
        powerState = (powerState + 1) % 2;
        option.setPower(powerState);
        setPowerState(powerState);
        if (powerState == 0) {
            setModeDisable();
            // Power off resets the mode to 0 and shows the lock icon off, but keeps getChildLock.
            // Turning power on again redraws the stored mode and lock value.
            option.setMode(0);
            circleProgressBar.setTrackEnable(false);
            setLockButtonState(0);
        } else {
            setMode(option.getMode());
            circleProgressBar.setTrackEnable(true);
            setLockButtonState(option.getChildLock());
        }
        sendOption();
    }

    @OnClick(R.id.ibtn_fragment_main_down_device_lock)
    public void onLockButtonClicked(View v) {
        if (option != null && option.getPower() != 0) {
            // Toggles the child lock between 0 and 1, only while power is on.
            int lock = (option.getChildLock() + 1) % 2;
            option.setChildLock(lock);
            setLockButtonState(lock);
            sendOption();
        }
    }

    @OnClick(R.id.ll_fragment_main_down_device_error)
    public void onErrorViewClicked(View view){
        // Lists the per-filter error lines built by getFiltersErrorDes in a dialog.
        MessageDialog dialog = MessageDialog.newInstance(getString(R.string.dialog_title_filter_error), getFiltersErrorDes());
        dialog.show(getFragmentManager(),null);
    }

    /**
     * A value of 0 shows the lock-off icon; any other value shows lock-on.
     */
    public void setLockButtonState(int powerState) {
        if (powerState == 0) {
            imageButtonLock.setImageResource(R.drawable.ic_lock_off);
        } else {
            imageButtonLock.setImageResource(R.drawable.ic_lock_on);
        }
    }
    /**
     * Swaps the mode row, wind ring and filter icon row for the error panel and fills its text.
     * The visibility checks only skip setting a value the view already has.
     */
    private void onFilterError(){
        if(linearLayoutMode != null && linearLayoutMode.getVisibility() == View.VISIBLE){
            linearLayoutMode.setVisibility(View.INVISIBLE);
        }
        if(relativeLayoutWindSpeed != null && relativeLayoutWindSpeed.getVisibility() == View.VISIBLE){
            relativeLayoutWindSpeed.setVisibility(View.INVISIBLE);
        }
        if(linearLayoutFilterErrorRoot != null && linearLayoutFilterErrorRoot.getVisibility() == View.VISIBLE){
            linearLayoutFilterErrorRoot.setVisibility(View.INVISIBLE);
        }
        if(linearLayoutError != null && linearLayoutError.getVisibility() != View.VISIBLE){
            linearLayoutError.setVisibility(View.VISIBLE);
        }
        textViewErrorDes.setText(getFiltersErrorDes());
    }

    /**
     * Restores the normal layout hidden by onFilterError; the error text is left as it was.
     */
    private void onFilterNormal(){
        if(linearLayoutError != null && linearLayoutError.getVisibility() == View.VISIBLE){
            linearLayoutError.setVisibility(View.INVISIBLE);
        }
        if(linearLayoutMode != null && linearLayoutMode.getVisibility() != View.VISIBLE){
            linearLayoutMode.setVisibility(View.VISIBLE);
        }
        if(linearLayoutFilterErrorRoot != null && linearLayoutFilterErrorRoot.getVisibility() != View.VISIBLE){
            linearLayoutFilterErrorRoot.setVisibility(View.VISIBLE);
        }
        if(relativeLayoutWindSpeed != null && relativeLayoutWindSpeed.getVisibility() != View.VISIBLE){
            relativeLayoutWindSpeed.setVisibility(View.VISIBLE);
        }
    }

    private String getFiltersErrorDes(){
        // The low 7 bits of each filter state hold the error code
        int fe1 = cleanerState.getFilter1State() & 0x7f;
        int fe2 = cleanerState.getFilter2State() & 0x7f;
        int fe3 = cleanerState.getFilter3State() & 0x7f;
        String errorDes = "";
        if(fe1 > 0){
            errorDes += "滤网1：" + getErrorDescribe(fe1);
            errorDes += "\n";
        }
        if(fe2 > 0){
            errorDes += "滤网2：" + getErrorDescribe(fe2);
            errorDes += "\n";
        }
        if(fe3 > 0){
            errorDes += "滤网3：" + getErrorDescribe(fe3);
            errorDes += "\n";
        }
        return errorDes;
    }

    /**
     * Bound to the main looper, so both runnables can touch views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each run requests state and schedules the next run 10 seconds later. The loop ends at the
     * first run after isShown turns false.
     */
    private Runnable updateState = new Runnable() {
        @Override
        public void run() {
            if (xmppCallback != null) {
                xmppCallback.sendUpdateState(cleaner.getPn());
            }
            if (isShown) {
                handler.postDelayed(updateState, 10000L);
            }
        }
    };

    private void updateContent() {
        // Early returns keep a tap or drag in progress from being overwritten by device state.
        if (cleanerState == null || isSetOptionNow) {
            return;
        }
        if (isTrackCircleProgressBar) {
            return;
        }

        // Copying the device state into the option means the next command sent starts from these
        // values, not from stale local edits.
        option.setPower(cleanerState.getPowerState());
        option.setMode(cleanerState.getRunMode());
        option.setWindSpeed(cleanerState.getLocalAirQuantity());
        option.setChildLock(cleanerState.getLockState());
        int power = cleanerState.getPowerState();
        setPowerState(cleanerState.getPowerState());
        // Only power 1 counts as on. Any other value disables the mode buttons, and setPowerState
        // also disables the power button for values other than 0 or 1.
        if (power == 1) {
            setMode(cleanerState.getRunMode());
            circleProgressBar.setTrackEnable(true);
            int progress = (cleanerState == null ? 0 : cleanerState.getLocalAirQuantity());
            // Top speed always shows 120. Other modes clamp to 0..100, so a manual quantity of 135
            // shows 100.
            if (cleanerState.getRunMode() == 2) {
                progress = 120;
            } else {
                if (progress < 0) {
                    progress = 0;
                } else if (progress > 100) {
                    progress = 100;
                }
            }
            setWindSpeed(progress);
            setLockButtonState(option.getChildLock());
        } else {
            setModeDisable();
            circleProgressBar.setTrackEnable(false);
            setLockButtonState(0);
        }
        // Both values arrive in tenths and are rounded: humidity 456 gives 45.6 and shows 46%, and
        // temperature 225 gives 22.5 and shows 23℃.
        float curHumidity = (float) (cleanerState.getLocalHumidity() * 0.1);
        int roundHumidity = Math.round(curHumidity);
        float curTemp = (float) (cleanerState.getLocalTemp() * 0.1);
        int roundTemp = Math.round(curTemp);
        textViewHumidity.setText(roundHumidity + "%");
        textViewTemperature.setText(roundTemp + "℃");
        // Bit 0x100 in any filter state switches to the full error panel. Otherwise the normal
        // layout returns and checkFilterErrorState decides on blinking, which uses the whole
        // value. A state of 0x003 has no 0x100 bit but is above 0, so it blinks.
        boolean filter1ErrorFlag = (cleanerState.getFilter1State() & 0x100) != 0;
        boolean filter2ErrorFlag = (cleanerState.getFilter2State() & 0x100) != 0;
        boolean filter3ErrorFlag = (cleanerState.getFilter3State() & 0x100) != 0;
        if(filter1ErrorFlag || filter2ErrorFlag || filter3ErrorFlag){
            onFilterError();
        }else{
            onFilterNormal();
            checkFilterErrorState();
        }
    }

    /**
     * Changes only clickability, not appearance; the backgrounds are handled by clearChecked and
     * setMode.
     */
    private void setModeBtnEnable(boolean canClick) {
        modeAuto.setClickable(canClick);
        modeSleep.setClickable(canClick);
        modeManual.setClickable(canClick);
        modeTopSpeed.setClickable(canClick);
    }

    private void setPowerState(int powerState) {
        // Re-enabled first, so an earlier disable from an unexpected value is undone once a 0 or 1
        // arrives.
        imageButtonPower.setEnabled(true);
        if (powerState == 1) {
            imageButtonPower.setImageResource(R.drawable.btn_power_on);
        } else if (powerState == 0) {
            imageButtonPower.setImageResource(R.drawable.btn_power_off);
        } else {
            imageButtonPower.setImageResource(R.drawable.btn_power_off);
            imageButtonPower.setEnabled(false);
        }
    }

    /**
     * Resets all four mode buttons to their unselected background before one is highlighted.
     */
    private void clearChecked() {
        modeAuto.setBackgroundResource(R.drawable.bg_cleaner_mode_1_normal);
        modeSleep.setBackgroundResource(R.drawable.bg_cleaner_mode_2_normal);
        modeManual.setBackgroundResource(R.drawable.bg_cleaner_mode_3_normal);
        modeTopSpeed.setBackgroundResource(R.drawable.bg_cleaner_mode_5_normal);
    }

    private void setModeDisable() {
        clearChecked();
        setModeBtnEnable(false);
        // Also drops the ring to 0, unless a drag is in progress.
        setWindSpeed(0);
    }

    /**
     * Highlights exactly one button for codes 0 to 3. Code 101 highlights auto and shows the extra
     * image; any other code leaves every button unselected. The extra image is hidden first, so it
     * shows only for 101.
     */
    private void setMode(int mode) {
        setModeBtnEnable(true);
        clearChecked();
        imageViewModeAutoSleep.setVisibility(View.INVISIBLE);
        switch (mode) {
            case 0:
                modeAuto.setBackgroundResource(R.drawable.bg_cleaner_mode_1_selected);
                break;
            case 1:
                modeSleep.setBackgroundResource(R.drawable.bg_cleaner_mode_2_selected);
                break;
            case 2:
                modeTopSpeed.setBackgroundResource(R.drawable.bg_cleaner_mode_5_selected);
                break;
            case 3:
                modeManual.setBackgroundResource(R.drawable.bg_cleaner_mode_3_selected);
                break;
            case 101:
                modeAuto.setBackgroundResource(R.drawable.bg_cleaner_mode_1_selected);
                imageViewModeAutoSleep.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setWindSpeed(int windSpeed) {
        if (circleProgressBar == null) {
            return;
        }
        // Skipped during a drag, so the finger position wins over programmatic updates.
        if (!isTrackCircleProgressBar) {
            circleProgressBar.setProgress(windSpeed);
        }
    }

    /**
     * Intentionally empty; the ring value is read only when tracking stops.
     */
    @Override
    public void onProgressChanged(CircleProgressBar circleProgressBar, int progress) {

    }

    @Override
    public void onStartTrackingTouch(CircleProgressBar circleProgressBar) {
        // Dragging the ring switches to manual mode (3) locally. The mode is sent together with
        // the final speed in onStopTrackingTouch.
        isTrackCircleProgressBar = true;
        if (option != null) {
            option.setMode(3);
            setMode(3);
        }
    }

    @Override
    public void onStopTrackingTouch(CircleProgressBar circleProgressBar) {
        // Cleared before sending, so later state replies can move the ring again once the protect
        // window ends.
        isTrackCircleProgressBar = false;
        if (option != null) {
            option.setWindSpeed(circleProgressBar.getProgress());
        }
        sendOption();
    }

    private void sendOption() {
        if (option != null && xmppCallback != null) {
            xmppCallback.sendUserOption(cleaner.getPn(), option);
        }
        // The time and flag are set even when nothing was sent because there is no callback, so
        // state replies are still held back for 2 seconds.
        isJustSendCommand = true;
        timeSentOption = System.currentTimeMillis();
    }

    /**
     * True while the blink loop is scheduled. It is set only in checkFilterErrorState and cleared
     * on all-zero filter states or view destruction, which ends the loop at its next run.
     */
    private boolean showError = false;

    private Runnable showErrorState = new Runnable() {
        @Override
        public void run() {
            // Reads cleanerState on every run, so icon visibility follows new states. Toggling the
            // container every 500 ms gives a one-second blink cycle.
            if (cleanerState == null || !showError) {
                return;
            }
            int errorFilter1 = cleanerState.getFilter1State();
            int errorFilter2 = cleanerState.getFilter2State();
            int errorFilter3 = cleanerState.getFilter3State();
            if (errorFilter1 > 0) {
                imageViewFilter1Error.setVisibility(View.VISIBLE);
            } else {
                imageViewFilter1Error.setVisibility(View.INVISIBLE);
            }
            if (errorFilter2 > 0) {
                imageViewFilter2Error.setVisibility(View.VISIBLE);
            } else {
                imageViewFilter2Error.setVisibility(View.INVISIBLE);
            }
            if (errorFilter3 > 0) {
                imageViewFilter3Error.setVisibility(View.VISIBLE);
            } else {
                imageViewFilter3Error.setVisibility(View.INVISIBLE);
            }
            if (frameLayoutFilterError.getVisibility() == View.VISIBLE) {
                frameLayoutFilterError.setVisibility(View.INVISIBLE);
            } else {
                frameLayoutFilterError.setVisibility(View.VISIBLE);
            }
            handler.postDelayed(showErrorState, 500);
        }
    };

    /**
     * Any filter state above 0 shows the icon row and starts the blink loop only if it is not
     * already running. That prevents duplicate loops, which would interleave toggles and change
     * the blink timing.
     */
    private void checkFilterErrorState(){
        if(cleanerState != null){
            int fi1 = cleanerState.getFilter1State();
            int fi2 = cleanerState.getFilter2State();
            int fi3 = cleanerState.getFilter3State();
            if (fi1 > 0 || fi2 > 0 || fi3 > 0) {
                if(linearLayoutFilterErrorRoot.getVisibility() != View.VISIBLE){
                    linearLayoutFilterErrorRoot.setVisibility(View.VISIBLE);
                }
                if (!showError) {
                    showError = true;
                    handler.post(showErrorState);
                }
            } else {
                // Clearing the flag lets the already-scheduled blink run return without reposting.
                showError = false;
                if(linearLayoutFilterErrorRoot.getVisibility() == View.VISIBLE){
                    linearLayoutFilterErrorRoot.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private String getErrorDescribe(int error){
        String[] arrErrorDes = getResources().getStringArray(R.array.filter_error);
        // The masked code (0..127) indexes the filter_error string array; codes at or past its
        // length fall back to the unknown-error string.
        if(arrErrorDes != null && error < arrErrorDes.length){
            return arrErrorDes[error];
        }else{
            return getString(R.string.error_unknow);
        }
    }
}
