/*
 * Declares the binding for the dialog_privacy_agree layout, exposing its two buttons and two text
 * views as final fields. It also holds the PrivacyAgreeDialogViewModel that
 * DialogPrivacyAgreeBindingImpl reads commands from. The static inflate and bind factories all
 * resolve to R.layout.dialog_privacy_agree. Because the class is abstract, the constructor runs
 * only from a subclass.
 */
package com.elsadex.airdefender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.dialog.privacyagree.PrivacyAgreeDialogViewModel;

public abstract class DialogPrivacyAgreeBinding extends ViewDataBinding {
  /**
   * In the subclass, button receives the disagree command and button2 receives the agree command.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final Button button2;

  /**
   * The content and title views have no bindings; they are fields only so callers can reach them.
   */
  @NonNull
  public final TextView contentDialogPrivacyAgree;

  @NonNull
  public final TextView titleDialogPrivacyAgree;

  /**
   * Null until setVm is called; getVm returns it unchanged.
   */
  @Bindable
  protected PrivacyAgreeDialogViewModel mVm;

  protected DialogPrivacyAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, Button button2, TextView contentDialogPrivacyAgree,
      TextView titleDialogPrivacyAgree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.button2 = button2;
    this.contentDialogPrivacyAgree = contentDialogPrivacyAgree;
    this.titleDialogPrivacyAgree = titleDialogPrivacyAgree;
  }

  public abstract void setVm(@Nullable PrivacyAgreeDialogViewModel vm);

  @Nullable
  public PrivacyAgreeDialogViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogPrivacyAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPrivacyAgreeBinding>inflateInternal(inflater, R.layout.dialog_privacy_agree, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPrivacyAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller decides where the root view goes.
    return ViewDataBinding.<DialogPrivacyAgreeBinding>inflateInternal(inflater, R.layout.dialog_privacy_agree, null, false, component);
  }

  public static DialogPrivacyAgreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrivacyAgreeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view under R.layout.dialog_privacy_agree and casts it to this
    // type.
    return (DialogPrivacyAgreeBinding)bind(component, view, R.layout.dialog_privacy_agree);
  }
}
