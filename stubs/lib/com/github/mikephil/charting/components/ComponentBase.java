// Stand-in for MPAndroidChart (a renderer, not served here): a chart part (description, legend, axis); switching it off draws nothing anyway.
package com.github.mikephil.charting.components;

public class ComponentBase {

    public void setEnabled(boolean enabled) {
    }
}
