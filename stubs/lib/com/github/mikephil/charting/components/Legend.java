// Stand-in for MPAndroidChart (a renderer, not served here): the chart's legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
