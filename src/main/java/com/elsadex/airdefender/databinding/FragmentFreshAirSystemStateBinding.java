/*
 * Holds the views of the fresh air system state screen, which shows PM2.5, TVOC, CO2, temperature,
 * humidity and AQI readings, the city name and AQI, and a clock, laid out against three
 * guidelines. Instances come only from the static inflate and bind factories, which all resolve to
 * ViewDataBinding for the fresh air system state layout. The caller then passes a
 * FreshAirSystemStateViewModel to setVm. View references never change after construction, while
 * the view model field may be swapped or set to null.
 */
package com.elsadex.airdefender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.main.state.FreshAirSystemStateViewModel;

public abstract class FragmentFreshAirSystemStateBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, assigned once by the constructor, so code using the
   * binding can read the views directly.
   */
  @NonNull
  public final Guideline guidelineHorizontalMid;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineVerticalMid;

  @NonNull
  public final ImageView ivFreshCo2LevelIcon;

  @NonNull
  public final ConstraintLayout llFragmentMainUpFreshContainer;

  @NonNull
  public final TextView tvFragmentMainUpFreshCityAqi;

  @NonNull
  public final TextView tvFragmentMainUpFreshCityName;

  /**
   * Typed as TextClock rather than TextView, so this view shows the current time or date itself
   * instead of taking its text from a caller.
   */
  @NonNull
  public final TextClock tvFragmentMainUpFreshDate;

  @NonNull
  public final TextView tvFreshAqiValue;

  @NonNull
  public final TextView tvFreshCo2Value;

  @NonNull
  public final TextView tvFreshHumValue;

  @NonNull
  public final TextView tvFreshPm25Level;

  @NonNull
  public final TextView tvFreshPm25Value;

  @NonNull
  public final TextView tvFreshTemValue;

  @NonNull
  public final TextView tvFreshTvocLevel;

  /**
   * Bindable marks this as an observable property for data binding; it is null until a view model
   * is stored, and getVm reads it back.
   */
  @Bindable
  protected FreshAirSystemStateViewModel mVm;

  /**
   * Only subclasses may call this; after ViewDataBinding receives the component, root and local
   * field count, each view argument is kept in the field of the same name.
   */
  protected FragmentFreshAirSystemStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineHorizontalMid, Guideline guidelineRight,
      Guideline guidelineVerticalMid, ImageView ivFreshCo2LevelIcon,
      ConstraintLayout llFragmentMainUpFreshContainer, TextView tvFragmentMainUpFreshCityAqi,
      TextView tvFragmentMainUpFreshCityName, TextClock tvFragmentMainUpFreshDate,
      TextView tvFreshAqiValue, TextView tvFreshCo2Value, TextView tvFreshHumValue,
      TextView tvFreshPm25Level, TextView tvFreshPm25Value, TextView tvFreshTemValue,
      TextView tvFreshTvocLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineHorizontalMid = guidelineHorizontalMid;
    this.guidelineRight = guidelineRight;
    this.guidelineVerticalMid = guidelineVerticalMid;
    this.ivFreshCo2LevelIcon = ivFreshCo2LevelIcon;
    this.llFragmentMainUpFreshContainer = llFragmentMainUpFreshContainer;
    this.tvFragmentMainUpFreshCityAqi = tvFragmentMainUpFreshCityAqi;
    this.tvFragmentMainUpFreshCityName = tvFragmentMainUpFreshCityName;
    this.tvFragmentMainUpFreshDate = tvFragmentMainUpFreshDate;
    this.tvFreshAqiValue = tvFreshAqiValue;
    this.tvFreshCo2Value = tvFreshCo2Value;
    this.tvFreshHumValue = tvFreshHumValue;
    this.tvFreshPm25Level = tvFreshPm25Level;
    this.tvFreshPm25Value = tvFreshPm25Value;
    this.tvFreshTemValue = tvFreshTemValue;
    this.tvFreshTvocLevel = tvFreshTvocLevel;
  }

  /**
   * Adds DataBindingUtil's default component and otherwise matches the four-argument overload.
   */
  public static FragmentFreshAirSystemStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFreshAirSystemStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the state layout into root when attachToRoot is true; if root is null the view
    // comes back detached.
    return ViewDataBinding.<FragmentFreshAirSystemStateBinding>inflateInternal(inflater, R.layout.fragment_fresh_air_system_state, root, attachToRoot, component);
  }

  public static FragmentFreshAirSystemStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and forwards to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFreshAirSystemStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root view has no parent yet, so the caller is
    // responsible for attaching it.
    return ViewDataBinding.<FragmentFreshAirSystemStateBinding>inflateInternal(inflater, R.layout.fragment_fresh_air_system_state, null, false, component);
  }

  public static FragmentFreshAirSystemStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFreshAirSystemStateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the binding made for view belongs to the state layout; any other
    // binding type would throw ClassCastException.
    return (FragmentFreshAirSystemStateBinding)bind(component, view, R.layout.fragment_fresh_air_system_state);
  }

  /**
   * Declared abstract, so a subclass controls storing the model and refreshing the views; a null
   * argument is allowed.
   */
  public abstract void setVm(@Nullable FreshAirSystemStateViewModel vm);

  @Nullable
  public FreshAirSystemStateViewModel getVm() {
    // Returns the stored view model without copying it, or null if none is set.
    return mVm;
  }
}
