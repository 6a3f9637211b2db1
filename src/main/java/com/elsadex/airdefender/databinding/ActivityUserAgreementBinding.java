/*
 * Declares the typed handle for the activity_user_agreement layout: the included toolbar binding,
 * a FrameLayout container and the AgreementViewModel variable the layout reads. The static inflate
 * and bind factories pass the layout id to ViewDataBinding, which returns the concrete subclass.
 * setVm is abstract so that subclass can record the new model and schedule a binding pass. Callers
 * get an instance from one of these factories, then call setVm so later binding passes have a
 * model to read.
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
import com.elsadex.airdefender.ui.agreement.AgreementViewModel;

public abstract class ActivityUserAgreementBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBindBinding includeToolbar;

  @NonNull
  public final FrameLayout webViewContainer;

  /**
   * Holds whatever was last passed to setVm. It stays null until then, and the subclass reads it
   * on each binding pass.
   */
  @Bindable
  protected AgreementViewModel mVm;

  protected ActivityUserAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBindBinding includeToolbar, FrameLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.webViewContainer = webViewContainer;
  }

  public abstract void setVm(@Nullable AgreementViewModel vm);

  @Nullable
  public AgreementViewModel getVm() {
    return mVm;
  }

  /**
   * Delegates with the default binding component. With attachToRoot false, root only supplies
   * layout parameters and the inflated view is not added to it.
   */
  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserAgreementBinding>inflateInternal(inflater, R.layout.activity_user_agreement, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserAgreementBinding>inflateInternal(inflater, R.layout.activity_user_agreement, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_user_agreement layout; the result is cast to
   * this type.
   */
  public static ActivityUserAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ActivityUserAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserAgreementBinding)bind(component, view, R.layout.activity_user_agreement);
  }
}
