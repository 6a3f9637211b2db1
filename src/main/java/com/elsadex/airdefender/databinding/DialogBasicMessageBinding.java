/*
 * Typed handle for the dialog_basic_message layout, exposing its two buttons, a text view and the
 * BasicMessageViewModel variable the layout reads. The static inflate and bind methods hand the
 * layout id to ViewDataBinding, which returns the concrete subclass. setVm is abstract so the
 * subclass can mark the model dirty and schedule a binding pass. Callers set the model after
 * inflating so the buttons and text receive its commands and values.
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
import com.elsadex.airdefender.ui.dialog.basic.BasicMessageViewModel;

public abstract class DialogBasicMessageBinding extends ViewDataBinding {
  /**
   * The subclass wires button to vm.onPositiveCommand and button2 to vm.onNegativeCommand. Only
   * button2 has its visibility bound.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final Button button2;

  /**
   * Receives the string from vm.content during the subclass's binding pass.
   */
  @NonNull
  public final TextView textViewTitle;

  /**
   * Null until setVm runs; the subclass reads it on each pass.
   */
  @Bindable
  protected BasicMessageViewModel mVm;

  protected DialogBasicMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, Button button2, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.button2 = button2;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setVm(@Nullable BasicMessageViewModel vm);

  @Nullable
  public BasicMessageViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component. With attachToRoot false, the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static DialogBasicMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogBasicMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBasicMessageBinding>inflateInternal(inflater, R.layout.dialog_basic_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static DialogBasicMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogBasicMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBasicMessageBinding>inflateInternal(inflater, R.layout.dialog_basic_message, null, false, component);
  }

  /**
   * The view must be the root of a dialog_basic_message layout; the result is cast to this type.
   */
  public static DialogBasicMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static DialogBasicMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBasicMessageBinding)bind(component, view, R.layout.dialog_basic_message);
  }
}
