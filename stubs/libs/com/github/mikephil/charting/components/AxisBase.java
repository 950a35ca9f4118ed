/*
 * Stand-in for MPAndroidChart 3.x's AxisBase (not served by any registry here): range and label
 * formatter.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * An axis: its optional fixed range and the formatter of its labels.
 */
public abstract class AxisBase extends ComponentBase {
    private Float axisMinimum;
    private Float axisMaximum;
    private IAxisValueFormatter valueFormatter;

    /**
     * Fixes the lower end of the axis (otherwise it follows the data).
     */
    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /**
     * Fixes the upper end of the axis (otherwise it follows the data).
     */
    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /**
     * The fixed lower end, or null when it follows the data.
     */
    public Float getAxisMinimum() {
        return axisMinimum;
    }

    /**
     * The fixed upper end, or null when it follows the data.
     */
    public Float getAxisMaximum() {
        return axisMaximum;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
