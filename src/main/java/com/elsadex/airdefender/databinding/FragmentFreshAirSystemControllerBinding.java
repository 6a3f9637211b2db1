/*
 * Holds the views of the fresh air system controller screen and a slot for its view model. The
 * views are the lock, warm, settings and power buttons, the mode radio group, the wind speed
 * progress bar, the filter error views and the guidelines. Callers get an instance from one of the
 * static inflate or bind factories, and each one ends in ViewDataBinding's inflateInternal or bind
 * for the same layout resource. After that, setVm supplies the view model. The view references are
 * fixed once the constructor runs, while mVm can be replaced or cleared later and is read back
 * through getVm.
 */
package com.elsadex.airdefender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.main.controller.fas.FreshAirSystemControllerViewModel;
import com.elsadex.airdefender.ui.widget.CircleProgressBar;

public abstract class FragmentFreshAirSystemControllerBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked non-null, so it is assigned exactly once in the
   * constructor and callers may use it without null checks.
   */
  @NonNull
  public final ImageButton cbFreshLock;

  @NonNull
  public final ImageButton cbFreshWarm;

  @NonNull
  public final ConstraintLayout clFragmentAirCleanerControlDown;

  @NonNull
  public final ConstraintLayout clFragmentAirControllerMode;

  @NonNull
  public final CircleProgressBar cpbMainDownDeviceWindSpeed;

  @NonNull
  public final FrameLayout flFragmentAirCleanerDownFilterState;

  @NonNull
  public final Guideline guidelineBottom64dp;

  @NonNull
  public final Guideline guidelineV25;

  @NonNull
  public final ImageButton ibtnFreshSetting;

  @NonNull
  public final ImageButton ibtnMainDownDevicePowerSwitcher;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageView ivFragmentCleanerControllerModeAutoSleep;

  @NonNull
  public final LinearLayout llFragmentAirCleanerDownError;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbAirCleanerModeAuto;

  @NonNull
  public final TextView tvFilterErrorDes;

  /**
   * Marked Bindable so data binding treats it as an observable property; as a plain field it
   * starts out null, and getVm returns whatever was last stored here.
   */
  @Bindable
  protected FreshAirSystemControllerViewModel mVm;

  /**
   * Protected, so only a subclass can build an instance; the root view and local field count go to
   * ViewDataBinding, and every view argument is copied into its matching final field.
   */
  protected FragmentFreshAirSystemControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton cbFreshLock, ImageButton cbFreshWarm,
      ConstraintLayout clFragmentAirCleanerControlDown, ConstraintLayout clFragmentAirControllerMode,
      CircleProgressBar cpbMainDownDeviceWindSpeed, FrameLayout flFragmentAirCleanerDownFilterState,
      Guideline guidelineBottom64dp, Guideline guidelineV25, ImageButton ibtnFreshSetting,
      ImageButton ibtnMainDownDevicePowerSwitcher, ImageButton imageButton,
      ImageView ivFragmentCleanerControllerModeAutoSleep, LinearLayout llFragmentAirCleanerDownError,
      RadioGroup radioGroup, RadioButton rbAirCleanerModeAuto, TextView tvFilterErrorDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbFreshLock = cbFreshLock;
    this.cbFreshWarm = cbFreshWarm;
    this.clFragmentAirCleanerControlDown = clFragmentAirCleanerControlDown;
    this.clFragmentAirControllerMode = clFragmentAirControllerMode;
    this.cpbMainDownDeviceWindSpeed = cpbMainDownDeviceWindSpeed;
    this.flFragmentAirCleanerDownFilterState = flFragmentAirCleanerDownFilterState;
    this.guidelineBottom64dp = guidelineBottom64dp;
    this.guidelineV25 = guidelineV25;
    this.ibtnFreshSetting = ibtnFreshSetting;
    this.ibtnMainDownDevicePowerSwitcher = ibtnMainDownDevicePowerSwitcher;
    this.imageButton = imageButton;
    this.ivFragmentCleanerControllerModeAutoSleep = ivFragmentCleanerControllerModeAutoSleep;
    this.llFragmentAirCleanerDownError = llFragmentAirCleanerDownError;
    this.radioGroup = radioGroup;
    this.rbAirCleanerModeAuto = rbAirCleanerModeAuto;
    this.tvFilterErrorDes = tvFilterErrorDes;
  }

  /**
   * Fills in DataBindingUtil's default component and then behaves exactly like the four-argument
   * overload.
   */
  public static FragmentFreshAirSystemControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFreshAirSystemControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the controller layout; with attachToRoot true the new view is added to root, while
    // a null root yields a view with no parent.
    return ViewDataBinding.<FragmentFreshAirSystemControllerBinding>inflateInternal(inflater, R.layout.fragment_fresh_air_system_controller, root, attachToRoot, component);
  }

  public static FragmentFreshAirSystemControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and defers to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFreshAirSystemControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view is created unattached and the caller must
    // add it to a container itself.
    return ViewDataBinding.<FragmentFreshAirSystemControllerBinding>inflateInternal(inflater, R.layout.fragment_fresh_air_system_controller, null, false, component);
  }

  public static FragmentFreshAirSystemControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFreshAirSystemControllerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so this cast only succeeds when view is the
    // root of the controller layout bound to this binding type.
    return (FragmentFreshAirSystemControllerBinding)bind(component, view, R.layout.fragment_fresh_air_system_controller);
  }

  /**
   * Abstract here, so the subclass decides how the view model is stored and how a change reaches
   * the views; null is accepted, for example to detach the model.
   */
  public abstract void setVm(@Nullable FreshAirSystemControllerViewModel vm);

  @Nullable
  public FreshAirSystemControllerViewModel getVm() {
    // Returns the stored reference as is, which is null before any view model has been set.
    return mVm;
  }
}
