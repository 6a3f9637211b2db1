/*
 * Exposes the password change dialog's two buttons, two text inputs, error text and title as
 * fields, and holds its one bindable variable, a PasswordChangeViewModel. Callers get an instance
 * through inflate, which builds the tree from R.layout.dialog_password_change, or through bind,
 * which wraps a tree already inflated from that layout. The subclass implements setVm and carries
 * text both ways between the inputs and the model.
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
import com.elsadex.airdefender.ui.dialog.passwordoption.change.PasswordChangeViewModel;

public abstract class DialogPasswordChangeBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final Button button2;

  @NonNull
  public final EditText editTextNewPasswordInput;

  @NonNull
  public final EditText editTextOldPasswordInput;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Changes only through setVm. Writing it directly would leave the views showing the old model
   * with no rebind queued.
   */
  @Bindable
  protected PasswordChangeViewModel mVm;

  /**
   * Receives the views the subclass found in the layout. The count is the number of observable
   * slots the base class tracks, not the number of views.
   */
  protected DialogPasswordChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, Button button2, EditText editTextNewPasswordInput,
      EditText editTextOldPasswordInput, TextView textViewError, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.button2 = button2;
    this.editTextNewPasswordInput = editTextNewPasswordInput;
    this.editTextOldPasswordInput = editTextOldPasswordInput;
    this.textViewError = textViewError;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setVm(@Nullable PasswordChangeViewModel vm);

  @Nullable
  public PasswordChangeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the binding component registered app-wide through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPasswordChangeBinding>inflateInternal(inflater, R.layout.dialog_password_change, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root comes back detached, and the caller
    // must add binding.getRoot() to a container itself.
    return ViewDataBinding.<DialogPasswordChangeBinding>inflateInternal(inflater, R.layout.dialog_password_change, null, false, component);
  }

  @NonNull
  public static DialogPasswordChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPasswordChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from dialog_password_change, because the base bind
    // picks the binding class by that layout id.
    return (DialogPasswordChangeBinding)bind(component, view, R.layout.dialog_password_change);
  }
}
