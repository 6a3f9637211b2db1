/*
 * Declares typed fields for the views of the air-cleaner history chart layout, along with the
 * static entry points that inflate or bind that layout. Each field holds one view handed in by the
 * constructor, including the included toolbar binding and a LineChart. mVm holds the
 * AirCleanerChartViewModel that getVm returns. The inflate and bind overloads that take no
 * component use DataBindingUtil's default component and delegate to the deprecated overloads that
 * take one.
 */
package com.elsadex.airdefender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.elsadex.airdefender.ui.chart.AirCleanerChartViewModel;
import com.elsadex.airdefender.ui.widget.VerticalTextViewLeft;
import com.github.mikephil.charting.charts.LineChart;

public abstract class ActivityAirCleanerHistoryDataBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox cbChartShowTemp;

  @NonNull
  public final CheckBox cbChartShowWind;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout clContainerChart;

  @NonNull
  public final Guideline guideline;

  /**
   * Holds the binding of the included toolbar layout rather than a plain view.
   */
  @NonNull
  public final ToolbarBindBinding includeToolbar;

  @NonNull
  public final LineChart lineChartActivityAqi;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final RadioButton rbActivityAqiChartH24;

  @NonNull
  public final RadioButton rbActivityAqiChartM10;

  @NonNull
  public final RadioButton rbActivityAqiChartM60;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvChartPointAqi;

  @NonNull
  public final TextView tvChartPointDetail;

  @NonNull
  public final TextView tvChartPointTime;

  @NonNull
  public final TextView tvStatePrefix;

  @NonNull
  public final VerticalTextViewLeft verticalTextViewRight;

  @Bindable
  protected AirCleanerChartViewModel mVm;

  protected ActivityAirCleanerHistoryDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbChartShowTemp, CheckBox cbChartShowWind, CheckBox checkBox,
      ConstraintLayout clContainerChart, Guideline guideline, ToolbarBindBinding includeToolbar,
      LineChart lineChartActivityAqi, RadioGroup radioGroup2, RadioButton rbActivityAqiChartH24,
      RadioButton rbActivityAqiChartM10, RadioButton rbActivityAqiChartM60, TextView textView10,
      TextView textView7, TextView textView8, TextView textView9, TextView tvChartPointAqi,
      TextView tvChartPointDetail, TextView tvChartPointTime, TextView tvStatePrefix,
      VerticalTextViewLeft verticalTextViewRight) {
    // _localFieldCount is the number of registration slots the subclass uses, and the views are
    // stored exactly as given, with no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbChartShowTemp = cbChartShowTemp;
    this.cbChartShowWind = cbChartShowWind;
    this.checkBox = checkBox;
    this.clContainerChart = clContainerChart;
    this.guideline = guideline;
    this.includeToolbar = includeToolbar;
    this.lineChartActivityAqi = lineChartActivityAqi;
    this.radioGroup2 = radioGroup2;
    this.rbActivityAqiChartH24 = rbActivityAqiChartH24;
    this.rbActivityAqiChartM10 = rbActivityAqiChartM10;
    this.rbActivityAqiChartM60 = rbActivityAqiChartM60;
    this.textView10 = textView10;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvChartPointAqi = tvChartPointAqi;
    this.tvChartPointDetail = tvChartPointDetail;
    this.tvChartPointTime = tvChartPointTime;
    this.tvStatePrefix = tvStatePrefix;
    this.verticalTextViewRight = verticalTextViewRight;
  }

  /**
   * Left to subclasses, which decide how a new model is bound to the views.
   */
  public abstract void setVm(@Nullable AirCleanerChartViewModel vm);

  @Nullable
  public AirCleanerChartViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAirCleanerHistoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAirCleanerHistoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root is not attached to any
    // view.
    return ViewDataBinding.<ActivityAirCleanerHistoryDataBinding>inflateInternal(inflater, R.layout.activity_air_cleaner_history_data, null, false, component);
  }

  @NonNull
  public static ActivityAirCleanerHistoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAirCleanerHistoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root as a child.
    return ViewDataBinding.<ActivityAirCleanerHistoryDataBinding>inflateInternal(inflater, R.layout.activity_air_cleaner_history_data, root, attachToRoot, component);
  }

  public static ActivityAirCleanerHistoryDataBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAirCleanerHistoryDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id so the binding matches the view's layout, then casts the result to
    // this type.
    return (ActivityAirCleanerHistoryDataBinding)bind(component, view, R.layout.activity_air_cleaner_history_data);
  }
}
