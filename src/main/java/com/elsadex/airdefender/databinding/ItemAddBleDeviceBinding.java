/*
 * Declares the binding type for the item_add_ble_device layout. It exposes the row's two
 * TextViews, holds the bindable SearchDeviceItemViewModel that a subclass assigns in setVm, and
 * offers static factories that inflate the layout or bind an already inflated view. Factories that
 * take no binding component use DataBindingUtil's default component.
 */
package com.elsadex.airdefender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.add.device.search.SearchDeviceItemViewModel;

public abstract class ItemAddBleDeviceBinding extends ViewDataBinding {

    public final TextView tvItemAddDeviceName;
    @NonNull
    public final TextView tvItemAddDeviceState;

    @Bindable
    protected SearchDeviceItemViewModel mVm;

    /**
     * _localFieldCount is how many observables the subclass tracks; the two TextViews come from
     * the subclass's mapped bindings.
     */
    protected ItemAddBleDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvItemAddDeviceName, TextView tvItemAddDeviceState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvItemAddDeviceName = tvItemAddDeviceName;
        this.tvItemAddDeviceState = tvItemAddDeviceState;
    }

    public abstract void setVm(@Nullable com.elsadex.airdefender.ui.add.device.search.SearchDeviceItemViewModel Vm);

    @Nullable
    public com.elsadex.airdefender.ui.add.device.search.SearchDeviceItemViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ItemAddBleDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAddBleDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on this layout producing this binding type.
        return (ItemAddBleDeviceBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_add_ble_device, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAddBleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the row's layout parameters are not
        // resolved against a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAddBleDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemAddBleDeviceBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_add_ble_device, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated item_add_ble_device layout, because the layout id
     * is passed along with it.
     */
    public static ItemAddBleDeviceBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemAddBleDeviceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemAddBleDeviceBinding)bind(bindingComponent, view, R.layout.item_add_ble_device);
    }
}
