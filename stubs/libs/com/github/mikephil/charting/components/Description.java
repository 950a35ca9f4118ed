/*
 * Stand-in for MPAndroidChart 3.x's Description (not served by any registry here). The stand-in
 * chart draws no description.
 */
package com.github.mikephil.charting.components;

/**
 * The chart's description label.
 */
public class Description extends ComponentBase {
}
