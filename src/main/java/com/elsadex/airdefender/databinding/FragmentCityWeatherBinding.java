/*
 * Abstract data-binding base for the fragment_city_weather layout. It holds a final reference to
 * each view the layout exposes and a bindable CityWeatherViewModel. The static inflate and bind
 * factories hand off to ViewDataBinding, which builds the concrete subclass for that layout and
 * casts it back to this type. The subclass supplies the views through the constructor and
 * implements setVm to store the model and schedule view updates.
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
import com.elsadex.airdefender.ui.main.controller.city.CityWeatherViewModel;

public abstract class FragmentCityWeatherBinding extends ViewDataBinding {
  /**
   * The five day containers, First to Fifth, each group an icon, a weekday label and a high/low
   * temperature pair of the same suffix.
   */
  @NonNull
  public final ConstraintLayout clCityWeatherDayFifth;

  @NonNull
  public final ConstraintLayout clCityWeatherDayFirst;

  @NonNull
  public final ConstraintLayout clCityWeatherDayFourth;

  @NonNull
  public final ConstraintLayout clCityWeatherDaySecond;

  @NonNull
  public final ConstraintLayout clCityWeatherDayThird;

  @NonNull
  public final ConstraintLayout clCityWeatherWindDir;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Exposed so code can reach the layout's vertical guideline; it carries no bound value.
   */
  @NonNull
  public final Guideline guidelineV25;

  @NonNull
  public final ImageView ivCityWeatherIconFifth;

  @NonNull
  public final ImageView ivCityWeatherIconFirst;

  @NonNull
  public final ImageView ivCityWeatherIconFourth;

  @NonNull
  public final ImageView ivCityWeatherIconSecond;

  @NonNull
  public final ImageView ivCityWeatherIconThird;

  @NonNull
  public final ImageView ivCityWeatherWindDir;

  @NonNull
  public final ImageView ivMainDownRightWeatherIcon;

  /**
   * A TextClock formats and refreshes its own text from the system time, so no binding code writes
   * to it.
   */
  @NonNull
  public final TextClock tcCityWeatherDate;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvCityWeatherTemLowFifth;

  @NonNull
  public final TextView tvCityWeatherTemLowFirst;

  @NonNull
  public final TextView tvCityWeatherTemLowFourth;

  @NonNull
  public final TextView tvCityWeatherTemLowSecond;

  @NonNull
  public final TextView tvCityWeatherTemLowThird;

  @NonNull
  public final TextView tvCityWeatherTemTopFifth;

  @NonNull
  public final TextView tvCityWeatherTemTopFirst;

  @NonNull
  public final TextView tvCityWeatherTemTopFourth;

  @NonNull
  public final TextView tvCityWeatherTemTopSecond;

  @NonNull
  public final TextView tvCityWeatherTemTopThird;

  @NonNull
  public final TextView tvCityWeatherWeekdayFifth;

  @NonNull
  public final TextView tvCityWeatherWeekdayFirst;

  @NonNull
  public final TextView tvCityWeatherWeekdayFourth;

  @NonNull
  public final TextView tvCityWeatherWeekdaySecond;

  @NonNull
  public final TextView tvCityWeatherWeekdayThird;

  @NonNull
  public final TextView tvMainDownRightHumidity;

  @NonNull
  public final TextView tvMainDownRightLastUpdateTime;

  @NonNull
  public final TextView tvMainDownRightSunrise;

  @NonNull
  public final TextView tvMainDownRightSunset;

  @NonNull
  public final TextView tvMainDownRightTemperature;

  @NonNull
  public final TextView tvMainDownRightTodayLow;

  @NonNull
  public final TextView tvMainDownRightTodayTop;

  @NonNull
  public final TextView tvMainDownRightWeatherInfo;

  @NonNull
  public final TextView tvMainDownRightWeekday;

  @NonNull
  public final TextView tvMainDownRightWindDirection;

  @NonNull
  public final TextView tvMainDownRightWindSpeed;

  @Bindable
  protected CityWeatherViewModel mVm;

  /**
   * Parameters follow the alphabetical order of the field names; many share a type, so a caller
   * that swaps two of them still compiles but wires the wrong views.
   */
  protected FragmentCityWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCityWeatherDayFifth, ConstraintLayout clCityWeatherDayFirst,
      ConstraintLayout clCityWeatherDayFourth, ConstraintLayout clCityWeatherDaySecond,
      ConstraintLayout clCityWeatherDayThird, ConstraintLayout clCityWeatherWindDir,
      ConstraintLayout constraintLayout2, Guideline guidelineV25,
      ImageView ivCityWeatherIconFifth, ImageView ivCityWeatherIconFirst,
      ImageView ivCityWeatherIconFourth, ImageView ivCityWeatherIconSecond,
      ImageView ivCityWeatherIconThird, ImageView ivCityWeatherWindDir,
      ImageView ivMainDownRightWeatherIcon, TextClock tcCityWeatherDate, TextView textView4,
      TextView tvCityWeatherTemLowFifth, TextView tvCityWeatherTemLowFirst,
      TextView tvCityWeatherTemLowFourth, TextView tvCityWeatherTemLowSecond,
      TextView tvCityWeatherTemLowThird, TextView tvCityWeatherTemTopFifth,
      TextView tvCityWeatherTemTopFirst, TextView tvCityWeatherTemTopFourth,
      TextView tvCityWeatherTemTopSecond, TextView tvCityWeatherTemTopThird,
      TextView tvCityWeatherWeekdayFifth, TextView tvCityWeatherWeekdayFirst,
      TextView tvCityWeatherWeekdayFourth, TextView tvCityWeatherWeekdaySecond,
      TextView tvCityWeatherWeekdayThird, TextView tvMainDownRightHumidity,
      TextView tvMainDownRightLastUpdateTime, TextView tvMainDownRightSunrise,
      TextView tvMainDownRightSunset, TextView tvMainDownRightTemperature,
      TextView tvMainDownRightTodayLow, TextView tvMainDownRightTodayTop,
      TextView tvMainDownRightWeatherInfo, TextView tvMainDownRightWeekday,
      TextView tvMainDownRightWindDirection, TextView tvMainDownRightWindSpeed) {
    // _localFieldCount sizes ViewDataBinding's table of observable listener slots that the
    // subclass registers into.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCityWeatherDayFifth = clCityWeatherDayFifth;
    this.clCityWeatherDayFirst = clCityWeatherDayFirst;
    this.clCityWeatherDayFourth = clCityWeatherDayFourth;
    this.clCityWeatherDaySecond = clCityWeatherDaySecond;
    this.clCityWeatherDayThird = clCityWeatherDayThird;
    this.clCityWeatherWindDir = clCityWeatherWindDir;
    this.constraintLayout2 = constraintLayout2;
    this.guidelineV25 = guidelineV25;
    this.ivCityWeatherIconFifth = ivCityWeatherIconFifth;
    this.ivCityWeatherIconFirst = ivCityWeatherIconFirst;
    this.ivCityWeatherIconFourth = ivCityWeatherIconFourth;
    this.ivCityWeatherIconSecond = ivCityWeatherIconSecond;
    this.ivCityWeatherIconThird = ivCityWeatherIconThird;
    this.ivCityWeatherWindDir = ivCityWeatherWindDir;
    this.ivMainDownRightWeatherIcon = ivMainDownRightWeatherIcon;
    this.tcCityWeatherDate = tcCityWeatherDate;
    this.textView4 = textView4;
    this.tvCityWeatherTemLowFifth = tvCityWeatherTemLowFifth;
    this.tvCityWeatherTemLowFirst = tvCityWeatherTemLowFirst;
    this.tvCityWeatherTemLowFourth = tvCityWeatherTemLowFourth;
    this.tvCityWeatherTemLowSecond = tvCityWeatherTemLowSecond;
    this.tvCityWeatherTemLowThird = tvCityWeatherTemLowThird;
    this.tvCityWeatherTemTopFifth = tvCityWeatherTemTopFifth;
    this.tvCityWeatherTemTopFirst = tvCityWeatherTemTopFirst;
    this.tvCityWeatherTemTopFourth = tvCityWeatherTemTopFourth;
    this.tvCityWeatherTemTopSecond = tvCityWeatherTemTopSecond;
    this.tvCityWeatherTemTopThird = tvCityWeatherTemTopThird;
    this.tvCityWeatherWeekdayFifth = tvCityWeatherWeekdayFifth;
    this.tvCityWeatherWeekdayFirst = tvCityWeatherWeekdayFirst;
    this.tvCityWeatherWeekdayFourth = tvCityWeatherWeekdayFourth;
    this.tvCityWeatherWeekdaySecond = tvCityWeatherWeekdaySecond;
    this.tvCityWeatherWeekdayThird = tvCityWeatherWeekdayThird;
    this.tvMainDownRightHumidity = tvMainDownRightHumidity;
    this.tvMainDownRightLastUpdateTime = tvMainDownRightLastUpdateTime;
    this.tvMainDownRightSunrise = tvMainDownRightSunrise;
    this.tvMainDownRightSunset = tvMainDownRightSunset;
    this.tvMainDownRightTemperature = tvMainDownRightTemperature;
    this.tvMainDownRightTodayLow = tvMainDownRightTodayLow;
    this.tvMainDownRightTodayTop = tvMainDownRightTodayTop;
    this.tvMainDownRightWeatherInfo = tvMainDownRightWeatherInfo;
    this.tvMainDownRightWeekday = tvMainDownRightWeekday;
    this.tvMainDownRightWindDirection = tvMainDownRightWindDirection;
    this.tvMainDownRightWindSpeed = tvMainDownRightWindSpeed;
  }

  /**
   * Implementations are expected to store vm in mVm and request a rebind so the views refresh.
   */
  public abstract void setVm(@Nullable CityWeatherViewModel vm);

  /**
   * Returns whatever was last given to setVm, or null before any call.
   */
  @Nullable
  public CityWeatherViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates with no parent and the app-wide default binding component.
   */
  @NonNull
  public static FragmentCityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given and attachToRoot is false, so parent layout parameters are not applied to
   * the root view.
   */
  @NonNull
  @Deprecated
  public static FragmentCityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding that data binding registers for
    // R.layout.fragment_city_weather.
    return (FragmentCityWeatherBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_city_weather, null, false, component);
  }

  /**
   * Lets the parent ViewGroup supply layout parameters; with attachToRoot true the inflated root
   * is also added to it.
   */
  @NonNull
  public static FragmentCityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same inflation as above, with an explicit binding component in place of the default.
    return (FragmentCityWeatherBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_city_weather, root, attachToRoot, component);
  }

  /**
   * Binds an already-inflated view of this layout, using the default component.
   */
  @NonNull
  public static FragmentCityWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCityWeatherBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks ViewDataBinding to bind the view as R.layout.fragment_city_weather; the cast assumes
    // the view really came from that layout.
    return (FragmentCityWeatherBinding)bind(component, view, R.layout.fragment_city_weather);
  }
}
