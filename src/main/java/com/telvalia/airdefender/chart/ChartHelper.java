/*
 * Builds a self-contained line chart view from fixed sample data. setupDataset supplies one series
 * of four points, and setupRenderer supplies axis ranges, month text labels, sizes converted from
 * dp and sp, and colours from resources. makeChartView joins the two through ChartFactory, so the
 * single series renderer styles the single series.
 */
package com.telvalia.airdefender.chart;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import com.telvalia.airdefender.R;
import com.telvalia.airdefender.utils.DPUtils;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ChartHelper {

    /**
     * Needs a Context for resources and density conversion; each call builds a new dataset,
     * renderer and view, so no state is shared between calls.
     */
    public static View makeChartView(Context context) {
        XYMultipleSeriesDataset mDataset = setupDataset();
        XYMultipleSeriesRenderer mRenderer = setupRenderer(context);

        GraphicalView view = ChartFactory.getLineChartView(context, mDataset, mRenderer);
        view.setBackgroundColor(context.getResources().getColor(R.color.chart_bg));
        return view;
    }

    /**
     * The four points lie at x 1 to 4 with y between 4 and 7, inside the Y range of 0 to 15 that
     * the renderer sets.
     */
    private static XYMultipleSeriesDataset setupDataset() {
        XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
        XYSeries series = new XYSeries("第一条线");
        series.add(1, 6);
        series.add(2, 5);
        series.add(3, 7);
        series.add(4, 4);
        mDataset.addSeries(series);
        return mDataset;
    }

    private static XYMultipleSeriesRenderer setupRenderer(Context context) {
        XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
        mRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
        mRenderer.setXTitle("时间");
        mRenderer.setYTitle("AQI");
        mRenderer.setAxisTitleTextSize(DPUtils.sp2px(context, 13));
        mRenderer.setLabelsTextSize(DPUtils.sp2px(context, 10));
        mRenderer.setLegendTextSize(DPUtils.sp2px(context, 8));
        mRenderer.setFitLegend(true);
        mRenderer.setPointSize(DPUtils.dip2px(context, 5));
        // Y runs from 0 to 15 with about 10 labels, and the X maximum of 5 leaves one unit to the
        // right of the last point at x=4.
        mRenderer.setYAxisMin(0);
        mRenderer.setYAxisMax(15);
        mRenderer.setYLabels(10);
        mRenderer.setXAxisMax(5);
        mRenderer.setShowCustomTextGrid(true);
        mRenderer.setShowGrid(true);
        mRenderer.setShowGridX(true);
        mRenderer.setShowGridY(true);
        // Text labels sit at the same x values as the data points; setting the numeric X label
        // count to 0 below leaves only these labels on the axis.
        mRenderer.addXTextLabel(1, "1月");
        mRenderer.addXTextLabel(2, "2月");
        mRenderer.addXTextLabel(3, "3月");
        mRenderer.addXTextLabel(4, "4月");
        mRenderer.setXLabels(0);
        // Margins are passed in the order top, left, bottom, right, and the larger bottom value
        // leaves room for the X title and labels.
        int top = DPUtils.dip2px(context, 10);
        int left = DPUtils.dip2px(context, 30);
        int bottom = DPUtils.dip2px(context, 35);
        int right = DPUtils.dip2px(context, 10);
        int[] margins = new int[] {top, left, bottom, right};
        mRenderer.setMargins(margins);
        mRenderer.setYLabelsPadding(DPUtils.dip2px(context, 3));
        XYSeriesRenderer r = new XYSeriesRenderer();
        r.setColor(context.getResources().getColor(R.color.chart_point_off));
        r.setPointStyle(PointStyle.CIRCLE);
        r.setFillPoints(true);
        r.setDisplayChartValues(true);
        r.setChartValuesSpacing(DPUtils.dip2px(context, 8));
        r.setChartValuesTextSize(DPUtils.sp2px(context, 10));
        r.setLineWidth(DPUtils.dip2px(context, 3));
        mRenderer.addSeriesRenderer(r);
        mRenderer.setAxesColor(context.getResources().getColor(R.color.chart_axes));
        mRenderer.setGridColor(context.getResources().getColor(R.color.chart_axes));
        // Dragging moves the chart horizontally only, and zooming is off on both axes.
        mRenderer.setPanEnabled(true, false);
        mRenderer.setZoomEnabled(false, false);
        mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        mRenderer.setXLabelsAlign(Paint.Align.CENTER);
        mRenderer.setApplyBackgroundColor(true);
        mRenderer.setBackgroundColor(context.getResources().getColor(R.color.chart_bg));
        mRenderer.setMarginsColor(context.getResources().getColor(R.color.chart_bg));
        return mRenderer;
    }
}
