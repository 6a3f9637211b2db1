/*
 * Drives the manual add-device screen. The user types a serial number and a custom name, and the
 * serial is looked up through the remote product-info API. On success, a local air-cleaner or
 * fresh-air-system record is stored. Results reach the view through SingleLiveEvent fields for
 * loading, duplicate and success, and reach other screens through Messenger tokens. saveDevice
 * reads info, which only checkSN assigns, so saving depends on a successful lookup having run
 * first.
 */
package com.elsadex.airdefender.ui.add.device.manual;

import android.app.Application;
import android.os.SystemClock;

import androidx.databinding.ObservableField;

import com.elsadex.airdefender.model.api.ApiElsadexService;
import com.elsadex.airdefender.model.api.IAirDefenderApi;
import com.elsadex.airdefender.model.constants.DeviceModelNo;
import com.elsadex.airdefender.model.dao.AirCleanerEntityDao;
import com.elsadex.airdefender.model.dao.FreshAirSystemEntityDao;
import com.elsadex.airdefender.model.entity.AirCleanerEntity;
import com.elsadex.airdefender.model.entity.AirFreshEntity;
import com.elsadex.airdefender.model.entity.ProductInfo;
import com.elsadex.airdefender.model.exception.ExistSameOneException;
import com.elsadex.airdefender.ui.base.ToolbarViewModel;

