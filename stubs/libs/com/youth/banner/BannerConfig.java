/*
 * Stand-in for youth banner 1.4.x's BannerConfig (not served by any registry here): the
 * indicator style and gravity constants this app passes to Banner.
 */
package com.youth.banner;

/**
 * Values for {@link Banner#setBannerStyle(int)} and {@link Banner#setIndicatorGravity(int)}.
 */
public class BannerConfig {
    /** A row of dots, one per page. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: centre. */
    public static final int CENTER = 6;
}
