/*
 * Stand-in for MPAndroidChart 3.x's ComponentBase (not served by any registry here).
 */
package com.github.mikephil.charting.components;

/**
 * A part of the chart. The app switches off the description, the legend and the right axis,
 * which the stand-in chart does not draw; the x axis and the left axis are always drawn.
 */
public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }
}
