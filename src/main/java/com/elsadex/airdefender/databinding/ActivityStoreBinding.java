/*
 * Declares the typed binding for the store layout: the included toolbar binding and the web view
 * FrameLayout as final fields, plus the vm variable in mVm. The generated subclass fills the
 * fields and implements setVm. The static inflate and bind helpers supply the default
 * DataBindingComponent when none is given and pass the activity_store layout id to
 * ViewDataBinding.
 */
package com.elsadex.airdefender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.store.StoreViewModel;

/**
 * Base class for the store screen binding: a toolbar include plus a FrameLayout that
 * holds a web view added at runtime, bound to a StoreViewModel.
 */
public abstract class ActivityStoreBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the subclass's mapped bindings and never reassigned.
   */
  @NonNull
  public final ToolbarBindBinding includeToolbar;

  /**
   * ActivityStoreBindingImpl finds this by its id and not by an expression, and passes it in from
   * bindings[2].
   */
  @NonNull
  public final FrameLayout webViewContainer;

  @Bindable
  protected StoreViewModel mVm;

  /**
   * _localFieldCount comes from the generated implementation and gives the number of observable
   * fields it registers.
   */
  protected ActivityStoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarBindBinding includeToolbar, FrameLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.webViewContainer = webViewContainer;
  }

  /**
   * ActivityStoreBindingImpl stores the value, sets its vm bit and schedules a rebind, so the
   * views change only when that pass runs.
   */
  public abstract void setVm(@Nullable StoreViewModel Vm);

  @Nullable
  public StoreViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates activity_store; a view from another layout must not be passed to
    // bind below.
    return ViewDataBinding.<ActivityStoreBinding>inflateInternal(inflater, R.layout.activity_store, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component to the overload with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root is not attached and gets no container layout params.
    return ViewDataBinding.<ActivityStoreBinding>inflateInternal(inflater, R.layout.activity_store, null, false, component);
  }

  @NonNull
  public static ActivityStoreBinding bind(@NonNull View view) {
    // Uses the default component. The view must already hold activity_store's binding tags.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view's binding tag belongs to a different layout.
    return (ActivityStoreBinding)bind(component, view, R.layout.activity_store);
  }
}
