/*
 * Exposes the views of the dialog_password_set layout as final fields and holds the
 * PasswordSetViewModel that DialogPasswordSetBindingImpl pushes into them. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.dialog_password_set. Both bind overloads
 * look up the binding for a view that is already inflated. Because the class is abstract, callers
 * get a concrete binding through these static factories, and all update logic lives in the
 * subclass.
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
import com.elsadex.airdefender.ui.dialog.passwordoption.set.PasswordSetViewModel;

public abstract class DialogPasswordSetBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final Button button2;

  @NonNull
  public final EditText editTextPasswordInput;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Current view model, written by the subclass's setVm and returned unchanged by getVm. It stays
   * null until setVm is given a non-null value.
   */
  @Bindable
  protected PasswordSetViewModel mVm;

  protected DialogPasswordSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, Button button2, EditText editTextPasswordInput, TextView textViewDesc,
      TextView textViewError, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.button2 = button2;
    this.editTextPasswordInput = editTextPasswordInput;
    this.textViewDesc = textViewDesc;
    this.textViewError = textViewError;
    this.textViewTitle = textViewTitle;
  }

  /**
   * The subclass stores the model and also sets a dirty bit, so the views are refreshed on the
   * next binding pass.
   */
  public abstract void setVm(@Nullable PasswordSetViewModel vm);

  @Nullable
  public PasswordSetViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogPasswordSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, for callers that have no custom binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPasswordSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through to the inflater, with the same meaning they have in
    // LayoutInflater.inflate.
    return ViewDataBinding.<DialogPasswordSetBinding>inflateInternal(inflater, R.layout.dialog_password_set, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPasswordSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPasswordSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the result is not attached anywhere and no parent
    // layout params are applied.
    return ViewDataBinding.<DialogPasswordSetBinding>inflateInternal(inflater, R.layout.dialog_password_set, null, false, component);
  }

  public static DialogPasswordSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPasswordSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view under R.layout.dialog_password_set and casts it to this
    // type.
    return (DialogPasswordSetBinding)bind(component, view, R.layout.dialog_password_set);
  }
}
