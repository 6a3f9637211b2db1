// Stand-in for MPAndroidChart (a renderer, not served here): a y axis (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency { RIGHT }
}
