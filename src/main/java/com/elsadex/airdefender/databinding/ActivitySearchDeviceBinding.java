/*
 * Declares the typed binding for the search-device layout: the included toolbar binding as a final
 * field, and the vm variable held in mVm with its setter left to the generated subclass. The
 * static inflate and bind helpers create an instance or attach one to an existing view. The
 * overloads that take no component pass the default DataBindingComponent to the deprecated
 * Object-typed overloads, which call ViewDataBinding with the activity_search_device layout id.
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
import com.elsadex.airdefender.ui.add.device.search.SearchDeviceViewModel;

/**
 * Binding for activity_search_device, with an included toolbar and a vm variable that the Impl
 * binds to a refreshable list of found devices and an input-SN link.
 */
public abstract class ActivitySearchDeviceBinding extends ViewDataBinding {
  /**
   * Created by mapBindings in the subclass and passed up through the constructor, so it is set
   * before any binding pass runs.
   */
  @NonNull
  public final ToolbarBindBinding includeToolbar;

  @Bindable
  protected SearchDeviceViewModel mVm;

  /**
   * _localFieldCount counts the observables the Impl can watch. Each one has a slot number used by
   * updateRegistration and onFieldChange.
   */
  protected ActivitySearchDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBindBinding includeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
  }

  /**
   * Setting vm only marks it dirty. The views update when the pending rebind runs.
   */
  public abstract void setVm(@Nullable SearchDeviceViewModel vm);

  @Nullable
  public SearchDeviceViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot false, root supplies only layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The object returned is the binding class registered for this layout id; the type parameter
    // only fixes the static return type.
    return ViewDataBinding.<ActivitySearchDeviceBinding>inflateInternal(inflater, R.layout.activity_search_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // This has no parent, so it goes through the two-argument overload and not the attachToRoot
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no container layout params.
    return ViewDataBinding.<ActivitySearchDeviceBinding>inflateInternal(inflater, R.layout.activity_search_device, null, false, component);
  }

  /**
   * Uses the default component. The view must already carry this layout's binding tags.
   */
  public static ActivitySearchDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ActivitySearchDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails unless the view was inflated from activity_search_device.
    return (ActivitySearchDeviceBinding)bind(component, view, R.layout.activity_search_device);
  }
}
