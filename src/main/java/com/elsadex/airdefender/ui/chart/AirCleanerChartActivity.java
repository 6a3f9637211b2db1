/*
 * Shows a history line chart for the device whose id arrives as the "pn" intent extra, with the
 * AQI series on the left Y axis and all other series on the right. initData sets up the toolbar,
 * hands pn to the view model and configures the chart, or closes the screen when pn is empty. Each
 * onResume asks the view model to refresh. The view model publishes LineData through an observable
 * field, and the callback registered in initViewObservable installs it, rescales both Y axes,
 * scrolls to the newest point and animates. That callback is kept in a field so onDestroy can
 * unregister it.
 */
package com.elsadex.airdefender.ui.chart;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.ActivityAirCleanerHistoryDataBinding;
import com.elsadex.airdefender.ui.base.BasePermissionActivity;
import com.elsadex.airdefender.ui.base.ToolbarViewModel;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

public class AirCleanerChartActivity extends
    BasePermissionActivity<ActivityAirCleanerHistoryDataBinding, AirCleanerChartViewModel> {

	/**
	 * Upper cap for the left (AQI) axis maximum.
	 */
	private static final int MAX_AQI = 999;
	/**
	 * Initial right-axis maximum, used until the first data arrive and the callback replaces it.
	 */
	private static final int MAX_WIND = 120;
	/**
	 * Floor for both axis maxima, so a series of small or zero values still gets an axis of at
	 * least 50.
	 */
	private static final int MIN_Y_VAL = 50;

	/**
	 * Held so the same instance can be removed from the view model's field in onDestroy.
	 */
	private Observable.OnPropertyChangedCallback lineChartCallback;

	/**
	 * Popup shown over a highlighted point, displaying that entry's Y value.
	 */
	public class ChartMarkerView extends MarkerView {

		private TextView content;

		public ChartMarkerView(Context context, int layoutResource) {
			super(context, layoutResource);
			// find your layout components
			content = (TextView) findViewById(R.id.tv_content);
		}

		@Override
		public void refreshContent(Entry e, Highlight highlight) {
			// set the entry-value as the display text
			content.setText(String.format("%s", e.getY()));
			// Runs after the text is set so the marker is measured and laid out with the new
			// content.
			super.refreshContent(e, highlight);
		}

		@Override
		public MPPointF getOffset() {

			// Shifts left by half the width and up by the full height, so the marker sits centred
			// above the touched point.
			return new MPPointF(-(getWidth() / 2), -getHeight());
		}
	}

  @Override
  public int initContentView(Bundle savedInstanceState) {
    return R.layout.activity_air_cleaner_history_data;
  }

	@Override
	public int initVariableId() {
		return BR.vm;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}

    // Every item is reported as handled; only the home (back arrow) item closes the activity.
    return true;
  }
  
	@Override
	public void initData() {
		StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
		setSupportActionBar(binding.includeToolbar.toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(R.mipmap.icon_back);
		}

		ToolbarViewModel toolbarViewModel = createViewModel(this, ToolbarViewModel.class);
    viewModel.setToolbarViewModel(toolbarViewModel);
    
    String pn = getIntent().getStringExtra("pn");

    // A missing or empty id closes the screen before any chart setup.
    if (!TextUtils.isEmpty(pn)) {
      viewModel.setPn(pn);
      initLineChart();      
    }
    else {
      finish();
    }
  }

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first, so the chart is refreshed after returning to
		// this screen.
		viewModel.updateData();
  }

	@Override
	protected void onDestroy() {
		// Unregistered before the activity is torn down so the view model's field stops calling
		// into this activity's binding.
		viewModel.uc.updateLineChartData.removeOnPropertyChangedCallback(lineChartCallback);
		super.onDestroy();
	}

	@Override
	public void initViewObservable() {

    //LineChart
    viewModel.uc.updateLineChartData.addOnPropertyChangedCallback(lineChartCallback =
				new Observable.OnPropertyChangedCallback() {
          @Override
          public void onPropertyChanged(Observable sender, int propertyId) {
            LineData data = viewModel.uc.updateLineChartData.get();

            binding.lineChartActivityAqi.resetTracking();

            binding.lineChartActivityAqi.setData(data);
            // Clears any highlight left from the previous data, and fitScreen below resets the
            // zoom.
            binding.lineChartActivityAqi.highlightValue(null);
            binding.lineChartActivityAqi.fitScreen();

            // Limits zoom to showing between 3 and 16 X units at once.
            binding.lineChartActivityAqi.setVisibleXRangeMinimum(3);
            binding.lineChartActivityAqi.setVisibleXRangeMaximum(16);

            List<ILineDataSet> iLineDataSetList = data.getDataSets();
	
	if (iLineDataSetList != null && iLineDataSetList.size() > 0) {
		float otherMaxY = 0f;

		for (ILineDataSet iLineDataSet : iLineDataSetList) {
			// Only the set labelled "AQI" scales the left axis, to 1.5 times its max, clamped to
			// 50..999: a max of 120 gives 180, 700 gives 1050 capped to 999, and 20 gives 30
			// raised to 50.
			if (iLineDataSet.getLabel().equals("AQI")) {
				// AQI
                int maxY = (int)(iLineDataSet.getYMax() * 1.5f);

				if (maxY > MAX_AQI) {
                    maxY = MAX_AQI;
				}

				if (maxY < MIN_Y_VAL) {
                    maxY = MIN_Y_VAL;
				}

    		            YAxis yAxisLeft = binding.lineChartActivityAqi.getAxisLeft();
    		            yAxisLeft.setAxisMaximum(maxY);
    		        }
    		        else {
					// Right-axis data sets
					float maxY = iLineDataSet.getYMax();
					// The right axis follows the largest max among all non-AQI sets.
					if (maxY > otherMaxY) {
						otherMaxY = maxY;
					}
    		        }
    		    }

			YAxis yAxisRight = binding.lineChartActivityAqi.getAxisRight();

			// A largest max of 40 gives 60, while 10 gives 15 raised to 50; with only an AQI set,
			// otherMaxY stays 0 and the axis is 50.
			float maxY = otherMaxY * 1.5f;

			if (maxY < MIN_Y_VAL) {
				maxY = MIN_Y_VAL;
			}

			yAxisRight.setAxisMaximum(maxY);
		}	
                
            // Called after the axis maxima change so the redraw uses the new bounds.
            binding.lineChartActivityAqi.notifyDataSetChanged();
            binding.lineChartActivityAqi.invalidate();

            // Scrolls so the latest X value is in view within the 16-unit window.
            binding.lineChartActivityAqi.moveViewToX(data.getXMax());

            binding.lineChartActivityAqi.animateXY(1000, 1000); 
          }
        });

    // The view model's loading flag shows or hides the progress dialog.
    viewModel.uc.showLoading.observe(this, loading -> {
      if (loading) {
        showProgress(getString(R.string.dlg_message_update));
      }
      else {
        hideProgress();
      }
    });
  }

  /**
   * One-time chart styling; the data itself only arrives through the callback in
   * initViewObservable.
   */
  private void initLineChart() {
    LineChart lineChart = binding.lineChartActivityAqi;

    //Init Chart
    lineChart.setOnChartGestureListener(viewModel);
    lineChart.setOnChartValueSelectedListener(viewModel);
    lineChart.setTouchEnabled(true);

    lineChart.setNoDataText(getString(R.string.chart_no_data_description));
    lineChart.getDescription().setEnabled(false); //禁用圖標說明

    ChartMarkerView mv = new ChartMarkerView(this, R.layout.marker_layout);
    mv.setChartView(lineChart); // For bounds control
    lineChart.setMarker(mv); // Set the marker to the chart

    lineChart.setDragEnabled(true);
    lineChart.setScaleEnabled(true);
    lineChart.setDoubleTapToZoomEnabled(false);
    lineChart.setPinchZoom(false);
    // Together with the lines above, this allows horizontal drag and zoom only.
    lineChart.setScaleYEnabled(false);
    lineChart.setBackgroundColor(ContextCompat.getColor(this, R.color.chart_bg));
    lineChart.setGridBackgroundColor(ContextCompat.getColor(this, R.color.chart_bg));
    lineChart.setBorderColor(ContextCompat.getColor(this, R.color.chart_axes));

    Legend l = lineChart.getLegend();
    // The legend is off; the left axis takes the AQI line colour and the right axis the wind
    // colour to tell the series apart.
    l.setEnabled(false);
    XAxis xAxis = lineChart.getXAxis();
    xAxis.setTextColor(ContextCompat.getColor(this, R.color.chart_axes));
    xAxis.setGridColor(ContextCompat.getColor(this, R.color.chart_axes));
    xAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.chart_axes));
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    // X values are cast to int, dropping any fraction, and passed to the view model for the label
    // text.
    xAxis.setValueFormatter((value, axis) -> viewModel.getLabel((int)value));
    YAxis yAxisLeft = lineChart.getAxisLeft();
    yAxisLeft.setAxisLineWidth(1f);
    yAxisLeft.setTextColor(ContextCompat.getColor(this, R.color.chart_line_aqi));
    yAxisLeft.setGridColor(ContextCompat.getColor(this, R.color.chart_axes));
    yAxisLeft.setAxisLineColor(ContextCompat.getColor(this, R.color.chart_line_aqi));
    yAxisLeft.setAxisMinimum(0);

    YAxis yAxisRight = lineChart.getAxisRight();
    yAxisRight.setAxisLineWidth(1f);
    yAxisRight.setDrawGridLines(false);
    yAxisRight.setTextColor(ContextCompat.getColor(this, R.color.chart_line_wind));
    yAxisRight.setGridColor(ContextCompat.getColor(this, R.color.chart_line_wind));
    yAxisRight.setAxisLineColor(ContextCompat.getColor(this, R.color.chart_line_wind));
    yAxisRight.setAxisMaximum(MAX_WIND);
    yAxisRight.setAxisMinimum(0);    
  }
}
