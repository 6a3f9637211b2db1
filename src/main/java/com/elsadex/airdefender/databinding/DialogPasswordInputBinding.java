/*
 * Declares typed handles for the password-input dialog's buttons, show-password checkbox, input
 * field, error label and title, plus a slot for a PasswordInputViewModel. Static factories either
 * inflate the dialog_password_input layout or attach to a view already inflated from it. All of
 * them go through the data-binding library's inflateInternal or bind. The concrete subclass
 * assigns the view fields from the located views and implements setVm.
 */
package com.elsadex.airdefender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.dialog.passwordinput.PasswordInputViewModel;

public abstract class DialogPasswordInputBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final Button button2;

  @NonNull
  public final CheckBox checkboxShowPassword;

  @NonNull
  public final EditText editTextPasswordInput;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Holds the view model the expressions read. It is set only through the subclass's setVm, is
   * returned by getVm, and may be null.
   */
  @Bindable
  protected PasswordInputViewModel mVm;

  /**
   * Takes views the subclass has already found. _localFieldCount is how many observable slots the
   * subclass registers.
   */
  protected DialogPasswordInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, Button button2, CheckBox checkboxShowPassword, EditText editTextPasswordInput,
      TextView textViewError, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.button2 = button2;
    this.checkboxShowPassword = checkboxShowPassword;
    this.editTextPasswordInput = editTextPasswordInput;
    this.textViewError = textViewError;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. With null, every
   * model-driven value falls back to null, false or 0.
   */
  public abstract void setVm(@Nullable PasswordInputViewModel vm);

  @Nullable
  public PasswordInputViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, leaving the actual inflation to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPasswordInputBinding>inflateInternal(inflater, R.layout.dialog_password_input, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without a parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<DialogPasswordInputBinding>inflateInternal(inflater, R.layout.dialog_password_input, null, false, component);
  }

  public static DialogPasswordInputBinding bind(@NonNull View view) {
    // Attaches to an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPasswordInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_password_input, whose layout id is
    // passed along with it.
    return (DialogPasswordInputBinding)bind(component, view, R.layout.dialog_password_input);
  }
}
