/*
 * Drives the fresh-air control panel for one device. setEntity registers Messenger listeners keyed
 * by the lower-cased product ID: real-time state, offline, the online-check reply and the factory
 * config. It then asks the server whether filter warnings are enabled. Incoming states go through
 * updateContent, which copies them onto the observable fields. User commands edit the shared
 * realTimeState, refresh the fields and call sendOption, which broadcasts the full state. After
 * each send, incoming states are ignored for 2000 ms so a late device report does not overwrite
 * the user's change.
 */
package com.elsadex.airdefender.ui.main.controller.fas;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.model.api.ApiElsadexService;
import com.elsadex.airdefender.model.api.IAirDefenderApi;
import com.elsadex.airdefender.model.bean.FilterErrorBean;
import com.elsadex.airdefender.model.bean.FreshAirSystemFactoryConfig;
import com.elsadex.airdefender.model.bean.FreshAirSystemOption;
import com.elsadex.airdefender.model.bean.FreshAirSystemRealTimeState;
import com.elsadex.airdefender.model.cache.RealTimeStateCache;
import com.elsadex.airdefender.model.constants.RunMode;
import com.elsadex.airdefender.model.entity.AirFreshEntity;
import com.elsadex.airdefender.ui.devicesetting.DeviceSettingActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

public class FreshAirSystemControllerViewModel extends BaseViewModel {
    //状态保护的时间
    private static int TIME_STATE_PROTECTED = 2000;
    /**
     * Set by setEntity; settingClickedCommand, showFilterErrorDialog and onOffline dereference it,
     * so setEntity must run first.
     */
    private AirFreshEntity entity;
    //是否显示滤网观测
    private int showFilterErrorEnable = 0;
    /**
     * Set true by sendOption and cleared by its timer on an io thread; while it is true, pushed
     * real-time states are dropped.
     */
    private boolean isStateProtected = false; //是否进行了状态保护（t）
    private Disposable disposableStateProtected = null; //状态保护倒计时断开
    private boolean isTrackCircleProgressBar = false; //调风档是否在追踪进度条
    /**
     * Holds the last value seen during a drag; it is written to airQuantity only on release, so
     * values in between are never sent.
     */
    private int trackedCircleProgress = 0; //追踪的进度条进度
    /**
     * Outgoing command object reused for every send; its product ID is set once in setEntity, and
     * sendOption overwrites its other fields from realTimeState.
     */
    private FreshAirSystemOption option = new FreshAirSystemOption();
    /**
     * Replaced by each state passed to updateContent, including one taken from RealTimeStateCache,
     * so commands always edit the last state received.
     */
    private FreshAirSystemRealTimeState realTimeState = new FreshAirSystemRealTimeState();
    /**
     * Stays true until a factory config response arrives, and while true each incoming state sends
     * another config request; onOffline sets it back to true.
     */
    private boolean cycleModeQueryNeeded = true;
    public FreshAirSystemControllerViewModel(Application application) {
        super(application);
    }
    /**
     * Observed by the fragment, where each value opens one filter dialog.
     */
    public SingleLiveEvent<FilterErrorBean> ucShowFilterErrorDialog = new SingleLiveEvent<>();

    //------观察值集合----------
    //设备是否在线
    public final ObservableBoolean online = new ObservableBoolean(false);
    //设备是否开机
    public final ObservableBoolean power = new ObservableBoolean(false);
    //设备是否打开预热
    public final ObservableBoolean warmEnable = new ObservableBoolean(false);
    //运行模式：自动
    public final ObservableBoolean modeAutoChecked = new ObservableBoolean();
    //运行模式：手动
    public final ObservableBoolean modeManualChecked = new ObservableBoolean();
    //运行模式：睡眠
    public final ObservableBoolean modeSleepChecked = new ObservableBoolean();
    //运行模式：极速
    public final ObservableBoolean modeTopSpeedChecked = new ObservableBoolean();
    //是否开启童锁
    public final ObservableBoolean childLockChecked = new ObservableBoolean();
    //是否显示了自动睡眠的标识
    public final ObservableBoolean showAutoSleepMark = new ObservableBoolean(false);
    //是否显示内外循环
    public final ObservableInt cycleModeVisibility = new ObservableInt(View.GONE);
    //显示的内外循环图标
    public ObservableField<Integer> cycleModeIcon = new ObservableField<>(R.drawable.cycle_mode_external_disable);
    //设置是否显示警告
    public final ObservableBoolean showFilterError = new ObservableBoolean(false);
    //设置中的3个滤网是否显示警告
    public final ObservableBoolean filter1Error = new ObservableBoolean(false);
    public final ObservableBoolean filter2Error = new ObservableBoolean(false);
    public final ObservableBoolean filter3Error = new ObservableBoolean(false);
    //风量百分比
    public final ObservableField<Integer> windPercent = new ObservableField<>(0);
    //是否可以进行风量设置
    public final ObservableBoolean trackEnable = new ObservableBoolean(false);

