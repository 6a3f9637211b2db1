/*
 * Declares the typed view handles and the bound WifiListItemViewModel for the Wi-Fi list row
 * layout, plus static factories that either inflate that layout or attach to a view already
 * inflated from it. Every factory path ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_wifi_list, which build the concrete subclass. Callers then hand it a model through
 * setVm.
 */
package com.elsadex.airdefender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.wifi.WifiListItemViewModel;

public abstract class ItemWifiListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tvItemWifiLock;

  @NonNull
  public final TextView tvItemWifiName;

  @NonNull
  public final ImageView tvItemWifiSignal;

  /**
   * Written by the subclass in setVm and read by executeBindings, so getVm returns it as soon as
   * setVm has run, before the views are updated.
   */
  @Bindable
  protected WifiListItemViewModel mVm;

  protected ItemWifiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tvItemWifiLock, TextView tvItemWifiName, ImageView tvItemWifiSignal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItemWifiLock = tvItemWifiLock;
    this.tvItemWifiName = tvItemWifiName;
    this.tvItemWifiSignal = tvItemWifiSignal;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so the views change on
   * the next binding pass rather than inside this call.
   */
  public abstract void setVm(@Nullable WifiListItemViewModel vm);

  @Nullable
  public WifiListItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the row layout id so the result is the binding for item_wifi_list; attachToRoot keeps
    // the LayoutInflater meaning of whether the row is added to root.
    return ViewDataBinding.<ItemWifiListBinding>inflateInternal(inflater, R.layout.item_wifi_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new row unattached, so the caller must add it
    // to a parent.
    return ViewDataBinding.<ItemWifiListBinding>inflateInternal(inflater, R.layout.item_wifi_list, null, false, component);
  }

  public static ItemWifiListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWifiListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from item_wifi_list.
    return (ItemWifiListBinding)bind(component, view, R.layout.item_wifi_list);
  }
}
