/*
 * Stand-in for MPAndroidChart 3.x's Highlight (not served by any registry here).
 */
package com.github.mikephil.charting.highlight;

/**
 * The touched point, handed to the marker; the app reads nothing from it.
 */
public class Highlight {
}
