/*
 * Drives the control panel of one air cleaner by turning device state messages into bindable
 * fields and user taps into outgoing option messages. setEntity must run first: it registers
 * messenger listeners keyed by the lowercased product number, asks whether the device is online
 * and queries whether filter warnings are enabled. Incoming states pass through updateContent,
 * which stores them as realTimeState and maps them onto the observable fields. Each command edits
 * that same realTimeState, redraws the panel locally through updateContent, then sendOption
 * broadcasts the full state. While the wind dial is being dragged, and for two seconds after each
 * send, incoming states are dropped so the panel does not jump back to an older device state.
 */
package com.elsadex.airdefender.ui.main.controller.cleaner;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elsadex.airdefender.model.api.ApiElsadexService;
import com.elsadex.airdefender.model.api.IAirDefenderApi;
import com.elsadex.airdefender.model.bean.CleanerOption;
import com.elsadex.airdefender.model.bean.CleanerRealTimeState;
import com.elsadex.airdefender.model.bean.FilterErrorBean;
import com.elsadex.airdefender.model.cache.RealTimeStateCache;
import com.elsadex.airdefender.model.constants.RunMode;
import com.elsadex.airdefender.model.entity.AirCleanerEntity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

public class AirCleanerControllerViewModel extends BaseViewModel {

    /**
     * Milliseconds the panel ignores device states after a send; read only by the timer in
     * sendOption.
     */
    private static int TIME_STATE_PROTECTED = 2000;   //手动控制状态后面板显示锁定时间

    private AirCleanerEntity entity;
    /**
     * 1 turns on filter-warning checks. It stays 0 until the query in checkIfShowFilterError
     * answers, so states arriving before that show no warnings.
     */
    private int showFilterErrorEnable = 0;
    /**
     * Set by sendOption, cleared by its timer on an io thread, and read in the real-time state
     * listener.
     */
    private boolean isStateProtected = false;
    private Disposable disposableStateProtected = null;

    /**
     * Set true while the user drags the wind dial; trackedCircleProgress keeps the latest dial
     * value until the drag ends.
     */
    private boolean isTrackCircleProgressBar = false;
    private int trackedCircleProgress = 0;

    /**
     * A single option object is reused for every send; its product ID is set once in setEntity.
     */
    private CleanerOption option = new CleanerOption();

    public SingleLiveEvent<FilterErrorBean> ucShowFilterErrorDialog = new SingleLiveEvent<>();

    public AirCleanerControllerViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Needs setEntity to have run, since the bean carries the entity's sn and pn alongside the
     * filter index, type and error state.
     */
    private void showFilterErrorDialog(int filterIndex, int type, int error) {
        ucShowFilterErrorDialog.setValue(new FilterErrorBean(entity.sn, entity.pn, filterIndex, type, error));
    }

    /**
     * Replaced by each state that updateContent receives, and edited in place by the commands
     * before they send.
     */
    private CleanerRealTimeState realTimeState = new CleanerRealTimeState();

    public void setEntity(AirCleanerEntity entity) {
        this.entity = entity;
        option.setProductID(entity.pn);
        // Tokens append the lowercased product number, so every sender must use the same lowercase
        // form. Any state that is accepted also marks the device online.
        Messenger.getDefault().register(this, "token_real_time_state_prefix_" + entity.pn.toLowerCase(), CleanerRealTimeState.class, state -> {
            if (isStateProtected || isTrackCircleProgressBar)
                return;

            online.set(true);
            updateContent(state);
        });
        // Both a device-specific offline notice and a global disconnect go through the same
        // offline handling.
        Messenger.getDefault().register(this, "token_presence_offline_" + entity.pn.toLowerCase(), this::onOffline);
        Messenger.getDefault().register(this, "token_smack_error_disconnected", this::onOffline);
        // Answers the online check with the last cached state. It is applied only while the panel
        // still shows offline, so it never overwrites a panel already fed by live states.
        Messenger.getDefault().register(this, "token_check_device_online_res_" + entity.pn.toLowerCase(), () -> {
            CleanerRealTimeState state = (CleanerRealTimeState) RealTimeStateCache.getInstance().get(entity.pn.toLowerCase());
            if (state != null && !online.get()) {
                online.set(true);
                updateContent(state);
            }
        });
        // Sent after the listeners are registered, so the reply to this check cannot be missed.
        Messenger.getDefault().send(entity.pn, "token_check_device_online");
        checkIfShowFilterError();
    }

