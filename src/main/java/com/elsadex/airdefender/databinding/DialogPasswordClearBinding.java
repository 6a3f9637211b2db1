/*
 * Declares typed handles for the views of the password-clear dialog layout and a slot for its view
 * model. It also provides static factories that either inflate that layout or attach to a view
 * already inflated from it. Every factory ends in the data-binding library's inflateInternal or
 * bind, called with the dialog_password_clear layout id. The concrete subclass fills the view
 * fields and implements setVm.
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
import com.elsadex.airdefender.ui.dialog.passwordoption.clear.PasswordClearViewModel;

public abstract class DialogPasswordClearBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final Button button2;

  @NonNull
  public final EditText editTextPasswordInput;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Holds the view model that the bound expressions read. It is written only through the
   * subclass's setVm, read back by getVm, and may be null.
   */
  @Bindable
  protected PasswordClearViewModel mVm;

  /**
   * Receives views that the subclass has already located. _localFieldCount is the number of
   * observable slots the subclass watches.
   */
  protected DialogPasswordClearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, Button button2, EditText editTextPasswordInput, TextView textViewError,
      TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.button2 = button2;
    this.editTextPasswordInput = editTextPasswordInput;
    this.textViewError = textViewError;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. Passing null leaves
   * every model-driven view value null.
   */
  public abstract void setVm(@Nullable PasswordClearViewModel vm);

  @Nullable
  public PasswordClearViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogPasswordClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default binding component, and the four-argument variant does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPasswordClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPasswordClearBinding>inflateInternal(inflater, R.layout.dialog_password_clear, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPasswordClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPasswordClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<DialogPasswordClearBinding>inflateInternal(inflater, R.layout.dialog_password_clear, null, false, component);
  }

  public static DialogPasswordClearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPasswordClearBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from dialog_password_clear, the layout id passed
    // along with it.
    return (DialogPasswordClearBinding)bind(component, view, R.layout.dialog_password_clear);
  }
}
