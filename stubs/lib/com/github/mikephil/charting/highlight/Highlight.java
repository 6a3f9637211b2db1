// Stand-in for MPAndroidChart (a renderer, not served here): a selected point: its x, y and data set.
package com.github.mikephil.charting.highlight;

/**
 * The y argument is dropped here, whereas MPAndroidChart keeps it.
 */
public class Highlight {

    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
