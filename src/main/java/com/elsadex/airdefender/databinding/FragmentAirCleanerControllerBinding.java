/*
 * Exposes final, typed references to the views of fragment_air_cleaner_controller and holds its
 * AirCleanerControllerViewModel variable. The protected constructor receives every view already
 * located by a subclass and stores each one once, so callers reach widgets directly without a
 * lookup. Instances come from the inflate overloads, which inflate the layout, or from bind, which
 * attaches to a view already inflated from it. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). Assigning the view model is abstract, leaving the rebind
 * logic to the subclass.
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
import com.elsadex.airdefender.ui.main.controller.cleaner.AirCleanerControllerViewModel;
import com.elsadex.airdefender.ui.widget.CircleProgressBar;

public abstract class FragmentAirCleanerControllerBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so it keeps the same view for
   * the life of the binding.
   */
  @NonNull
  public final ConstraintLayout clFragmentAirCleanerControlDown;

  @NonNull
  public final ConstraintLayout clFragmentAirControllerMode;

  /**
   * A widget type from the app's ui.widget package, held the same way as the platform views.
   */
  @NonNull
  public final CircleProgressBar cpbMainDownDeviceWindSpeed;

  @NonNull
  public final FrameLayout flFragmentAirCleanerDownFilterState;

  @NonNull
  public final Guideline guidelineBottom64dp;

  @NonNull
  public final Guideline guidelineV25;

  @NonNull
  public final ImageButton ibtnFragmentAirCleanerDownLock;

  @NonNull
  public final ImageButton ibtnMainDownDevicePowerSwitcher;

  @NonNull
  public final ImageView ivFragmentCleanerControllerModeAutoSleep;

  @NonNull
  public final LinearLayout llFragmentAirCleanerDownError;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbAirCleanerModeAuto;

  @NonNull
  public final TextView tvAirCleanerDownHumidity;

  @NonNull
  public final TextView tvAirCleanerDownTemperature;

  @NonNull
  public final TextView tvFilterErrorDes;

  @Bindable
  protected AirCleanerControllerViewModel mVm;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its table of observable
   * registrations from it. The view arguments are positional, so each must match the field of the
   * same name.
   */
  protected FragmentAirCleanerControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clFragmentAirCleanerControlDown,
      ConstraintLayout clFragmentAirControllerMode,
      CircleProgressBar cpbMainDownDeviceWindSpeed,
      FrameLayout flFragmentAirCleanerDownFilterState, Guideline guidelineBottom64dp,
      Guideline guidelineV25, ImageButton ibtnFragmentAirCleanerDownLock,
      ImageButton ibtnMainDownDevicePowerSwitcher, ImageView ivFragmentCleanerControllerModeAutoSleep,
      LinearLayout llFragmentAirCleanerDownError, RadioGroup radioGroup,
      RadioButton rbAirCleanerModeAuto, TextView tvAirCleanerDownHumidity,
      TextView tvAirCleanerDownTemperature, TextView tvFilterErrorDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFragmentAirCleanerControlDown = clFragmentAirCleanerControlDown;
    this.clFragmentAirControllerMode = clFragmentAirControllerMode;
    this.cpbMainDownDeviceWindSpeed = cpbMainDownDeviceWindSpeed;
    this.flFragmentAirCleanerDownFilterState = flFragmentAirCleanerDownFilterState;
    this.guidelineBottom64dp = guidelineBottom64dp;
    this.guidelineV25 = guidelineV25;
    this.ibtnFragmentAirCleanerDownLock = ibtnFragmentAirCleanerDownLock;
    this.ibtnMainDownDevicePowerSwitcher = ibtnMainDownDevicePowerSwitcher;
    this.ivFragmentCleanerControllerModeAutoSleep = ivFragmentCleanerControllerModeAutoSleep;
    this.llFragmentAirCleanerDownError = llFragmentAirCleanerDownError;
    this.radioGroup = radioGroup;
    this.rbAirCleanerModeAuto = rbAirCleanerModeAuto;
    this.tvAirCleanerDownHumidity = tvAirCleanerDownHumidity;
    this.tvAirCleanerDownTemperature = tvAirCleanerDownTemperature;
    this.tvFilterErrorDes = tvFilterErrorDes;
  }

  public abstract void setVm(@Nullable AirCleanerControllerViewModel vm);

  @Nullable
  public AirCleanerControllerViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAirCleanerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The same as the four-argument overload called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAirCleanerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAirCleanerControllerBinding>inflateInternal(inflater, R.layout.fragment_air_cleaner_controller, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAirCleanerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAirCleanerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached, with no layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentAirCleanerControllerBinding>inflateInternal(inflater, R.layout.fragment_air_cleaner_controller, null, false, component);
  }

  @NonNull
  public static FragmentAirCleanerControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAirCleanerControllerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view passed in must come from
    // fragment_air_cleaner_controller.
    return (FragmentAirCleanerControllerBinding)bind(component, view, R.layout.fragment_air_cleaner_controller);
  }
}