    /**
     * Power-related fields are reset and readings show "-". Mode and child-lock flags keep their
     * last values.
     */
    private void onOffline() {
        KLog.i("掉线了！！！" + entity.name);
        onPowerOff();
        online.set(false);
        roomHum.set("-");
        roomTem.set("-");
    }

    /**
     * A non-200 code maps to 0, which disables warnings. A network error is only logged, so the
     * flag keeps its previous value.
     */
    private void checkIfShowFilterError() {
        ApiElsadexService.getInstance().create(IAirDefenderApi.class).queryFilterDisplayEnable(entity.sn)
                .map(dataResultBean -> {
                    int res = 0;
                    if (dataResultBean.getCode() == 200)
                        res = dataResultBean.getData();

                    return res;
                })
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())  //网络错误的异常转换
                .subscribe(res -> showFilterErrorEnable = res, KLog::e);
    }

    //面板内容刷新
    private void updateContent(CleanerRealTimeState realTimeState) {
        this.realTimeState = realTimeState;
        // Any nonzero power state counts as on.
        power.set(realTimeState.getPowerState() != 0);
        if (power.get()) {
            // The dial is enabled only while powered; onPowerOff disables it again.
            if (!trackEnable.get())
                trackEnable.set(true);
            // Mode, lock and wind are refreshed only when powered. When off they keep their last
            // values, except that wind is set to 0.
            setMode(realTimeState.getRunMode());
            childLockChecked.set(realTimeState.getLockState() != 0);
            updateWindSpeed(realTimeState);
        } else {
            onPowerOff();
        }

        // The raw values are in tenths. For example, humidity 456 becomes 45.6, which rounds to
        // "46%", and temperature 235 becomes 23.5, which rounds to "24℃".
        int h = Math.round((float) (realTimeState.getLocalHumidity() * 0.1));
        roomHum.set(h + "%");

        int t = Math.round((float) (realTimeState.getLocalTemp() * 0.1));
        roomTem.set(t + "℃");

        // Filter warnings follow the server flag; when it is off, the blink and error flags are
        // never set here.
        if (showFilterErrorEnable == 1)
            checkFilterError(realTimeState);
    }

    private void updateWindSpeed(CleanerRealTimeState realTimeState) {
        // Top speed shows 120, above the 0–100 range used by every other mode. There, 130 is
        // clamped to 100 and -5 to 0.
        if (realTimeState.getRunMode() == RunMode.MODE_TOP_SPEED) {
            windPercent.set(120);
        } else {
            int wind = realTimeState.getLocalAirQuantity();
            if (wind > 100)
                wind = 100;
            else if (wind < 0)
                wind = 0;
            windPercent.set(wind);
        }
    }

    //关闭电源
    private void onPowerOff() {
        power.set(false);
        showAutoSleepMark.set(false);
        trackEnable.set(false);
        windPercent.set(0);
    }

    private void setMode(int mode) {
        // The chosen flag is set true, but the other mode flags are not cleared here. Auto-sleep
        // shows the mark and checks auto; any unlisted mode only clears the mark.
        showAutoSleepMark.set(false);
        switch (mode) {
            case RunMode.MODE_AUTO:
                modeAutoChecked.set(true);
                break;
            case RunMode.MODE_SLEEP:
                modeSleepChecked.set(true);
                break;
            case RunMode.MODE_TOP_SPEED:
                modeTopSpeedChecked.set(true);
                break;
            case RunMode.MODE_MANUAL:
                modeManualChecked.set(true);
                break;
            case RunMode.MODE_AUTO_SLEEP:
                showAutoSleepMark.set(true);
                modeAutoChecked.set(true);
                break;
        }
    }

    //发送操作命令
    private void sendOption() {
        //锁定面板2秒，不给状态刷新
        isStateProtected = true;
        KLog.i("面板显示锁定！");
        // Disposing the earlier timer restarts the two-second window on rapid taps. For example,
        // sends at 0 s and 1.5 s keep the panel locked until 3.5 s, instead of unlocking at 2 s.
        if (disposableStateProtected != null) {
            disposableStateProtected.dispose();
            disposableStateProtected = null;
        }

        // The lifecycle binding ends the timer with the view model; the flag is cleared on an io
        // thread.
        disposableStateProtected = Observable.timer(TIME_STATE_PROTECTED, TimeUnit.MILLISECONDS)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .observeOn(Schedulers.io())
                .subscribe(aLong -> {
                    KLog.i("解除面板锁定！");
                    isStateProtected = false;
                });

        // The full state is copied into the option, so each send carries lock, mode, power and
        // wind together, not just the field that changed.
        option.setChildLock(realTimeState.getLockState());
        option.setMode(realTimeState.getRunMode());
        option.setPower(realTimeState.getPowerState());
        option.setWindSpeed(realTimeState.getLocalAirQuantity());
        Messenger.getDefault().send(option, "token_send_cleaner_option");
    }

    //检测是否有滤网故障
    private void checkFilterError(CleanerRealTimeState realTimeState) {
        //对应滤网1、2、3
        int fd1 = getRealFilterState(realTimeState.getFilter1Display());
        int fd2 = getRealFilterState(realTimeState.getFilter2Display());
        int fd3 = getRealFilterState(realTimeState.getFilter3Display());

        if (fd1 + fd2 + fd3 > 0) {
            filter1Error.set(fd1 > 0);
            filter2Error.set(fd2 > 0);
            filter3Error.set(fd3 > 0);

            KLog.d("出现滤网警告！！！");

            // A subscription already disposed, for example by the lifecycle binding, is dropped so
            // a new blink can start.
            if (disposableFilterError != null && disposableFilterError.isDisposed()) {
                disposableFilterError = null;
            }
            if (disposableFilterError == null) {
                // Only one blink runs at a time. Ticks 0, 1, 2… map to true, false, true…, so the
                // warning toggles every 500 ms.
                disposableFilterError = Observable.interval(500, TimeUnit.MILLISECONDS)
                        .map(aLong -> aLong % 2 == 0)
                        .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(showFilterError::set);
            }
        } else {
            // Only the blink is stopped; filter1Error to filter3Error are not reset here.
            showFilterError.set(false);
            if (disposableFilterError != null) {
                disposableFilterError.dispose();
                disposableFilterError = null;
            }
        }
    }

    private int getRealFilterState(int display) {
        return display & 0x0f;
    }

    private Disposable disposableFilterError = null;
    public ObservableBoolean online = new ObservableBoolean(false); //在线
    public ObservableBoolean power = new ObservableBoolean(false);  //电源开关状态

    public ObservableField<String> roomTem = new ObservableField<>("-℃");
    public ObservableField<String> roomHum = new ObservableField<>("-%");

    public final ObservableBoolean modeAutoChecked = new ObservableBoolean();
    public final ObservableBoolean modeManualChecked = new ObservableBoolean();
    public final ObservableBoolean modeSleepChecked = new ObservableBoolean();
    public final ObservableBoolean modeTopSpeedChecked = new ObservableBoolean();
    public final ObservableBoolean childLockChecked = new ObservableBoolean();

    public final ObservableBoolean showAutoSleepMark = new ObservableBoolean(false);

    public final ObservableBoolean showFilterError = new ObservableBoolean(false);
    public final ObservableBoolean filter1Error = new ObservableBoolean(false);
    public final ObservableBoolean filter2Error = new ObservableBoolean(false);
    public final ObservableBoolean filter3Error = new ObservableBoolean(false);

    /**
     * Ranges 0–100, or 120 in top-speed mode.
     */
    public final ObservableField<Integer> windPercent = new ObservableField<>(0);
    public final ObservableBoolean trackEnable = new ObservableBoolean(false);  //是否可点击滑动

    //调节风速
    public final BindingCommand<Integer> progressCommand = new BindingCommand<>(progress -> {
        KLog.d("设置风量：" + String.valueOf(progress));

        if (isTrackCircleProgressBar) {
            trackedCircleProgress = progress;
        }
    });
    //启动跟踪
    public final BindingCommand onStartTrackingTouchCommand = new BindingCommand(() -> {
        // The flag is set before updateContent so incoming states are dropped from now on. The
        // mode switches to manual only locally; nothing is sent until the drag stops.
        isTrackCircleProgressBar = true;
        realTimeState.setRunMode(RunMode.MODE_MANUAL);
        updateContent(realTimeState);
    });
    //停止跟踪
    public final BindingCommand onStopTrackingTouchCommand = new BindingCommand(() -> {
        isTrackCircleProgressBar = false;
        // If no progress arrived during this drag, the value from the previous drag, or 0, is
        // sent. sendOption then keeps the panel locked for two seconds.
        realTimeState.setLocalAirQuantity(trackedCircleProgress);
        sendOption();
    });
    public final BindingCommand modeAutoClickedCommand = new BindingCommand(() -> {
        KLog.i("点击了自动模式~");
        // Nothing is redrawn or sent when the mode compares equal to the literal, so a repeated
        // tap does nothing.
        if (realTimeState.getRunMode() != 0) {
            KLog.i("切换为自动模式~");
            realTimeState.setRunMode(RunMode.MODE_AUTO);
            updateContent(realTimeState);
            sendOption();
        }
    });
    public final BindingCommand modeManualClickedCommand = new BindingCommand(() -> {
        KLog.i("点击了手动模式~");
        if (3 != realTimeState.getRunMode()) {
            KLog.i("切换为手动模式~~~");
            realTimeState.setRunMode(RunMode.MODE_MANUAL);
            updateContent(realTimeState);
            sendOption();
        }
    });
    public final BindingCommand modeSleepClickedCommand = new BindingCommand(() -> {
        KLog.i("点击了睡眠模式~");
        if (1 != realTimeState.getRunMode()) {
            KLog.i("切换为睡眠模式~~~");
            realTimeState.setRunMode(RunMode.MODE_SLEEP);
            updateContent(realTimeState);
            sendOption();
        }
    });
    public final BindingCommand modeTopSpeedClickedCommand = new BindingCommand(() -> {
        if (2 != realTimeState.getRunMode()) {
            KLog.i("切换为极速模式~~~");
            realTimeState.setRunMode(RunMode.MODE_TOP_SPEED);
            updateContent(realTimeState);
            sendOption();
        }
    });
    public final BindingCommand childLockClickedCommand = new BindingCommand(() -> {
        // Ignored while offline. The bound flag is toggled first, and the lock state of 1 or 0 is
        // derived from its new value.
        if (online.get()) {
            childLockChecked.set(!childLockChecked.get());
            if (childLockChecked.get()) {
                KLog.i("童锁打开~");
                realTimeState.setLockState(1);
            } else {
                KLog.i("童锁关闭~");
                realTimeState.setLockState(0);
            }
            updateContent(realTimeState);
            sendOption();
        }
    });
    //电源
    public final BindingCommand powerBtnClickedCommand = new BindingCommand(() -> {
        // When offline, the tap is only logged. Both switching on and switching off force auto
        // mode. When turning off, onPowerOff also runs again inside updateContent, because the
        // power state is then 0.
        if (online.get()) {
            power.set(!power.get());
            KLog.i("电源状态：" + power.get());
            if (!power.get())
                onPowerOff();

            realTimeState.setPowerState(power.get() ? 1 : 0);
            realTimeState.setRunMode(RunMode.MODE_AUTO);   //开机或关机状态都强制Auto模式
            updateContent(realTimeState);
            sendOption();
        } else {
            KLog.d("设备未在线！！");
        }
    });

    /**
     * Each filter with a nonzero low nibble emits its own event, so one tap can open up to three
     * dialogs. This command does not check showFilterErrorEnable.
     */
    public final BindingCommand filterErrorCommand = new BindingCommand(() -> {
        //对应滤网1、2、3
        int fd1 = getRealFilterState(realTimeState.getFilter1Display());
        int fd2 = getRealFilterState(realTimeState.getFilter2Display());
        int fd3 = getRealFilterState(realTimeState.getFilter3Display());
        if (fd1 != 0) {
            showFilterErrorDialog(1, fd1, realTimeState.getFilter1State());
        }
        if (fd2 != 0) {
            showFilterErrorDialog(2, fd2, realTimeState.getFilter2State());
        }
        if (fd3 != 0) {
            showFilterErrorDialog(3, fd3, realTimeState.getFilter3State());
        }
    });
}
