/*
 * Defines the abstract binding for the device-setting layout, keeping final references to its
 * bound views and the included toolbar binding. The nullable, bindable mVm holds the
 * DeviceSettingViewModel, and the concrete subclass implements setVm to store it and refresh the
 * views. The static inflate methods create a new view tree from R.layout.activity_device_setting,
 * and the bind methods wrap a view that already exists. The overloads that take no component use
 * DataBindingUtil's default component.
 */
package com.elsadex.airdefender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.devicesetting.DeviceSettingViewModel;

public abstract class ActivityDeviceSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnActivityDeviceInfoDetailSaveModified;

  @NonNull
  public final ConstraintLayout clDeviceSettingPassword;

  @NonNull
  public final ConstraintLayout clDeviceSettingWifi;

  @NonNull
  public final EditText etDeviceSettingCustomName;

  @NonNull
  public final ToolbarBindBinding includeToolbar;

  @NonNull
  public final TextView tvActivityDeviceInfoDetailUnbind;

  @NonNull
  public final TextView tvDeviceSettingCustomNameTitle;

  @NonNull
  public final TextView tvDeviceSettingModelTitle;

  @NonNull
  public final TextView tvDeviceSettingModelValue;

  @NonNull
  public final TextView tvDeviceSettingPasswordState;

  @NonNull
  public final TextView tvDeviceSettingPasswordTitle;

  @NonNull
  public final TextView tvDeviceSettingSnTitle;

  @NonNull
  public final TextView tvDeviceSettingSnValue;

  @NonNull
  public final TextView tvDeviceSettingWifiState;

  @NonNull
  public final TextView tvDeviceSettingWifiTitle;

  @NonNull
  public final View viewDeviceSettingPasswordLine;

  @NonNull
  public final View viewLineModel;

  @NonNull
  public final View viewLineSn;

  @NonNull
  public final View viewLineWifi;

  /**
   * Starts out null and stays null until a subclass's setVm stores a vm; getVm returns it as it
   * is.
   */
  @Bindable
  protected DeviceSettingViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. The view arguments
   * arrive in a fixed order, so the subclass's super call must list them in this order.
   */
  protected ActivityDeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnActivityDeviceInfoDetailSaveModified,
      ConstraintLayout clDeviceSettingPassword, ConstraintLayout clDeviceSettingWifi,
      EditText etDeviceSettingCustomName, ToolbarBindBinding includeToolbar,
      TextView tvActivityDeviceInfoDetailUnbind, TextView tvDeviceSettingCustomNameTitle,
      TextView tvDeviceSettingModelTitle, TextView tvDeviceSettingModelValue,
      TextView tvDeviceSettingPasswordState, TextView tvDeviceSettingPasswordTitle,
      TextView tvDeviceSettingSnTitle, TextView tvDeviceSettingSnValue,
      TextView tvDeviceSettingWifiState, TextView tvDeviceSettingWifiTitle,
      View viewDeviceSettingPasswordLine, View viewLineModel, View viewLineSn, View viewLineWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActivityDeviceInfoDetailSaveModified = btnActivityDeviceInfoDetailSaveModified;
    this.clDeviceSettingPassword = clDeviceSettingPassword;
    this.clDeviceSettingWifi = clDeviceSettingWifi;
    this.etDeviceSettingCustomName = etDeviceSettingCustomName;
    this.includeToolbar = includeToolbar;
    this.tvActivityDeviceInfoDetailUnbind = tvActivityDeviceInfoDetailUnbind;
    this.tvDeviceSettingCustomNameTitle = tvDeviceSettingCustomNameTitle;
    this.tvDeviceSettingModelTitle = tvDeviceSettingModelTitle;
    this.tvDeviceSettingModelValue = tvDeviceSettingModelValue;
    this.tvDeviceSettingPasswordState = tvDeviceSettingPasswordState;
    this.tvDeviceSettingPasswordTitle = tvDeviceSettingPasswordTitle;
    this.tvDeviceSettingSnTitle = tvDeviceSettingSnTitle;
    this.tvDeviceSettingSnValue = tvDeviceSettingSnValue;
    this.tvDeviceSettingWifiState = tvDeviceSettingWifiState;
    this.tvDeviceSettingWifiTitle = tvDeviceSettingWifiTitle;
    this.viewDeviceSettingPasswordLine = viewDeviceSettingPasswordLine;
    this.viewLineModel = viewLineModel;
    this.viewLineSn = viewLineSn;
    this.viewLineWifi = viewLineWifi;
  }

  /**
   * Implementations store the vm in mVm and schedule a rebind; null is accepted.
   */
  public abstract void setVm(@Nullable DeviceSettingViewModel vm);

  @Nullable
  public DeviceSettingViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, and root with attachToRoot decides whether the
    // inflated layout is added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed to inflateInternal as given; this overload is deprecated.
    return ViewDataBinding.<ActivityDeviceSettingBinding>inflateInternal(inflater, R.layout.activity_device_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout as the parented overload, but with a null parent and attachToRoot set
    // to false.
    return ViewDataBinding.<ActivityDeviceSettingBinding>inflateInternal(inflater, R.layout.activity_device_setting, null, false, component);
  }

  public static ActivityDeviceSettingBinding bind(@NonNull View view) {
    // Uses the default component, so it works only on a view inflated from
    // activity_device_setting.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // DataBindingUtil returns the binding already attached to the view if there is one; otherwise
    // it builds a new one for this layout id, and the result is cast to this type.
    return (ActivityDeviceSettingBinding)bind(component, view, R.layout.activity_device_setting);
  }
}
