/*
 * Stand-in for MPAndroidChart 3.x's IAxisValueFormatter (not served by any registry here).
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns an axis value (for the x axis, the entry's x) into its label.
 */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
