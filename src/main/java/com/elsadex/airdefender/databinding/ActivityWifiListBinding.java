/*
 * Typed handle for the activity_wifi_list layout, exposing the included toolbar binding and the
 * WifiListViewModel variable the layout reads. The static inflate and bind methods pass the layout
 * id to ViewDataBinding, which returns the concrete subclass. setVm is abstract so that subclass
 * can record the change and schedule a rebind. The list and refresh views are held privately by
 * the subclass rather than exposed here.
 */
package com.elsadex.airdefender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.wifi.WifiListViewModel;

public abstract class ActivityWifiListBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBindBinding includeToolbar;

  /**
   * Null until setVm is called; the subclass reads it on each binding pass.
   */
  @Bindable
  protected WifiListViewModel mVm;

  protected ActivityWifiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBindBinding includeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
  }

  public abstract void setVm(@Nullable WifiListViewModel vm);

  @Nullable
  public WifiListViewModel getVm() {
    return mVm;
  }

  /**
   * Delegates with the default binding component. With attachToRoot false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWifiListBinding>inflateInternal(inflater, R.layout.activity_wifi_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ActivityWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWifiListBinding>inflateInternal(inflater, R.layout.activity_wifi_list, null, false, component);
  }

  /**
   * The view must be the root of an activity_wifi_list layout; the result is cast to this type.
   */
  public static ActivityWifiListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ActivityWifiListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWifiListBinding)bind(component, view, R.layout.activity_wifi_list);
  }
}
