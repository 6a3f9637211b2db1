/*
 * Backs one row of the search results, showing the scanned device name and, when a local record
 * exists for it, the stored name as an already-added label. The lookup runs on creation and again
 * whenever an add event arrives on either Messenger token. Tapping a row stops scanning and
 * forwards the item only if no record was found.
 */
package com.elsadex.airdefender.ui.add.device.search;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elsadex.airdefender.model.bean.ScanItem;
import com.elsadex.airdefender.model.dao.AirCleanerEntityDao;
import com.elsadex.airdefender.model.dao.FreshAirSystemEntityDao;
import com.elsadex.airdefender.utils.DeviceUtils;

import io.reactivex.Observable;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class SearchDeviceItemViewModel extends ItemViewModel<SearchDeviceViewModel> {
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> state = new ObservableField<>("");
    /**
     * Becomes true once a stored name is found and is never reset here, so it also blocks later
     * clicks on the row.
     */
    public ObservableBoolean showState = new ObservableBoolean(false);

    private final ScanItem mItem;

    public SearchDeviceItemViewModel(SearchDeviceViewModel viewModel, ScanItem item) {
        super(viewModel);
        mItem = item;
        name.set(mItem.name);
        checkIfExist();
        // Registered with the parent view model as receiver, so every row's handler shares that
        // owner, and any added device makes all rows recheck.
        Messenger.getDefault().register(viewModel, "token_add_air_cleaner", Long.class, aLong -> checkIfExist());
        Messenger.getDefault().register(viewModel, "token_add_fresh_air_system", Long.class, aLong -> checkIfExist());
    }

    private void checkIfExist() {
        // The device kind is decided from the scanned name. An unrecognised kind yields an empty
        // string, which leaves the row unmarked: a name neither check accepts gives an empty
        // string and showState stays false.
        Observable.just(mItem.name)
                .map(s -> {
                    if (DeviceUtils.isAirCleaner(s)) {
                        return AirCleanerEntityDao.getNameIfExist(s);
                    } else if (DeviceUtils.isFreshAirSystem(s)) {
                        return FreshAirSystemEntityDao.getNameIfExist(s);
                    } else {
                        return "";
                    }
                })
                .compose(RxUtils.bindToLifecycle(viewModel.getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(s -> {
                    if (!TextUtils.isEmpty(s)) {
                        showState.set(true);
                        state.set("已添加：" + s);
                    }
                }, KLog::e);
    }

    public void onClicked(View view) {
        KLog.d("被点击了！！~");
        // Scanning stops before either branch, so even tapping an already-added row ends the scan.
        viewModel.stopScan();
        if (!showState.get()) {
            viewModel.onItemClicked(mItem);
        } else {
            ToastUtils.showShort("该设备已经添加！");
        }
    }
}
