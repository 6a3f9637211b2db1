// Stand-in for MPAndroidChart (a renderer, not served here): the marker shown at a selected point.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

    void refreshContent(Entry e, Highlight highlight);

    MPPointF getOffset();
}
