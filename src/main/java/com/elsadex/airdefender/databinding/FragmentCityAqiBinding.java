/*
 * Declares the binding type for the fragment_city_aqi layout. Public final fields hold its views,
 * and mVm holds a CityAqiViewModel that subclasses set through setVm. The static inflate and bind
 * methods build an instance either from the layout resource or from a view already inflated from
 * it.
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
import com.elsadex.airdefender.ui.main.state.CityAqiViewModel;

public abstract class FragmentCityAqiBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineVertical06;

  @NonNull
  public final ImageView ivFragmentMainUpCityAqiLevelIcon;

  @NonNull
  public final TextClock tcCityAqiDate;

  @NonNull
  public final TextView tvFragmentMainUpCityAiqValue;

  @NonNull
  public final TextView tvFragmentMainUpCityAqiDesc;

  @NonNull
  public final TextView tvFragmentMainUpCityAqiLevel;

  @NonNull
  public final TextView tvFragmentMainUpCityAqiPercentsPrefix;

  @NonNull
  public final TextView tvFragmentMainUpCityAqiPercentsSuffix;

  @NonNull
  public final TextView tvFragmentMainUpCityAqiPercentsValue;

  @Bindable
  protected CityAqiViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass will register. Every view
   * arrives already looked up and is kept in a final field, annotated non-null.
   */
  protected FragmentCityAqiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, Guideline guidelineLeft, Guideline guidelineRight,
      Guideline guidelineVertical06, ImageView ivFragmentMainUpCityAqiLevelIcon,
      TextClock tcCityAqiDate, TextView tvFragmentMainUpCityAiqValue,
      TextView tvFragmentMainUpCityAqiDesc, TextView tvFragmentMainUpCityAqiLevel,
      TextView tvFragmentMainUpCityAqiPercentsPrefix,
      TextView tvFragmentMainUpCityAqiPercentsSuffix,
      TextView tvFragmentMainUpCityAqiPercentsValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineVertical06 = guidelineVertical06;
    this.ivFragmentMainUpCityAqiLevelIcon = ivFragmentMainUpCityAqiLevelIcon;
    this.tcCityAqiDate = tcCityAqiDate;
    this.tvFragmentMainUpCityAiqValue = tvFragmentMainUpCityAiqValue;
    this.tvFragmentMainUpCityAqiDesc = tvFragmentMainUpCityAqiDesc;
    this.tvFragmentMainUpCityAqiLevel = tvFragmentMainUpCityAqiLevel;
    this.tvFragmentMainUpCityAqiPercentsPrefix = tvFragmentMainUpCityAqiPercentsPrefix;
    this.tvFragmentMainUpCityAqiPercentsSuffix = tvFragmentMainUpCityAqiPercentsSuffix;
    this.tvFragmentMainUpCityAqiPercentsValue = tvFragmentMainUpCityAqiPercentsValue;
  }

  /**
   * Left to subclasses, which decide how a new model is stored and when the views refresh.
   */
  public abstract void setVm(@Nullable CityAqiViewModel vm);

  @Nullable
  public CityAqiViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates fragment_city_aqi using the default DataBindingComponent from DataBindingUtil;
   * attachToRoot decides whether the new view is added to root.
   */
  @NonNull
  public static FragmentCityAqiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the binding component explicitly instead of the default one.
   */
  @Deprecated
  @NonNull
  public static FragmentCityAqiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCityAqiBinding>inflateInternal(inflater, R.layout.fragment_city_aqi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCityAqiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form of the parentless inflate that takes an explicit component.
   */
  @Deprecated
  @NonNull
  public static FragmentCityAqiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCityAqiBinding>inflateInternal(inflater, R.layout.fragment_city_aqi, null, false, component);
  }

  /**
   * Binds to a view already inflated from fragment_city_aqi, using the default component.
   */
  @NonNull
  public static FragmentCityAqiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCityAqiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_city_aqi, since that is the layout id passed
    // in.
    return (FragmentCityAqiBinding)bind(component, view, R.layout.fragment_city_aqi);
  }
}
