/*
 * Declares the typed view holder for the about-screen layout. It exposes the layout's text views,
 * logo and included toolbar binding as final fields, and keeps the AboutViewModel that drives the
 * screen. Callers get instances through the static inflate and bind factories, which resolve
 * R.layout.activity_about and cast the result to this type. A subclass fills the fields through
 * the protected constructor and implements setVm.
 */
package com.elsadex.airdefender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.about.AboutViewModel;

public abstract class ActivityAboutBinding extends ViewDataBinding {

  @NonNull
  public final TextView ivAboutCompany;
  @NonNull
  public final TextView ivAboutCopyright;
  @NonNull
  public final TextView ivAboutCustomerServiceNumber;
  @NonNull
  public final TextView ivAboutCustomerServiceWechat;
  @NonNull
  public final TextView ivAboutIcp;
  @NonNull
  public final TextView ivAboutPrivacyPolicy;
  @NonNull
  public final TextView ivAboutUserAgreement;
  @NonNull
  public final ImageView ivLogo;
  /**
   * Returned by getVm; the subclass's setVm writes it and also schedules a rebind.
   */
  @Bindable
  protected AboutViewModel mVm;
  @NonNull
  public final ToolbarBindBinding includeToolbar;
  @NonNull
  public final TextView tvAppName;
  /**
   * localFieldCount is the number of observables the subclass tracks. The view arguments come from
   * the subclass's binding slots and are stored as given.
   */
  protected ActivityAboutBinding(Object bindingComponent, View root, int localFieldCount
  , ToolbarBindBinding includeToolbar
  , TextView ivAboutCompany
  , TextView ivAboutCopyright
  , TextView ivAboutCustomerServiceNumber
  , TextView ivAboutCustomerServiceWechat
  , TextView ivAboutIcp
  , TextView ivAboutPrivacyPolicy
  , TextView ivAboutUserAgreement
  , ImageView ivLogo
  , TextView tvAppName
  ) {
    super(bindingComponent, root, localFieldCount);
    this.includeToolbar = includeToolbar;
    this.ivAboutCompany = ivAboutCompany;
    this.ivAboutCopyright = ivAboutCopyright;
    this.ivAboutCustomerServiceNumber = ivAboutCustomerServiceNumber;
    this.ivAboutCustomerServiceWechat = ivAboutCustomerServiceWechat;
    this.ivAboutIcp = ivAboutIcp;
    this.ivAboutPrivacyPolicy = ivAboutPrivacyPolicy;
    this.ivAboutUserAgreement = ivAboutUserAgreement;
    this.ivLogo = ivLogo;
    this.tvAppName = tvAppName;
  }
  /**
   * Implementations must store the model in mVm and mark the binding dirty so the views pick up
   * its values.
   */
  public abstract void setVm(@Nullable AboutViewModel vm);
  @Nullable
  public AboutViewModel getVm() {
    return mVm;
  }
  /**
   * Uses the default DataBindingComponent; attachToRoot has the same meaning as in LayoutInflater.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAboutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }
  /**
   * Inflates with no parent, so the returned root view is left unattached for the caller to add.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityAboutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }
  /**
   * Expects a view that was inflated from activity_about.
   */
  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
