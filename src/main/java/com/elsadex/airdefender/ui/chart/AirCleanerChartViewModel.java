/*
 * Fetches a device's recent air-quality readings and turns them into line-chart data and detail
 * text for data binding. updateData queries by the device id in pn and the range in chartDataType,
 * keeps the response in lastData, and parseData builds time labels plus four data sets (AQI, wind,
 * temperature, humidity) that share one point order. showData wraps the AQI set and whichever
 * extra sets are checked in a fresh LineData and publishes it through uc. onSelected, reached
 * after each load and on chart taps, fills the time, AQI, AQI level and detail fields for one
 * point index. The range commands and the three check boxes re-run the fetch or the redraw.
 */
package com.elsadex.airdefender.ui.chart;

import android.app.Application;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.model.api.ApiElsadexService;
import com.elsadex.airdefender.model.api.IAirDefenderApi;
import com.elsadex.airdefender.model.api.bean.CurveData;
import com.elsadex.airdefender.model.api.bean.TimePoint;
import com.elsadex.airdefender.ui.base.ToolbarViewModel;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

public class AirCleanerChartViewModel extends BaseViewModel
        implements OnChartGestureListener, OnChartValueSelectedListener {

    public ToolbarViewModel toolbarViewModel;

    /**
     * One label per point, oldest first, so labels.get(i) matches the entry with x == i in every
     * data set.
     */
    private ArrayList<String> labels;
    /**
     * All four sets are rebuilt together from the same point list, so they always have equal entry
     * counts and an index valid in one is valid in all.
     */
    private LineDataSet aqiDataSet,
            windDataSet,
            tempDataSet,
            humDataSet;
    /**
     * Device id sent with each query; setPn must be called before updateData, as it is passed on
     * unchecked.
     */
    private String pn;
    /**
     * Requested range, one of "type_m_10", "type_m_60" or "type_h_24". Labels and the selected
     * time use the type echoed back in the response, not this field.
     */
    private String chartDataType = "type_m_60";
    /**
     * Most recent response. Null until the first load succeeds, which the toggle callbacks use as
     * their guard; onSelected reads its end time and type.
     */
    private CurveData lastData;

    public AirCleanerChartViewModel(Application application) {
        super(application);

        // Each toggle only rebuilds the LineData from the cached sets and does not refetch; before
        // the first response there is nothing to draw, so the change is ignored.
        windChecked.addOnPropertyChangedCallback(
                new Observable.OnPropertyChangedCallback() {
                    @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                        if (lastData != null) {
                            showData();
                        }
            }
        });

        tempChecked.addOnPropertyChangedCallback(
                new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        if (lastData != null) {
                            showData();
                        }
                    }
                });

        humChecked.addOnPropertyChangedCallback(
                new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        if (lastData != null) {
                            showData();
                        }
                    }
                });
    }

    public void setToolbarViewModel(ToolbarViewModel toolbarViewModel) {
        this.toolbarViewModel = toolbarViewModel;
        // Sets a fixed title string on the toolbar.
        toolbarViewModel.titleText.set("空气质量指数走势");
    }

    /**
     * Shows the loading flag, fetches and parses off the subscription, then on success redraws and
     * selects the newest point so the detail fields are filled without a tap. Any error, including
     * a ParseException from the end time, just hides the loader and logs.
     */
    public void updateData() {
        //ui刷新
        uc.showLoading.setValue(true);

        ApiElsadexService.getInstance()
                .create(IAirDefenderApi.class)
                .queryChartValues(pn, chartDataType)
                .map(curveData -> {
                    lastData = curveData;
                    parseData(curveData);
                    if (aqiDataSet == null) {
                        return -1;
                    } else {
                        return aqiDataSet.getEntryCount() - 1;
                    }
                })
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(index -> {
                    uc.showLoading.setValue(false);
                    showData();
                    if (index >= 0) {
                        onSelected(index);
                    }
                }, throwable -> {
                    uc.showLoading.setValue(false);
                    KLog.e(throwable);
                });
    }

    /**
     * Nothing is published until a successful parse has built the AQI set.
     */
    private void showData() {
        if (aqiDataSet == null) {
            return;
        }

        // A new LineData each time, with AQI always first, so the bound field sees a new value and
        // the chart reflects the current check boxes.
        LineData data = new LineData();
        data.addDataSet(aqiDataSet);
        if (windChecked.get()) {
            data.addDataSet(windDataSet);
        }
        if (tempChecked.get()) {
            data.addDataSet(tempDataSet);
        }
        if (humChecked.get()) {
            data.addDataSet(humDataSet);
        }

        this.uc.updateLineChartData.set(data);
    }

    /**
     * The response's points are reversed in place so that index 0 is the oldest reading and
     * entries run left to right in time; the labels below rely on that order.
     */
    private void parseData(CurveData curveData) throws ParseException {
        List<TimePoint> points = curveData.getValues();

        if (points != null) {
            Collections.reverse(points);

            //填充标签
            labels = makeLabels(curveData.getType(), curveData.getEndTime(), points);
            aqiDataSet = makeAQIDataSet(points);
            windDataSet = makeWindDataSet(points);
            tempDataSet = makeTempDataSet(points);
            humDataSet = makeHumDataSet(points);
        }
    }

    /**
     * Builds labels by stepping back from the end time one minute per point for the minute ranges,
     * or one hour per point otherwise, then reverses them to oldest first. For type_m_10 with
     * three points and end 12:30 it yields 12:30, 12:29, 12:28, reversed to 12:28, 12:29, 12:30.
     * Hourly labels round down the shown minutes to 00.
     */
    private ArrayList<String> makeLabels(String type, String endTime, List<TimePoint> points)
            throws ParseException {
        ArrayList<String> labels = new ArrayList<>();
        // The end time must match this pattern or parse throws and the whole load fails.
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat labelFormat;
        if (type.equals("type_m_10") || type.equals("type_m_60")) {
            labelFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        } else {
            labelFormat = new SimpleDateFormat("HH:00", Locale.getDefault());
        }


        long endT = format.parse(endTime).getTime();
        for (int i = 0; i < points.size(); i++) {
            int t;
            if (type.equals("type_m_10") || type.equals("type_m_60")) {
                t = MINUTE;
            } else {
                t = HOUR;
            }
            labels.add(labelFormat.format(new Date(endT - t * i)));
        }

        Collections.reverse(labels);
        return labels;
    }

    /**
     * Plots AQI at x = point index and colors each point and its line segment by status: 1 uses
     * the on color, 0 the off color, and any other value the offline color.
     */
    private LineDataSet makeAQIDataSet(List<TimePoint> points) {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        int[] circleColors = new int[points.size()];
        for (int i = 0; i < points.size(); i++) {
            TimePoint point = points.get(i);
            entries.add(new Entry(i, point.getAqi()));

            int status = point.getStatus();
            if (status == 1) {
                circleColors[i] = ContextCompat.getColor(getApplication(), R.color.chart_point_on);
            } else if (status == 0) {
                circleColors[i] = ContextCompat.getColor(getApplication(), R.color.chart_point_off);
            } else {
                //offline
                circleColors[i] =
                        ContextCompat.getColor(getApplication(), R.color.chart_point_offline);
            }
        }

        LineDataSet dataSet = new LineDataSet(entries, "AQI");
        dataSet.setColors(circleColors);
        dataSet.setCircleColors(circleColors);
        dataSet.setLineWidth(2f);
        dataSet.setCircleRadius(4f);
        // Value text is off, so the color and formatter below only take effect if drawing values
        // is enabled.
        dataSet.setDrawValues(false);
        dataSet.setValueTextColor(ContextCompat.getColor(getApplication(), R.color.chart_line_aqi));
        // The formatter truncates to an integer and shows nothing for 0, e.g. 37.8 shows as "37"
        // and 0.4 as blank.
        dataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
            int num = (int) value;
            if (num == 0) {
                return "";
            } else {
                return Integer.toString(num);
            }
        });

        return dataSet;
    }

    private LineDataSet makeWindDataSet(List<TimePoint> points) {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < points.size(); i++) {
            TimePoint point = points.get(i);
            entries.add(new Entry(i, point.getWind()));
        }

        LineDataSet dataSet = new LineDataSet(entries, "Wind");
        // Wind, temperature and humidity share the right axis, while AQI stays on the default left
        // axis, so their smaller ranges are not flattened by AQI values.
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSet.setColor(ContextCompat.getColor(getApplication(), R.color.chart_wind));
        dataSet.setCircleColor(ContextCompat.getColor(getApplication(), R.color.chart_wind));
        dataSet.setLineWidth(2f);
        dataSet.setCircleRadius(4f);
        dataSet.setHighlightEnabled(true);
        dataSet.setDrawValues(false);
        dataSet.setValueTextColor(
                ContextCompat.getColor(getApplication(), R.color.chart_line_wind));
        dataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
            int num = (int) value;
            if (num == 0) {
                return "";
            } else {
                return Integer.toString(num);
            }
        });
        return dataSet;
    }

    private LineDataSet makeTempDataSet(List<TimePoint> points) {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < points.size(); i++) {
            TimePoint point = points.get(i);
            // Temperature arrives in tenths of a degree, e.g. 253 becomes 25.3.
            float temp = (float) (point.getTemperature() * 1.0 / 10);
            entries.add(new Entry(i, temp));
        }

        LineDataSet dataSet = new LineDataSet(entries, "temp");
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSet.setColor(ContextCompat.getColor(getApplication(), R.color.chart_temp));
        dataSet.setCircleColor(ContextCompat.getColor(getApplication(), R.color.chart_temp));
        dataSet.setLineWidth(2f);
        dataSet.setCircleRadius(4f);
        dataSet.setDrawValues(false);
        dataSet.setValueTextColor(
                ContextCompat.getColor(getApplication(), R.color.chart_line_wind));
        dataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
            int num = (int) value;
            if (num == 0) {
                return "";
            } else {
                return Integer.toString(num);
            }
        });
        return dataSet;
    }

    private LineDataSet makeHumDataSet(List<TimePoint> points) {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < points.size(); i++) {
            TimePoint point = points.get(i);
            // Humidity is scaled the same way, e.g. 612 becomes 61.2.
            float h = (float) (point.getHumidity() * 1.0 / 10);
            entries.add(new Entry(i, h));
        }

        LineDataSet dataSet = new LineDataSet(entries, "hum");
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSet.setColor(ContextCompat.getColor(getApplication(), R.color.chart_hum));
        dataSet.setCircleColor(ContextCompat.getColor(getApplication(), R.color.chart_hum));
        dataSet.setLineWidth(2f);
        dataSet.setCircleRadius(4f);
        dataSet.setDrawValues(false);
        dataSet.setValueTextColor(
                ContextCompat.getColor(getApplication(), R.color.chart_line_wind));
        dataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
            int num = (int) value;
            if (num == 0) {
                return "";
            } else {
                return Integer.toString(num);
            }
        });
        return dataSet;
    }

    /*******************************data binding*********************************/
    public ObservableBoolean windChecked = new ObservableBoolean(true);
    /**
     * Wind starts shown and temperature and humidity hidden; flipping any of these triggers the
     * redraw registered in the constructor.
     */
    public ObservableBoolean tempChecked = new ObservableBoolean(false);
    public ObservableBoolean humChecked = new ObservableBoolean(false);


    /**
     * Detail fields for the selected point, all empty until the first selection.
     */
    public final ObservableField<String> pointTime = new ObservableField<String>("");
    public final ObservableField<String> aqiValue = new ObservableField<String>("");
    public final ObservableField<String> pointDetail = new ObservableField<String>("");
    public final ObservableField<String> pointAqiLevel = new ObservableField<String>("");

    /**
     * Each range button stores its type and refetches at once, so a change of range replaces
     * labels, data sets and the selected point.
     */
    public final BindingCommand rb24HourCommand =
            new BindingCommand(() -> {
                chartDataType = "type_h_24";
                updateData();
            });

    public final BindingCommand rb60MinCommand =
            new BindingCommand(() -> {
                chartDataType = "type_m_60";
                updateData();
            });

    public final BindingCommand rb10MinCommand =
            new BindingCommand(() -> {
                chartDataType = "type_m_10";
                updateData();
            });

    /*******************************ui*********************************/
    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * showLoading is a single-shot event for the loading dialog; updateLineChartData carries the
     * LineData the chart should display.
     */
    public static class UIChangeObservable {
        //加载框
        SingleLiveEvent<Boolean> showLoading = new SingleLiveEvent<>();
        //更新chart数据
        ObservableField<LineData> updateLineChartData = new ObservableField<LineData>();
    }

    /**************************** chart interaction ****************************/
    private static final int MINUTE = 60000;
    private static final int HOUR = 3600000;

    /**
     * Returns an empty string when no labels exist yet or the index is past the last label.
     */
    public String getLabel(int index) {
        if (labels != null && index < labels.size()) {
            return labels.get(index);
        }
        return "";
    }

    /**
     * Rebuilds the selected point's time from the end time rather than from labels, so it can
     * carry the full date: the last index maps to the end time and each step left subtracts one
     * minute or one hour. With 60 points and index 57, the time is two minutes before the end. A
     * bad end time leaves every field unchanged.
     */
    private void onSelected(int index) {
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.getDefault());

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat labelFormat =
                new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        SimpleDateFormat labelFormatH =
                new SimpleDateFormat("yyyy/MM/dd HH:00", Locale.getDefault());

        Date endT = null;
        try {
            endT = format.parse(lastData.getEndTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }

        int len = labels.size();
        long time = endT.getTime();
        if (lastData.getType().equals("type_m_10") || lastData.getType().equals("type_m_60")) {
            String t = labelFormat.format(new Date(time - (len - index - 1) * MINUTE));
            pointTime.set(t);
        } else {
            String t = labelFormatH.format(new Date(time - (len - index - 1) * HOUR));
            pointTime.set(t);
        }


        // All three detail values are read whether or not their lines are shown; wind is shown as
        // a whole number.
        float t = tempDataSet.getEntryForIndex(index).getY();
        float h = humDataSet.getEntryForIndex(index).getY();
        float w = windDataSet.getEntryForIndex(index).getY();
        pointDetail.set(String.format(getApplication().getString(R.string.format_chart_details), t, h, (int)w));

        // AQI bands: up to 30, 50, 100, 150, 200, 300 and above 300 map to entries 0 through 6, so
        // the string array needs at least seven items. For example, 75 falls in the third band and
        // uses entry 2.
        String[] aqiLables = getApplication().getResources().getStringArray(R.array.aqi_levels_str);
        int aqi = (int) aqiDataSet.getEntryForIndex(index).getY();
        aqiValue.set(Integer.toString(aqi));
        if (aqi <= 30) {
            pointAqiLevel.set(aqiLables[0]);
        } else if (aqi <= 50) {
            pointAqiLevel.set(aqiLables[1]);
        } else if (aqi <= 100) {
            pointAqiLevel.set(aqiLables[2]);
        } else if (aqi <= 150) {
            pointAqiLevel.set(aqiLables[3]);
        } else if (aqi <= 200) {
            pointAqiLevel.set(aqiLables[4]);
        } else if (aqi <= 300) {
            pointAqiLevel.set(aqiLables[5]);
        } else {
            pointAqiLevel.set(aqiLables[6]);
        }
    }

    /**
     * Gesture callbacks do nothing; only value selection updates the detail fields.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The highlight's x equals the entry's list index, since every entry was created with x
        // set to its position.
        onSelected((int)h.getX());
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Only stores the id; the next updateData call uses it.
     */
    public void setPn(String pn) {
        this.pn = pn;
    }
}
