/*
 * Stand-in for MPAndroidChart 3.x's XAxis (not served by any registry here).
 */
package com.github.mikephil.charting.components;

/**
 * The horizontal axis; the stand-in chart draws its labels below the plot.
 */
public class XAxis extends AxisBase {

    /**
     * Where the labels go.
     */
    public enum XAxisPosition {
        BOTTOM
    }

    /**
     * The app passes {@link XAxisPosition#BOTTOM}, where the labels are drawn.
     */
    public void setPosition(XAxisPosition position) {
    }
}
