/*
 * Exposes final, typed references to the views of fragment_air_cleaner_state and holds its
 * AirCleanerStateViewModel variable. A subclass locates the views and hands them to the protected
 * constructor, which stores each one once so callers can use them directly. Instances come from an
 * inflate overload, which inflates the layout, or from bind, which attaches to a view already
 * inflated from it. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that does the work. Setting the
 * view model is abstract, so a subclass decides how a new value reaches the views.
 */
package com.elsadex.airdefender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.elsadex.airdefender.ui.main.state.AirCleanerStateViewModel;

public abstract class FragmentAirCleanerStateBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it keeps the same view for the
   * whole life of the binding.
   */
  @NonNull
  public final ConstraintLayout clFragmentAirCleanerControlUp;

  @NonNull
  public final Guideline guidelineHorizontalMid;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineVerticalMid;

  @NonNull
  public final ImageView ivFragmentMainUpCleanerAqiLevelIcon;

  /**
   * Its type is ConstraintLayout, so its children take ConstraintLayout.LayoutParams.
   */
  @NonNull
  public final ConstraintLayout llFragmentMainUpCleanerContainer;

  @NonNull
  public final LinearLayout llFragmentMainUpCleanerPollutantsIndex;

  /**
   * TextClock is a TextView that formats and shows the current date or time by itself, without a
   * value from this binding.
   */
  @NonNull
  public final TextClock tvAirCleanerUpDate;

  @NonNull
  public final TextView tvFragmentMainUpCleanerAqiDesc;

  @NonNull
  public final TextView tvFragmentMainUpCleanerAqiLevel;

  @NonNull
  public final TextView tvFragmentMainUpCleanerAqiValue;

  @NonNull
  public final TextView tvFragmentMainUpCleanerCityAqi;

  @NonNull
  public final TextView tvFragmentMainUpCleanerCityName;

  @NonNull
  public final TextView tvPollutantsGaseous;

  @NonNull
  public final TextView tvPollutantsSolid;

  @Bindable
  protected AirCleanerStateViewModel mVm;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its table of observable
   * registrations from it. The views follow positionally, each matching the field of the same
   * name.
   */
  protected FragmentAirCleanerStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clFragmentAirCleanerControlUp,
      Guideline guidelineHorizontalMid, Guideline guidelineLeft, Guideline guidelineRight,
      Guideline guidelineVerticalMid, ImageView ivFragmentMainUpCleanerAqiLevelIcon,
      ConstraintLayout llFragmentMainUpCleanerContainer,
      LinearLayout llFragmentMainUpCleanerPollutantsIndex, TextClock tvAirCleanerUpDate,
      TextView tvFragmentMainUpCleanerAqiDesc, TextView tvFragmentMainUpCleanerAqiLevel,
      TextView tvFragmentMainUpCleanerAqiValue, TextView tvFragmentMainUpCleanerCityAqi,
      TextView tvFragmentMainUpCleanerCityName, TextView tvPollutantsGaseous,
      TextView tvPollutantsSolid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFragmentAirCleanerControlUp = clFragmentAirCleanerControlUp;
    this.guidelineHorizontalMid = guidelineHorizontalMid;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineVerticalMid = guidelineVerticalMid;
    this.ivFragmentMainUpCleanerAqiLevelIcon = ivFragmentMainUpCleanerAqiLevelIcon;
    this.llFragmentMainUpCleanerContainer = llFragmentMainUpCleanerContainer;
    this.llFragmentMainUpCleanerPollutantsIndex = llFragmentMainUpCleanerPollutantsIndex;
    this.tvAirCleanerUpDate = tvAirCleanerUpDate;
    this.tvFragmentMainUpCleanerAqiDesc = tvFragmentMainUpCleanerAqiDesc;
    this.tvFragmentMainUpCleanerAqiLevel = tvFragmentMainUpCleanerAqiLevel;
    this.tvFragmentMainUpCleanerAqiValue = tvFragmentMainUpCleanerAqiValue;
    this.tvFragmentMainUpCleanerCityAqi = tvFragmentMainUpCleanerCityAqi;
    this.tvFragmentMainUpCleanerCityName = tvFragmentMainUpCleanerCityName;
    this.tvPollutantsGaseous = tvPollutantsGaseous;
    this.tvPollutantsSolid = tvPollutantsSolid;
  }

  public abstract void setVm(@Nullable AirCleanerStateViewModel vm);

  @Nullable
  public AirCleanerStateViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAirCleanerStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil.getDefaultComponent() as the
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAirCleanerStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAirCleanerStateBinding>inflateInternal(inflater, R.layout.fragment_air_cleaner_state, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAirCleanerStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAirCleanerStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view is returned detached and
    // without parent layout parameters.
    return ViewDataBinding.<FragmentAirCleanerStateBinding>inflateInternal(inflater, R.layout.fragment_air_cleaner_state, null, false, component);
  }

  @NonNull
  public static FragmentAirCleanerStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAirCleanerStateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from
    // fragment_air_cleaner_state.
    return (FragmentAirCleanerStateBinding)bind(component, view, R.layout.fragment_air_cleaner_state);
  }
}