    //------Action交互集合---------
    //风量进度变化
    public final BindingCommand<Integer> progressCommand = new BindingCommand<>(integer -> {
        KLog.d("设置风量：" + String.valueOf(integer));
        // Progress is remembered only during a user drag; changes outside a drag are only logged.
        if (isTrackCircleProgressBar){
            trackedCircleProgress = integer;
        }
    });

    //滑动了进度条
    public final BindingCommand onStartTrackingTouchCommand = new BindingCommand<>(() -> {
        // Switches to manual mode and refreshes the panel when the drag starts; the tracking flag
        // also stops incoming states from moving the bar mid-drag.
        isTrackCircleProgressBar = true;
        realTimeState.setRunMode(RunMode.MODE_MANUAL);
        updateContent(realTimeState);
    });

    public final BindingCommand onStopTrackingTouchCommand = new BindingCommand<>(() -> {
        isTrackCircleProgressBar = false;
        // Sends once per drag, on release. If no progress was reported during the drag, the value
        // kept from the earlier drag is sent.
        realTimeState.setAirQuantity(trackedCircleProgress);
        sendOption();
    });

    //自动模式按钮点击
    public final BindingCommand modeAutoClickedCommand = new BindingCommand<>(() -> {
        KLog.i("点击了自动模式~");
        // Each mode button compares the current run mode with a literal and sends only when they
        // differ, so tapping the active mode again sends nothing.
        if (realTimeState.getRunMode() != 0){
            KLog.i("切换为自动模式~");
            realTimeState.setRunMode(RunMode.MODE_AUTO);
            updateContent(realTimeState);
            sendOption();
        }
    });

    //手动模式按钮点击
    public final BindingCommand modeManualClickedCommand = new BindingCommand<>(() -> {
        KLog.i("点击了手动模式~");
        if (3 != realTimeState.getRunMode()) {
            KLog.i("切换为手动模式~~~");
            realTimeState.setRunMode(RunMode.MODE_MANUAL);
            updateContent(realTimeState);
            sendOption();
        }
    });

    //睡眠模式按钮点击
    public final BindingCommand modeSleepClickedCommand = new BindingCommand<>(() -> {
        KLog.i("点击了睡眠模式~");
        if (1 != realTimeState.getRunMode()) {
            KLog.i("切换为睡眠模式~~~");
            realTimeState.setRunMode(RunMode.MODE_SLEEP);
            updateContent(realTimeState);
            sendOption();
        }
    });

    //极速模式按钮点击
    public final BindingCommand modeTopSpeedClickedCommand = new BindingCommand<>(() -> {
        if (2 != realTimeState.getRunMode()){
            KLog.i("切换为极速模式~~~");
            realTimeState.setRunMode(RunMode.MODE_TOP_SPEED);
            updateContent(realTimeState);
            sendOption();
        }
    });

    //童锁按钮点击
    public final BindingCommand childLockClickedCommand = new BindingCommand<>(() -> {
        // Works only while online. It flips the checkbox first and derives lockState 1 or 0 from
        // the new value.
        if (online.get()){
            childLockChecked.set(!childLockChecked.get());
            if (childLockChecked.get()){
                KLog.i("童锁打开~");
                realTimeState.setLockState(1);
            }else{
                KLog.i("童锁关闭~");
                realTimeState.setLockState(0);
            }
            updateContent(realTimeState);
            sendOption();
        }else{
            KLog.d("设备未在线！！");
        }

    });

