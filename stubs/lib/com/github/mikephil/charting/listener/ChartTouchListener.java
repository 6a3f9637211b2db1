// Stand-in for MPAndroidChart (a renderer, not served here): the kinds of touch gesture a chart reports.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {

    public enum ChartGesture { }
}
