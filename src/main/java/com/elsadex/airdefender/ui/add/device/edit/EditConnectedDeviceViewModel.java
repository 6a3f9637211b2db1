/*
 * Prefills the inherited add-device form from Bluetooth data and reuses the inherited save path;
 * bindCommand only checks the name before the first, non-replacing save.
 */
package com.elsadex.airdefender.ui.add.device.edit;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elsadex.airdefender.model.entity.ProductInfo;
import com.elsadex.airdefender.ui.add.device.manual.ManualAddDeviceViewModel;
import com.elsadex.airdefender.ui.base.ToolbarViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Names a device just read over Bluetooth (serial and product id from the device) and saves it as
 * ManualAddDeviceViewModel does, without asking the server: an existing one is replaced only after
 * saveDevice(true).
 */
public class EditConnectedDeviceViewModel extends ManualAddDeviceViewModel {
    /**
     * This is the same ObservableField object as the inherited customEdit, so editing name edits
     * what the inherited code reads.
     */
    public final ObservableField<String> name = customEdit;
    /** Cursor position in the name field: its end. */
    public final ObservableInt nameSection = new ObservableInt(0);
    /**
     * Alias of the inherited snEdit, likewise the same object.
     */
    public final ObservableField<String> sn = snEdit;

    public final BindingCommand<Void> bindCommand = new BindingCommand<>(this::onBindConnected);

    public EditConnectedDeviceViewModel(Application application) {
        super(application);
    }

    @Override
    public void setToolbarViewModel(ToolbarViewModel toolbarViewModel) {
        super.setToolbarViewModel(toolbarViewModel);
        toolbarViewModel.titleText.set("添加设备");
    }

    /** The advertised name is offered as the custom name. */
    public void init(String bleName, String serial, String pn) {
        // Each call replaces the inherited info with a fresh ProductInfo carrying the serial and
        // product id from the device.
        info = new ProductInfo();
        info.productSN = serial;
        info.productID = pn;
        sn.set(serial);
        name.set(bleName);
        // Places the cursor after the name, e.g. at 7 for a 7-character name, or at 0 when the
        // name is null.
        nameSection.set(bleName == null ? 0 : bleName.length());
    }

    private void onBindConnected() {
        // A name that is empty or only whitespace is rejected with a toast, and nothing is saved.
        if (StringUtils.isTrimEmpty(name.get())) {
            ToastUtils.showShort("自定义名称不能为空！");
        } else {
            saveDevice(false);
        }
    }
}
