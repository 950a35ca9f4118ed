/*
 * Stand-in for MPAndroidChart 3.x's Entry (not served by any registry here).
 */
package com.github.mikephil.charting.data;

/**
 * One point of a data set, with a payload.
 */
public class Entry {
    private final float x;
    private final float y;
    private final Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
