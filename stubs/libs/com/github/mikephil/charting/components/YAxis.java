/*
 * Stand-in for MPAndroidChart 3.x's YAxis (not served by any registry here).
 */
package com.github.mikephil.charting.components;

/**
 * A vertical axis. The stand-in chart draws the left one's labels; the right one is not drawn.
 */
public class YAxis extends AxisBase {
}