import io.reactivex.Observable;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class ManualAddDeviceViewModel extends BaseViewModel {
    public ToolbarViewModel toolbarViewModel;
    /**
     * Each event fires once per trigger. showLoading carries the text to display, and the others
     * carry no value.
     */
    public SingleLiveEvent<String> showLoading = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> hideLoading = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> showExistSameDevice = new SingleLiveEvent<>();
    /**
     * Called only after the insert returns a positive id.
     */
    public SingleLiveEvent<Void> liveEventResultOk = new SingleLiveEvent<>();

    /**
     * Two-way bound inputs that start empty, so an untouched form fails the checks in onBind.
     */
    public final ObservableField<String> snEdit = new ObservableField<>("");
    public final ObservableField<String> customEdit = new ObservableField<>("");

    /**
     * Product returned by the last successful serial lookup. It is null until one succeeds.
     */
    protected ProductInfo info;

    public ManualAddDeviceViewModel(Application application) {
        super(application);
    }

    public void setToolbarViewModel(ToolbarViewModel toolbarViewModel) {
        this.toolbarViewModel = toolbarViewModel;
        toolbarViewModel.titleText.set("手动添加设备");
    }

    //点击事件处理
    public final BindingCommand<Void> bindCommand = new BindingCommand<>(this::onBind);

    /**
     * Checks the serial first, then the name, and stops at the first blank one, so one tap shows
     * at most one toast. A whitespace-only value counts as blank.
     */
    private void onBind() {
        if (StringUtils.isTrimEmpty(snEdit.get())) {
            ToastUtils.showShort("设备序列号不能为空！");
        } else if (StringUtils.isTrimEmpty(customEdit.get())) {
            ToastUtils.showShort("自定义名称不能为空！");
        } else {
            checkSN(snEdit.get());
        }
    }

    /**
     * Queries the product by the serial exactly as typed. The request is tied to the lifecycle
     * provider and runs through the mvvmhabit scheduler transformer.
     */
    private void checkSN(String text) {
        showLoading.setValue("查询序列号……");
        ApiElsadexService
                .getInstance().create(IAirDefenderApi.class)
                .queryProductInfo(text)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(bean -> {
                    // Loading is hidden before branching, so it is cleared whatever code the
                    // server returns.
                    hideLoading.call();
                    // Only code 200 counts as a valid serial. Any other code is reported as a
                    // wrong serial, even though the request itself succeeded.
                    if (bean.getCode() == 200) {
                        info = bean.getData();
                        // Passing false means an existing match is reported through
                        // showExistSameDevice rather than replaced.
                        saveDevice(false);
                    } else {
                        ToastUtils.showShort("序列号输入有误，请检查序列号是否正确！");
                    }
                }, o -> {
                    // Transport or parsing failures end here and are reported as a network error.
                    KLog.e(o);
                    hideLoading.call();
                    ToastUtils.showShort("网络异常！");
                });
    }

    /**
     * Dispatches on the product serial, checking fresh-air first, so a serial both checks accept
     * is saved as a fresh-air system. With remove true, removal of an existing match is requested
     * and the new record is added. With false, a match aborts with the duplicate event.
     */
    public void saveDevice(boolean remove) {
        if (DeviceModelNo.isFreshAirSystem(info.productSN)) {
            saveFreshAirSystem(customEdit.get(), remove);
        } else if (DeviceModelNo.isAirCleaner(info.productSN)) {
            saveAirCleaner(customEdit.get(), remove);
        } else {
            ToastUtils.showShort("不支持的设备！");
        }
    }

    private void saveAirCleaner(String name, boolean remove) {
        showLoading.setValue("添加设备……");
        // Building the entity, the duplicate check and the insert all run inside one stream, so
        // the database work and the sleep happen on the transformer's scheduler.
        Observable.just(name)
                .map(s -> {
                    AirCleanerEntity entity = new AirCleanerEntity();
                    entity.name = s;
                    entity.sn = info.productSN;
                    entity.pn = info.productID;
                    entity.model = DeviceModelNo.parseModelNo(info.productSN);
                    return entity;
                })
                .map(entity ->{
                    // A non-null result means a matching record already exists, by whatever rule
                    // existSameOne applies.
                    AirCleanerEntity existCleaner = AirCleanerEntityDao.existSameOne(entity);
                    if (existCleaner != null) {
                        if (remove) {
                            // Removal is only requested by sending the existing id on this token
                            // for a listener to act on. The one-second sleep gives that listener
                            // time before the insert runs.
                            Messenger.getDefault().send(Long.valueOf(existCleaner.id), "token_remove_air_cleaner");
                            SystemClock.sleep(1000);
                        } else {
                            // Throwing skips the insert and routes to the error handler, which
                            // turns it into showExistSameDevice.
                            throw new ExistSameOneException();
                        }
                    }
                    // The returned value is treated as a row id, where a positive value means
                    // inserted.
                    return AirCleanerEntityDao.add(entity);
                })
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(aLong -> {
                    hideLoading.call();
                    if (aLong > 0) {
                        // SearchDeviceItemViewModel listens on this token and rechecks its added
                        // status.
                        Messenger.getDefault().send(aLong, "token_add_air_cleaner");
                        liveEventResultOk.call();
                    } else {
                        ToastUtils.showShort("添加设备失败！");
                    }
                }, o -> {
                    KLog.e(o);
                    hideLoading.call();
                    // Errors other than a duplicate are only logged, with no toast.
                    if (o instanceof ExistSameOneException) {
                        showExistSameDevice.call();
                    }
                });
    }

    /**
     * Same flow as saveAirCleaner, using the fresh-air DAO and tokens. Keep the two in step when
     * changing either.
     */
    private void saveFreshAirSystem(String name, boolean remove) {
        showLoading.setValue("添加设备……");
        Observable.just(name)
                .map(s -> {
                    AirFreshEntity entity = new AirFreshEntity();
                    entity.name = s;
                    entity.sn = info.productSN;
                    entity.pn = info.productID;
                    entity.model = DeviceModelNo.parseModelNo(info.productSN);
                    return entity;
                })
                .map(entity -> {
                    AirFreshEntity existFresh = FreshAirSystemEntityDao.existSameOne(entity);
                    if (null != existFresh) {
                        if (remove) {
                            Messenger.getDefault().send(Long.valueOf(existFresh.id), "token_remove_fresh_air_system");
                            SystemClock.sleep(1000);
                        } else {
                            throw new ExistSameOneException();
                        }
                    }
                    KLog.d("如果走到这里，判断删除相同条目！" + remove);
                    return FreshAirSystemEntityDao.add(entity);
                })
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(aLong -> {
                    hideLoading.call();
                    if (aLong > 0) {
                        Messenger.getDefault().send(aLong, "token_add_fresh_air_system");
                        liveEventResultOk.call();
                    } else {
                        ToastUtils.showShort("添加设备失败！");
                    }
                }, o -> {
                    KLog.e(o);
                    hideLoading.call();
                    if (o instanceof ExistSameOneException) {
                        showExistSameDevice.call();
                    }
                });
    }
}
