/*
 * Draws an AQI-over-time line chart whose points and connecting segments are coloured by each
 * sample's status. The constructor builds ten series and ten matching series renderers in the same
 * order, then wraps them in a LineChart and GraphicalView that callers get through getChartView.
 * setChartValues rebuilds every series and X text label from a Result, resizes both axes and
 * repaints. The three status series, the six transition series and the catch-all series are filled
 * index by index, with Double.MAX_VALUE added where a series has no real point at that index.
 */
package com.telvalia.airdefender.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.telvalia.airdefender.R;
import com.telvalia.airdefender.utils.DPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.achartengine.GraphicalView;
import org.achartengine.chart.LineChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ChartWrapper {

    /**
     * These are milliseconds per hour and per minute; setChartValues multiplies them by the point
     * index to step back from the end time.
     */
    public static final int HOUR = 3600 * 1000;
    public static final int MINUTE = 60 * 1000;

    public static final int TYPE_10M = 1;
    public static final int TYPE_60M = 2;
    public static final int TYPE_24H = 3;

    private Context             context;
    private GraphicalView       graphicalView;
    private LineChart           lineChart;
    private XYMultipleSeriesRenderer renderer;
    private XYMultipleSeriesDataset  dataset;
    /**
     * Each sample adds its real value to the status series matching its status and
     * Double.MAX_VALUE to the other two, a value far above the Y-axis maximum, so only the
     * matching series shows a dot at that x.
     */
    private XYSeries    seriesOn;
    private XYSeries    seriesOff;
    private XYSeries    seriesOffline;
    /**
     * Each transition series holds two-point segments for one kind of status change: YG for 0 to
     * 1, RG for -1 to 1, GY for 1 to 0, RY for -1 to 0, GR for 1 to -1 and YR for 0 to -1.
     */
    private XYSeries    seriesLineRG;
    private XYSeries    seriesLineRY;
    private XYSeries    seriesLineYG;
    private XYSeries    seriesLineYR;
    private XYSeries    seriesLineGR;
    private XYSeries    seriesLineGY;
    /**
     * Holds every sample's value, with offline samples at 0; its renderer is transparent, so it
     * adds no visible line.
     */
    private XYSeries    seriesLineAll;

    /**
     * Only the three status series get titles from string resources; the others get empty titles,
     * and setupRenderer hides the legend.
     */
    public ChartWrapper(Context context) {
        this.context = context;

        seriesOn = new XYSeries(context.getString(R.string.chart_series_title_on));
        seriesOff = new XYSeries(context.getString(R.string.chart_series_title_off));
        seriesOffline = new XYSeries(context.getString(R.string.chart_series_title_offline));

        seriesLineRG = new XYSeries("");
        seriesLineRY = new XYSeries("");
        seriesLineYG = new XYSeries("");
        seriesLineYR = new XYSeries("");
        seriesLineGR = new XYSeries("");
        seriesLineGY = new XYSeries("");
        seriesLineAll = new XYSeries("");

        // The chart pairs series with renderers by index, so this addSeries order must stay
        // identical to the addSeriesRenderer order in setupSeriesRenderer.
        dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(seriesLineYG);
        dataset.addSeries(seriesLineRG);
        dataset.addSeries(seriesLineGY);
        dataset.addSeries(seriesLineRY);
        dataset.addSeries(seriesLineGR);
        dataset.addSeries(seriesLineYR);
        dataset.addSeries(seriesOn);
        dataset.addSeries(seriesOff);
        dataset.addSeries(seriesOffline);
        dataset.addSeries(seriesLineAll);

        // setupRenderer has to run first because it creates the renderer field that
        // setupSeriesRenderer adds into and that LineChart receives.
        setupRenderer();
        setupSeriesRenderer(renderer);

        lineChart = new LineChart(dataset, renderer);
        graphicalView = new GraphicalView(context, lineChart);

        // The view background uses the same colour as the renderer background, so the view and the
        // plotted area match.
        graphicalView.setBackgroundColor(context.getResources().getColor(R.color.chart_bg));
    }

    /**
     * Returns the single view built in the constructor; setChartValues repaints this same instance
     * after changing the data.
     */
    public GraphicalView getChartView() {
        return graphicalView;
    }

    public void get(int rendererIndex, int pointIndex) {

    }

    /**
     * A null Result, an unparseable end time or an empty value list all return before any series
     * is cleared, so the chart keeps its previous data.
     */
    public void setChartValues(Result observations) {
        if (observations == null) {
            return;
        }
        // The end time must match yy-MM-dd HH:mm:ss. The two minute types label points as HH:mm,
        // and every other type prints the hour followed by a literal :00, so 14:37 becomes 14:00.
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        SimpleDateFormat timelabel;
        if (observations.getType().equals("type_m_10") || observations.getType().equals("type_m_60")) {
            timelabel = new SimpleDateFormat("HH:mm");
        } else {
            timelabel = new SimpleDateFormat("HH:00");
        }
        try {

            long serverTime = format.parse(observations.getEndTime()).getTime();
            List<TimePoint> values = observations.getValues();
            if (values == null || values.size() == 0) {
                return;
            }
            // Reverses the caller's list in place; afterwards element 0 is paired with the end
            // time and each later element with an earlier time.
            Collections.reverse(values);
            seriesOn.clear();
            seriesOff.clear();
            seriesOffline.clear();
            seriesLineRG.clear();
            seriesLineRY.clear();
            seriesLineYG.clear();
            seriesLineYR.clear();
            seriesLineGR.clear();
            seriesLineGY.clear();
            seriesLineAll.clear();
            // Text labels are cleared along with the data so that labels from an earlier, longer
            // result do not remain.
            renderer.clearXTextLabels();
            int size = values.size();
            int aqiMax = 0;
            // preStatus starts at 0 but is only read once index > 0, after the first sample has
            // set it.
            int status, preStatus = 0;
            for (int index = 0; index < size; index++) {
                long time;
                // Both minute types step back one minute per index and all other types one hour.
                // With an end time of 12:30 and type_m_10, index 2 is 12:28; with 14:37 and an
                // hourly type, index 2 is 12:37, labelled 12:00.
                if (observations.getType().equals("type_m_10") || observations.getType().equals("type_m_60")) {
                    time = serverTime - index * 1 * MINUTE;
                } else {
                    time = serverTime - index * 1 * HOUR;
                }
                String label = timelabel.format(new Date(time));
                TimePoint value = values.get(index);
                status = value.getStatus();
                // Statuses 1 and 0 plot the AQI, and any other status is treated as offline and
                // plotted at 0.
                if (status == 1) {
                    seriesOn.add(index, value.getAqi());
                    seriesOff.add(index, Double.MAX_VALUE);
                    seriesOffline.add(index, Double.MAX_VALUE);
                    seriesLineAll.add(index, value.getAqi());
                } else if (status == 0) {
                    seriesOff.add(index, value.getAqi());
                    seriesOn.add(index, Double.MAX_VALUE);
                    seriesOffline.add(index, Double.MAX_VALUE);
                    seriesLineAll.add(index, value.getAqi());
                } else {
                    seriesOffline.add(index, 0);
                    seriesOn.add(index, Double.MAX_VALUE);
                    seriesOff.add(index, Double.MAX_VALUE);
                    seriesLineAll.add(index, 0);
                }
                // On a status change, the matching transition series gets a segment from (index-1,
                // previous value) to (index, current value), with offline ends at 0, and
                // setPointNULL pads the other five. For example, statuses 0 then 1 at indices 3
                // and 4 add (3, aqi3) and (4, aqi4) to seriesLineYG.
                if (index > 0) {
                    if (status != preStatus) {
                        TimePoint tmpValue = values.get(index - 1);
                        if (status == 1) {
                            if (preStatus == 0) {
                                seriesLineYG.add(index - 1, tmpValue.getAqi());
                                seriesLineYG.add(index, value.getAqi());
                                setPointNULL(index, seriesLineYG);
                            } else if (preStatus == -1) {
                                seriesLineRG.add(index - 1, 0);
                                seriesLineRG.add(index, value.getAqi());
                                setPointNULL(index, seriesLineRG);
                            }
                        } else if (status == 0) {
                            if (preStatus == 1) {
                                seriesLineGY.add(index - 1, tmpValue.getAqi());
                                seriesLineGY.add(index, value.getAqi());
                                setPointNULL(index, seriesLineGY);
                            } else if (preStatus == -1) {
                                seriesLineRY.add(index - 1, 0);
                                seriesLineRY.add(index, value.getAqi());
                                setPointNULL(index, seriesLineRY);
                            }
                        } else if (status == -1) {
                            if (preStatus == 1) {
                                seriesLineGR.add(index - 1, tmpValue.getAqi());
                                seriesLineGR.add(index, 0);
                                setPointNULL(index, seriesLineGR);
                            } else if (preStatus == 0) {
                                seriesLineYR.add(index - 1, tmpValue.getAqi());
                                seriesLineYR.add(index, 0);
                                setPointNULL(index, seriesLineYR);
                            }
                        }
                    } else {
                        // When the status is unchanged, all six transition series get a
                        // placeholder at this index.
                        setPointNULL(index, null);
                    }
                } else {
                    setPointNULL(index, null);
                }
                preStatus = status;
                // Labels are placed at the same x as their points. With size 3, index 0, the end
                // time, is labelled at x=0, and the oldest time is labelled at x=2.
                renderer.addXTextLabel(index, label);
                // aqiMax starts at 0 and takes the largest reported AQI, including offline samples
                // even though those are plotted at 0.
                if (value.getAqi() > aqiMax) {
                    aqiMax = value.getAqi();
                }
            }
            // X positions run from 0 to size-1, so 15 samples give setXSize(14).
            setXSize(size - 1);
            setYSize(aqiMax);
            // setXSize sets a numeric label count; resetting it to 0 afterwards leaves only the
            // text labels added in the loop.
            renderer.setXLabels(0);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        if (graphicalView != null) {
            graphicalView.repaint();
        }
    }

    /**
     * Adds Double.MAX_VALUE at x=i to each of the six transition series except pre, which is
     * matched by reference. Passing null pads all six, so each series still gets a value at i.
     */
    private void setPointNULL(int i, XYSeries pre) {
        if (seriesLineRG != pre) {
            seriesLineRG.add(i, Double.MAX_VALUE);
        }
        if (seriesLineRY != pre) {
            seriesLineRY.add(i, Double.MAX_VALUE);
        }
        if (seriesLineYG != pre) {
            seriesLineYG.add(i, Double.MAX_VALUE);
        }
        if (seriesLineYR != pre) {
            seriesLineYR.add(i, Double.MAX_VALUE);
        }
        if (seriesLineGR != pre) {
            seriesLineGR.add(i, Double.MAX_VALUE);
        }
        if (seriesLineGY != pre) {
            seriesLineGY.add(i, Double.MAX_VALUE);
        }
    }

    /**
     * Y starts at 0 and ends 50 above the largest AQI, so aqiMax 120 gives 0 to 170 with about 6
     * labels; any negative result is clamped to 0.
     */
    private void setYSize(int max) {
        max = max + 50;
        if (max < 0) {
            max = 0;
        }
        renderer.setYAxisMin(0);
        renderer.setYAxisMax(max);
        renderer.setYLabels(6);
    }

    /**
     * Shows at most the last ten x steps: max 14 gives a visible range of 4 to 14, and max 6 gives
     * 0 to 6. X pan limits run from -1 to max+1, so dragging reaches the earlier points with one
     * unit of space on each side.
     */
    private void setXSize(int max) {
        renderer.setXAxisMin(max > 10 ? max - 10 : 0);
        renderer.setXAxisMax(max);
        renderer.setXLabels(max);
        renderer.setPanLimits(new double[] {-1, max + 1, 0, 0});
    }

    /**
     * Builds the chart-wide renderer. Margins are in the order top, left, bottom, right, and the
     * 42 dp left margin leaves room for the right-aligned Y labels.
     */
    private void setupRenderer() {
        renderer = new XYMultipleSeriesRenderer();
        renderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
        renderer.setYTitle(context.getString(R.string.chart_title_y));
        renderer.setAxisTitleTextSize(DPUtils.sp2px(context, 13));
        renderer.setLabelsTextSize(DPUtils.sp2px(context, 10));
        renderer.setLegendTextSize(DPUtils.sp2px(context, 8));
        renderer.setFitLegend(true);
        renderer.setShowLegend(false);
        renderer.setPointSize(DPUtils.dip2px(context, 5));
        renderer.setPanEnabled(true, false);
        renderer.setZoomEnabled(false, false);
        renderer.setShowCustomTextGrid(true);
        renderer.setShowGrid(true);
        renderer.setShowGridX(true);
        renderer.setShowGridY(true);
        int top = DPUtils.dip2px(context, 15);
        int left = DPUtils.dip2px(context, 42);
        int bottom = DPUtils.dip2px(context, 15);
        int right = DPUtils.dip2px(context, 20);
        int[] margins = new int[] {top, left, bottom, right};
        renderer.setMargins(margins);
        renderer.setYLabelsPadding(DPUtils.dip2px(context, 3));
        renderer.setXLabelsPadding(DPUtils.dip2px(context, 3));
        renderer.setAxesColor(context.getResources().getColor(R.color.chart_axes));
        renderer.setGridColor(context.getResources().getColor(R.color.chart_axes));
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setXLabelsAlign(Paint.Align.CENTER);
        renderer.setApplyBackgroundColor(true);
        renderer.setBackgroundColor(context.getResources().getColor(R.color.chart_bg));
        renderer.setMarginsColor(context.getResources().getColor(R.color.chart_bg));
        // X labels are drawn at 45 degrees so that time labels at neighbouring indices take less
        // horizontal room.
        renderer.setXLabelsAngle(45);
        // Clicks are enabled, with a 10 dp selection buffer around points.
        renderer.setClickEnabled(true);
        renderer.setSelectableBuffer(DPUtils.dip2px(context, 10));
    }

    /**
     * Adds ten renderers in the same order as the constructor's dataset. Each transition renderer
     * uses the colour of the status the change ends in: on for changes to 1, off for changes to 0,
     * offline for changes to -1. The last renderer is transparent for seriesLineAll.
     */
    private void setupSeriesRenderer(XYMultipleSeriesRenderer renderer) {
        XYSeriesRenderer seriesRendererLineYG = new XYSeriesRenderer();
        seriesRendererLineYG.setColor(context.getResources().getColor(R.color.chart_point_on));
        seriesRendererLineYG.setPointStyle(PointStyle.CIRCLE);
        seriesRendererLineYG.setFillPoints(true);
        seriesRendererLineYG.setDisplayChartValues(false);
        seriesRendererLineYG.setLineWidth(DPUtils.dip2px(context, 3));
        renderer.addSeriesRenderer(seriesRendererLineYG);
        XYSeriesRenderer seriesRendererLineRG = new XYSeriesRenderer();
        seriesRendererLineRG.setColor(context.getResources().getColor(R.color.chart_point_on));
        seriesRendererLineRG.setPointStyle(PointStyle.CIRCLE);
        seriesRendererLineRG.setFillPoints(true);
        seriesRendererLineRG.setDisplayChartValues(false);
        seriesRendererLineRG.setLineWidth(DPUtils.dip2px(context, 3));
        renderer.addSeriesRenderer(seriesRendererLineRG);
        XYSeriesRenderer seriesRendererLineGY = new XYSeriesRenderer();
        seriesRendererLineGY.setColor(context.getResources().getColor(R.color.chart_point_off));
        seriesRendererLineGY.setPointStyle(PointStyle.CIRCLE);
        seriesRendererLineGY.setFillPoints(true);
        seriesRendererLineGY.setDisplayChartValues(false);
        seriesRendererLineGY.setLineWidth(DPUtils.dip2px(context, 3));
        renderer.addSeriesRenderer(seriesRendererLineGY);
        XYSeriesRenderer seriesRendererLineRY = new XYSeriesRenderer();
        seriesRendererLineRY.setColor(context.getResources().getColor(R.color.chart_point_off));
        seriesRendererLineRY.setPointStyle(PointStyle.CIRCLE);
        seriesRendererLineRY.setFillPoints(true);
        seriesRendererLineRY.setDisplayChartValues(false);
        seriesRendererLineRY.setLineWidth(DPUtils.dip2px(context, 3));
        renderer.addSeriesRenderer(seriesRendererLineRY);
        XYSeriesRenderer seriesRendererLineGR = new XYSeriesRenderer();
        seriesRendererLineGR.setColor(context.getResources().getColor(R.color.chart_point_offline));
        seriesRendererLineGR.setPointStyle(PointStyle.CIRCLE);
        seriesRendererLineGR.setFillPoints(true);
        seriesRendererLineGR.setDisplayChartValues(false);
        seriesRendererLineGR.setLineWidth(DPUtils.dip2px(context, 3));
        renderer.addSeriesRenderer(seriesRendererLineGR);
        XYSeriesRenderer seriesRendererLineYR = new XYSeriesRenderer();
        seriesRendererLineYR.setColor(context.getResources().getColor(R.color.chart_point_offline));
        seriesRendererLineYR.setPointStyle(PointStyle.CIRCLE);
        seriesRendererLineYR.setFillPoints(true);
        seriesRendererLineYR.setDisplayChartValues(false);
        seriesRendererLineYR.setLineWidth(DPUtils.dip2px(context, 3));
        renderer.addSeriesRenderer(seriesRendererLineYR);
        XYSeriesRenderer rOn = new XYSeriesRenderer();
        rOn.setColor(context.getResources().getColor(R.color.chart_point_on));
        rOn.setPointStyle(PointStyle.CIRCLE);
        rOn.setFillPoints(true);
        rOn.setDisplayChartValues(false);
        rOn.setChartValuesSpacing(DPUtils.dip2px(context, 8));
        rOn.setChartValuesTextSize(DPUtils.sp2px(context, 10));
        rOn.setLineWidth(DPUtils.dip2px(context, 3));
        renderer.addSeriesRenderer(rOn);
        XYSeriesRenderer rOff = new XYSeriesRenderer();
        rOff.setColor(context.getResources().getColor(R.color.chart_point_off));
        rOff.setPointStyle(PointStyle.CIRCLE);
        rOff.setFillPoints(true);
        rOff.setDisplayChartValues(false);
        rOff.setChartValuesSpacing(DPUtils.dip2px(context, 8));
        rOff.setChartValuesTextSize(DPUtils.sp2px(context, 10));
        rOff.setLineWidth(DPUtils.dip2px(context, 3));
        renderer.addSeriesRenderer(rOff);
        XYSeriesRenderer rOffline = new XYSeriesRenderer();
        rOffline.setColor(context.getResources().getColor(R.color.chart_point_offline));
        rOffline.setPointStyle(PointStyle.CIRCLE);
        rOffline.setFillPoints(true);
        rOffline.setDisplayChartValues(false);
        rOffline.setChartValuesSpacing(DPUtils.dip2px(context, 8));
        rOffline.setChartValuesTextSize(DPUtils.sp2px(context, 10));
        rOffline.setLineWidth(DPUtils.dip2px(context, 3));
        renderer.addSeriesRenderer(rOffline);
        XYSeriesRenderer seriesRendererAll = new XYSeriesRenderer();
        seriesRendererAll.setColor(Color.TRANSPARENT);
        seriesRendererAll.setPointStyle(PointStyle.CIRCLE);
        seriesRendererAll.setFillPoints(true);
        seriesRendererAll.setDisplayChartValues(false);
        seriesRendererAll.setChartValuesSpacing(DPUtils.dip2px(context, 8));
        seriesRendererAll.setChartValuesTextSize(DPUtils.sp2px(context, 10));
        seriesRendererAll.setLineWidth(DPUtils.dip2px(context, 3));
        renderer.addSeriesRenderer(seriesRendererAll);
    }

}
