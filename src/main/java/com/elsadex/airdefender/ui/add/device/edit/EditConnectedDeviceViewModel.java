package com.elsadex.airdefender.ui.add.device.edit;

import android.app.Application;
import android.os.SystemClock;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elsadex.airdefender.model.constants.DeviceModelNo;
import com.elsadex.airdefender.model.dao.AirCleanerEntityDao;
import com.elsadex.airdefender.model.dao.FreshAirSystemEntityDao;
import com.elsadex.airdefender.model.entity.AirCleanerEntity;
import com.elsadex.airdefender.model.entity.AirFreshEntity;
import com.elsadex.airdefender.model.exception.ExistSameOneException;
import com.elsadex.airdefender.ui.base.ToolbarViewModel;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Names a device just read over Bluetooth (serial and product id from the device) and saves it the
 * way ManualAddDeviceViewModel does: an existing one is replaced only after saveDevice(true).
 */
public class EditConnectedDeviceViewModel extends BaseViewModel {
    public ToolbarViewModel toolbarViewModel;
    public SingleLiveEvent<String> showLoading = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> hideLoading = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> showExistSameDevice = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> liveEventResultOk = new SingleLiveEvent<>();

    public final ObservableField<String> name = new ObservableField<>("");
    /** Cursor position in the name field: its end. */
    public final ObservableInt nameSection = new ObservableInt(0);
    public final ObservableField<String> sn = new ObservableField<>("");

    private String pn;

    public final BindingCommand<Void> bindCommand = new BindingCommand<>(this::onBind);

    public EditConnectedDeviceViewModel(Application application) {
        super(application);
    }

    public void setToolbarViewModel(ToolbarViewModel toolbarViewModel) {
        this.toolbarViewModel = toolbarViewModel;
        toolbarViewModel.titleText.set("添加设备");
    }

    /** The advertised name is offered as the custom name. */
    public void init(String bleName, String sn, String pn) {
        this.pn = pn;
        this.sn.set(sn);
        name.set(bleName);
        nameSection.set(bleName == null ? 0 : bleName.length());
    }

    private void onBind() {
        if (StringUtils.isTrimEmpty(name.get())) {
            ToastUtils.showShort("自定义名称不能为空！");
        } else {
            saveDevice(false);
        }
    }

    public void saveDevice(boolean remove) {
        String serial = sn.get();
        if (DeviceModelNo.isFreshAirSystem(serial)) {
            AirFreshEntity entity = new AirFreshEntity();
            entity.name = name.get();
            entity.sn = serial;
            entity.pn = pn;
            entity.model = DeviceModelNo.parseModelNo(serial);
            save(() -> {
                AirFreshEntity exist = FreshAirSystemEntityDao.existSameOne(entity);
                if (exist != null) {
                    if (!remove) throw new ExistSameOneException();
                    Messenger.getDefault().send(Long.valueOf(exist.id), "token_remove_fresh_air_system");
                    SystemClock.sleep(1000);
                }
                return FreshAirSystemEntityDao.add(entity);
            }, "token_add_fresh_air_system");
        } else if (DeviceModelNo.isAirCleaner(serial)) {
            AirCleanerEntity entity = new AirCleanerEntity();
            entity.name = name.get();
            entity.sn = serial;
            entity.pn = pn;
            entity.model = DeviceModelNo.parseModelNo(serial);
            save(() -> {
                AirCleanerEntity exist = AirCleanerEntityDao.existSameOne(entity);
                if (exist != null) {
                    if (!remove) throw new ExistSameOneException();
                    Messenger.getDefault().send(Long.valueOf(exist.id), "token_remove_air_cleaner");
                    SystemClock.sleep(1000);
                }
                return AirCleanerEntityDao.add(entity);
            }, "token_add_air_cleaner");
        } else {
            ToastUtils.showShort("不支持的设备！");
        }
    }

    /** Runs add off the main thread and sends the new id on addToken. */
    private void save(Callable<Long> add, String addToken) {
        showLoading.setValue("添加设备……");
        Observable.fromCallable(add)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(id -> {
                    hideLoading.call();
                    if (id > 0) {
                        Messenger.getDefault().send(id, addToken);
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
