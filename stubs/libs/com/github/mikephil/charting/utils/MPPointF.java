/*
 * Stand-in for MPAndroidChart 3.x's MPPointF (not served by any registry here).
 */
package com.github.mikephil.charting.utils;

/**
 * A point in px (used as the marker's offset from the touched point).
 */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