    //预热按钮点击
    public final BindingCommand warmClickedCommand = new BindingCommand<>(() -> {
        // Needs power rather than online. warmEnable is flipped directly, so no updateContent call
        // is needed before sending.
        if (power.get()){
            warmEnable.set(!warmEnable.get());
            realTimeState.setHeaterUse(warmEnable.get() ? 1 : 0);
            sendOption();
        }else{
            KLog.d("没有开机！！！");
        }
    });

    //内外循环图标点击
    public final BindingCommand cycleModeClickedCommand = new BindingCommand<>(() -> {
        if (power.get()){
            // Cycles 0 → 1 → 2 → 0; for example 2 gives (2+1)%3 = 0, the auto icon. An
            // out-of-range value such as 5 also gives 0.
            int circulationModeNew = (realTimeState.getCirculationMode() + 1) % 3;
            realTimeState.setCirculationMode(circulationModeNew);
            setCycleMode(circulationModeNew);
            sendOption();
        }else{
            KLog.d("没有开机！！！");
        }
    });

    //更多按钮
    public final BindingCommand settingClickedCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Passes sn, pn and the display name, the last under the key "custom".
            Bundle bundle = new Bundle();
            bundle.putString("sn", entity.sn);
            bundle.putString("pn", entity.pn);
            bundle.putString("custom", entity.name);
            startActivity(DeviceSettingActivity.class, bundle);
        }
    });

    //开关机按钮点击
    public final BindingCommand powerBtnClickedCommand = new BindingCommand<>(() -> {
        if (online.get()){
            // Turning power off clears the dependent fields first. Both directions also reset the
            // run mode to auto before the state is sent.
            power.set(!power.get());
            KLog.i("电源状态：" + power.get());
            if (!power.get()){
                onPowerOff();
            }
            realTimeState.setPowerState(power.get() ? 1 : 0);
            realTimeState.setRunMode(RunMode.MODE_AUTO);
            updateContent(realTimeState);
            sendOption();
        }else {
            KLog.d("设备未在线！！");
        }
    });

    //滤网误差点击触发显示滤网误差窗口
    public final BindingCommand filterErrorCommand = new BindingCommand<>(() -> {
        // Only the low four bits of each display value count. Each filter with a nonzero result
        // sends its own dialog event, so one click can open up to three dialogs.
        int f1 = getRealFilterState(realTimeState.getFilter1Display());
        int f2 = getRealFilterState(realTimeState.getFilter2Display());
        int f3 = getRealFilterState(realTimeState.getFilter3Display());
        if (f1 != 0){
            showFilterErrorDialog(1, f1, realTimeState.getFilter1State());
        }
        if (f2 != 0){
            showFilterErrorDialog(2, f2, realTimeState.getFilter2State());
        }
        if (f3 != 0){
            showFilterErrorDialog(3, f3, realTimeState.getFilter3State());
        }
    });

    //滤网误差警告流
    private Disposable disposableFilterError = null;

    private void showFilterErrorDialog(int index, int display, int filterState){
        // The bean receives the sn, then the pn, then the filter index, display value and state.
        ucShowFilterErrorDialog.setValue(new FilterErrorBean(entity.sn, entity.pn, index, display, filterState));
    }

    public void setEntity(AirFreshEntity entity){
        this.entity = entity;
        option.setProductID(entity.pn);

        // States are ignored during send protection or a drag. The factory config request still
        // goes out on each state until a response clears cycleModeQueryNeeded.
        Messenger.getDefault().register(this, "token_real_time_state_prefix_" + entity.pn.toLowerCase(), FreshAirSystemRealTimeState.class, bean -> {
            if (!isStateProtected && !isTrackCircleProgressBar){
                online.set(true);
                updateContent((FreshAirSystemRealTimeState)bean);
            }
            if (cycleModeQueryNeeded) {
                Messenger.getDefault().send(entity.pn, "token_smack_factory_config_request_");
            }
        });

        // Both a device-specific offline notice and a general connection loss reset the panel the
        // same way.
        Messenger.getDefault().register(this, "token_presence_offline_" + entity.pn.toLowerCase(),
                this::onOffline);

        //监听设备断开连接
        Messenger.getDefault().register(this, "token_smack_error_disconnected", this::onOffline);

        //监听在线请求回复
        Messenger.getDefault().register(this, "token_check_device_online_res_" + entity.pn.toLowerCase(), () -> {
            // The reply carries no state, so the last cached state for this device is used. It is
            // applied only while the panel still shows offline, so it never replaces a state that
            // is already displayed.
            FreshAirSystemRealTimeState state = (FreshAirSystemRealTimeState) RealTimeStateCache.getInstance().get(entity.pn.toLowerCase());
            if (state != null && !online.get()){
                online.set(true);
                updateContent(state);
            }
        });
        // Sent after the reply listener is registered, so a reply that arrives at once is still
        // handled.
        Messenger.getDefault().send(entity.pn, "token_check_device_online");

        Messenger.getDefault().register(this, "token_smack_factory_config_response_" + entity.pn.toLowerCase(), FreshAirSystemFactoryConfig.class, factoryConfig -> {
            cycleModeQueryNeeded = false;
            // The circulation control is shown only when the config reports innerCirculateEn == 1;
            // only onOffline hides it again.
            if (factoryConfig.getInnerCirculateEn() == 1) {
                cycleModeVisibility.set(View.VISIBLE);
            }
        });
        //检查滤网是否显示
        checkIfShowFilterError();
    }

    private void onOffline(){
        KLog.i("掉线了！！！" + entity.name);
        // Resets the panel to its powered-off look and re-arms the factory config query, so
        // circulation support is checked again after a reconnect.
        onPowerOff();
        online.set(false);
        cycleModeVisibility.set(View.GONE);
        cycleModeQueryNeeded = true;
    }

    private void checkIfShowFilterError(){
        // Any code other than 200 maps to 0, which disables filter warnings. Until the reply
        // arrives the flag stays 0, so states received earlier skip checkFilterError. Errors are
        // only logged.
        ApiElsadexService.getInstance().create(IAirDefenderApi.class).queryFilterDisplayEnable(entity.sn)
                .map(integerResultBean -> {
                    if (integerResultBean.getCode() == 200){
                        return integerResultBean.getData();
                    }else {
                        return 0;
                    }
                })
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(integer -> showFilterErrorEnable = integer, KLog::e);
    }

    private void updateContent(FreshAirSystemRealTimeState realTimeState){
        // The passed state becomes the shared realTimeState that later commands edit. Fields other
        // than power are filled only while powered on. Filter warnings are checked whether or not
        // the device is on.
        this.realTimeState = realTimeState;
        power.set(realTimeState.getPowerState() != 0);
        if (power.get()){
            if (!trackEnable.get()) {
                trackEnable.set(true);
            }
            setMode(realTimeState.getRunMode());

            childLockChecked.set(realTimeState.getLockState() != 0);
            warmEnable.set(realTimeState.getHeaterUse() != 0);
            updateWindSpeed(realTimeState);
            int circulationMode = realTimeState.getCirculationMode();
            setCycleMode(circulationMode);
        }else{
            onPowerOff();
        }
        if (showFilterErrorEnable == 1) {
            checkFilterError(realTimeState);
        }
    }

    private void onPowerOff() {
        power.set(false);
        warmEnable.set(false);
        showAutoSleepMark.set(false);
        trackEnable.set(false);
        windPercent.set(0);
        // -1 matches no case, so the disabled icon is shown.
        setCycleMode(-1);
    }

    private void setCycleMode(int circulationMode){
        switch (circulationMode){
            case 0:
                cycleModeIcon.set(R.drawable.cycle_mode_auto);
                break;
            case 1:
                cycleModeIcon.set(R.drawable.cycle_mode_external);
                break;
            case 2:
                cycleModeIcon.set(R.drawable.cycle_mode_internal);
                break;
            default:
                cycleModeIcon.set(R.drawable.cycle_mode_external_disable);
        }
    }

    /**
     * Auto-sleep shows as the auto button plus the extra mark. A run mode that matches no case
     * only hides the mark.
     */
    private void setMode(int runMode){
        showAutoSleepMark.set(false);
        switch (runMode){
            case RunMode.MODE_AUTO: //自动模式
                modeAutoChecked.set(true);
                break;
            case RunMode.MODE_SLEEP: //睡眠模式
                modeSleepChecked.set(true);
                break;
            case RunMode.MODE_TOP_SPEED: //极速模式
                modeTopSpeedChecked.set(true);
                break;
            case RunMode.MODE_MANUAL: //手动模式
                modeManualChecked.set(true);
                break;
            case RunMode.MODE_AUTO_SLEEP: //自动睡眠模式
                showAutoSleepMark.set(true);
                modeAutoChecked.set(true);
                break;
        }
    }

    private void updateWindSpeed(FreshAirSystemRealTimeState realTimeState){
        // Top speed shows 150. Otherwise airQuantity is clamped to 0..100; for example 130 shows
        // 100 and -5 shows 0.
        if (realTimeState.getRunMode() == RunMode.MODE_TOP_SPEED){
            windPercent.set(150);
        }else {
            int percent = realTimeState.getAirQuantity();
            if (percent > 100) {
                percent = 100;
            }else if (percent < 0){
                percent = 0;
            }
            windPercent.set(percent);
        }
    }

    private void checkFilterError(FreshAirSystemRealTimeState realTimeState){
        int f1 = getRealFilterState(realTimeState.getFilter1Display());
        int f2 = getRealFilterState(realTimeState.getFilter2Display());
        int f3 = getRealFilterState(realTimeState.getFilter3Display());
        // Each value is 0..15 after masking, so the sum is positive exactly when at least one
        // filter is faulty.
        if ((f1 + f2 + f3) > 0){
            // A 500 ms interval makes showFilterError alternate, true on even ticks and false on
            // odd ones, so the warning blinks. A running blink is reused, and a disposed one is
            // replaced.
            filter1Error.set(f1 > 0);
            filter2Error.set(f2 > 0);
            filter3Error.set(f3 > 0);
            KLog.d("出现滤网警告！！！");
            if (null != disposableFilterError && disposableFilterError.isDisposed()){
                disposableFilterError = null;
            }
            if (null == disposableFilterError){
                disposableFilterError = Observable.interval(500, TimeUnit.MILLISECONDS)
                        .map(aLong -> aLong % 2 == 0)
                        .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(showFilterError::set);
            }
        }else {
            // With all filters clear the blink stops and the warning is hidden; the per-filter
            // flags keep their last values.
            if (null != disposableFilterError){
                disposableFilterError.dispose();
                disposableFilterError = null;
            }
            showFilterError.set(false);
        }
    }

    /**
     * 控制指令发送
     */
    private void sendOption(){
        // Every send restarts the 2000 ms protection. A second send 1500 ms after the first keeps
        // states blocked until 3500 ms.
        isStateProtected = true;//激活状态保护
        KLog.i("面板显示锁定！");
        if(null != disposableStateProtected){
            disposableStateProtected.dispose();
            disposableStateProtected = null;
        }

        disposableStateProtected = Observable.timer(TIME_STATE_PROTECTED, TimeUnit.MILLISECONDS)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .observeOn(Schedulers.io()).subscribe(aLong -> {
                    KLog.i("解除面板锁定！");
                    isStateProtected = false;
                });

        // Every field is copied, so the sent option carries the whole current state, not only the
        // field that changed.
        option.setLockState(realTimeState.getLockState());
        option.setRunMode(realTimeState.getRunMode());
        option.setPowerState(realTimeState.getPowerState());
        option.setAirQuantity(realTimeState.getAirQuantity());
        option.setCirculationMode(realTimeState.getCirculationMode());
        option.setHeaterUse(realTimeState.getHeaterUse());
        Messenger.getDefault().send(option, "token_send_fresh_air_system_option");
    }

    //获取真实滤网警告状态
    private int getRealFilterState(int display){
        // Keeps only the low nibble; for example 0x23 gives 3, and the higher bits never affect
        // whether a filter counts as faulty.
        return display & 0x0F;
    }
}
