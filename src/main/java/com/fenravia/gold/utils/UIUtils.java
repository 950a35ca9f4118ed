package com.fenravia.gold.utils;

import android.util.DisplayMetrics;

import com.fenravia.gold.MyApplication;

/**
 * Screen and unit helpers on the application context's display metrics.
 */
public class UIUtils {

    private UIUtils() {
    }

    private static DisplayMetrics getDisplayMetrics() {
        return MyApplication.getContext().getResources().getDisplayMetrics();
    }

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dp2px(float dp) {
        return (int) (dp * getDisplayMetrics().density + 0.5f);
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }
}
