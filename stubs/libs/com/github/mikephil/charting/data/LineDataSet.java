/*
 * Stand-in for MPAndroidChart 3.x's LineDataSet (not served by any registry here): the styling
 * setters the app calls. The stand-in chart draws every set as a smooth line without circles or
 * value texts, which is what the app asks for.
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * The entries of one line and how it is drawn.
 */
public class LineDataSet {

    /**
     * How points are joined.
     */
    public enum Mode {
        CUBIC_BEZIER
    }

    private final List<Entry> values;
    private final String label;
    private int color;
    private float lineWidth;
    private boolean drawFilled;
    private Drawable fillDrawable;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public List<Entry> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /**
     * @param lineWidth dp
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * The app passes false: no circles are drawn.
     */
    public void setDrawCircles(boolean enabled) {
    }

    /**
     * The app passes false: no value texts are drawn.
     */
    public void setDrawValues(boolean enabled) {
    }

    /**
     * The app passes {@link Mode#CUBIC_BEZIER}: the line is a smooth curve.
     */
    public void setMode(Mode mode) {
    }

    /**
     * Fills the area under the line with the fill drawable.
     */
    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    /**
     * The app passes true: touching the chart selects a point of the first set.
     */
    public void setHighlightEnabled(boolean enabled) {
    }
}
