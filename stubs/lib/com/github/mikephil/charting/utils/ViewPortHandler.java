// Stand-in for MPAndroidChart (a renderer, not served here): the chart's drawing area (nothing is drawn here, so it holds nothing).
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
