/*
 * Declares the binding for the dialog_password_setting layout. It exposes no views as fields and
 * only carries the PasswordSettingViewModel variable, while DialogPasswordSettingBindingImpl keeps
 * the view references privately and updates them. Callers obtain instances through the inflate and
 * bind factories, all of which resolve to R.layout.dialog_password_setting.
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
import com.elsadex.airdefender.ui.dialog.passwordsetting.PasswordSettingViewModel;

public abstract class DialogPasswordSettingBinding extends ViewDataBinding {
  /**
   * Current view model, null until setVm is given one; getVm returns it as is.
   */
  @Bindable
  protected PasswordSettingViewModel mVm;

  protected DialogPasswordSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable PasswordSettingViewModel vm);

  @Nullable
  public PasswordSettingViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogPasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPasswordSettingBinding>inflateInternal(inflater, R.layout.dialog_password_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPasswordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<DialogPasswordSettingBinding>inflateInternal(inflater, R.layout.dialog_password_setting, null, false, component);
  }

  public static DialogPasswordSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPasswordSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the given view under R.layout.dialog_password_setting and casts it
    // to this type.
    return (DialogPasswordSettingBinding)bind(component, view, R.layout.dialog_password_setting);
  }
}
