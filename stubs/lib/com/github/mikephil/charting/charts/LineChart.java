// Stand-in for MPAndroidChart (a renderer, not served here): the line chart view; it holds data, highlight, marker and listeners and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Keeps its data, one highlight, a marker and a value listener, but draws nothing. highlightValue
 * accepts only an entry whose x equals the highlight's x exactly, taking the first match in list
 * order, whereas MPAndroidChart looks up the closest x. It also calls the marker's refreshContent
 * straight away, whereas the library does that only while drawing markers. Gesture, viewport and
 * style calls do nothing here, so a gesture listener is never called.
 */
public class LineChart extends View {

    private final ComponentBase description = new ComponentBase();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    private LineData data;
    private Highlight highlighted;
    private IMarker marker;
    private OnChartValueSelectedListener selectedListener;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
    }

    public LineData getData() {
        return data;
    }

    public void highlightValue(Highlight high) {
        highlightValue(high, false);
    }

    /**
     * Selects the entry at the highlight's x in its data set, the way a tap on a point does: the
     * marker gets the entry and, when callListener is set, so does the value-selected listener.
     */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry entry = null;
        if (high != null && data != null && high.getDataSetIndex() < data.getDataSets().size()) {
            ILineDataSet set = data.getDataSets().get(high.getDataSetIndex());
            for (int i = 0; i < set.getEntryCount() && entry == null; i++) {
                if (set.getEntryForIndex(i).getX() == high.getX()) {
                    entry = set.getEntryForIndex(i);
                }
            }
        }
        highlighted = entry == null ? null : high;
        if (entry != null && marker != null) {
            marker.refreshContent(entry, high);
        }
        if (callListener && selectedListener != null) {
            if (entry == null) {
                selectedListener.onNothingSelected();
            } else {
                selectedListener.onValueSelected(entry, high);
            }
        }
    }

    public Highlight getHighlighted() {
        return highlighted;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectedListener = listener;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    // Gestures, viewport, animation and look: nothing is drawn or touched, so these change nothing.

    public void setOnChartGestureListener(OnChartGestureListener listener) {
    }

    public void resetTracking() {
    }

    public void notifyDataSetChanged() {
    }

    public void fitScreen() {
    }

    public void setVisibleXRangeMinimum(float minXRange) {
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
    }

    public void moveViewToX(float xValue) {
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
    }

    public void setNoDataText(String text) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setGridBackgroundColor(int color) {
    }

    public void setBorderColor(int color) {
    }
}
