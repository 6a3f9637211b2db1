/*
 * Declares the typed view holder for the manual add-device layout. It exposes the button, two edit
 * texts, two labels and the included toolbar binding as final fields, and holds the
 * ManualAddDeviceViewModel bound to the layout. The static inflate and bind factories resolve
 * R.layout.activity_add_device_manual and cast the result to this type. A subclass implements
 * setVm and fills the fields through the protected constructor.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.add.device.manual.ManualAddDeviceViewModel;

public abstract class ActivityAddDeviceManualBinding extends ViewDataBinding {

  @NonNull
  public final Button btnActivityAddDeviceEditBind;
  @NonNull
  public final EditText editText;
  @NonNull
  public final EditText etActivityBindManualSn;
  /**
   * Returned by getVm; stays null until a subclass's setVm stores a model.
   */
  @Bindable
  protected ManualAddDeviceViewModel mVm;
  @NonNull
  public final ToolbarBindBinding includeToolbar;
  @NonNull
  public final TextView textView5;
  @NonNull
  public final TextView textView6;
  /**
   * Stores the views handed in by the subclass without checks; the subclass decides which binding
   * slot each one comes from.
   */
  protected ActivityAddDeviceManualBinding(Object bindingComponent, View root, int localFieldCount
  , Button btnActivityAddDeviceEditBind
  , EditText editText
  , EditText etActivityBindManualSn
  , ToolbarBindBinding includeToolbar
  , TextView textView5
  , TextView textView6
  ) {
    super(bindingComponent, root, localFieldCount);
    this.btnActivityAddDeviceEditBind = btnActivityAddDeviceEditBind;
    this.editText = editText;
    this.etActivityBindManualSn = etActivityBindManualSn;
    this.includeToolbar = includeToolbar;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }
  /**
   * Implementations must keep the model in mVm and mark the binding dirty so the layout refreshes.
   */
  public abstract void setVm(@Nullable ManualAddDeviceViewModel vm);
  @Nullable
  public ManualAddDeviceViewModel getVm() {
    return mVm;
  }
  /**
   * Passes the default component on to the deprecated overload, so inflation goes through
   * inflateInternal either way.
   */
  @NonNull
  public static ActivityAddDeviceManualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityAddDeviceManualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAddDeviceManualBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_device_manual, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityAddDeviceManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityAddDeviceManualBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityAddDeviceManualBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_device_manual, null, false, component);
  }
  /**
   * Expects a view that was already inflated from activity_add_device_manual.
   */
  public static ActivityAddDeviceManualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityAddDeviceManualBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddDeviceManualBinding)bind(component, view, R.layout.activity_add_device_manual);
  }
}
