/*
 * Abstract binding for the edit-connected-device layout. It holds the layout's id-bearing views as
 * final fields set by the constructor and keeps the bound EditConnectedDeviceViewModel in mVm,
 * which a subclass sets through setVm. Its static inflate and bind factories all resolve to
 * R.layout.activity_edit_connected_device. The overloads without a component argument forward to
 * the deprecated ones, passing the default binding component.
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
import com.elsadex.airdefender.ui.add.device.edit.EditConnectedDeviceViewModel;

public abstract class ActivityEditConnectedDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnActivityAddDeviceEditBind;

  @NonNull
  public final EditText etActivityAddDeviceEditName;

  @NonNull
  public final ToolbarBindBinding includeToolbar;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvActivityAddDeviceEditSn;

  /**
   * Written only through the subclass's setVm; getVm returns it as stored, null until a model is
   * bound.
   */
  @Bindable
  protected EditConnectedDeviceViewModel mVm;

  /**
   * _localFieldCount is how many observable slots the subclass tracks; the view arguments come
   * from the slot array built when the layout is mapped.
   */
  protected ActivityEditConnectedDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnActivityAddDeviceEditBind, EditText etActivityAddDeviceEditName,
      ToolbarBindBinding includeToolbar, TextView textView2, TextView textView3,
      TextView tvActivityAddDeviceEditSn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActivityAddDeviceEditBind = btnActivityAddDeviceEditBind;
    this.etActivityAddDeviceEditName = etActivityAddDeviceEditName;
    this.includeToolbar = includeToolbar;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvActivityAddDeviceEditSn = tvActivityAddDeviceEditSn;
  }

  public abstract void setVm(@Nullable EditConnectedDeviceViewModel vm);

  @Nullable
  public EditConnectedDeviceViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityEditConnectedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditConnectedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditConnectedDeviceBinding>inflateInternal(inflater, R.layout.activity_edit_connected_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditConnectedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditConnectedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root view is left unattached.
    return ViewDataBinding.<ActivityEditConnectedDeviceBinding>inflateInternal(inflater, R.layout.activity_edit_connected_device, null, false, component);
  }

  public static ActivityEditConnectedDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditConnectedDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is created for the view; the cast expects that
    // view to come from this layout.
    return (ActivityEditConnectedDeviceBinding)bind(component, view, R.layout.activity_edit_connected_device);
  }
}
