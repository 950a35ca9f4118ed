/*
 * Stand-in for youth banner 1.4.x's Transformer (not served by any registry here): only the
 * page transformer this app names.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformers for {@link Banner#setBannerAnimation(Class)}.
 */
public class Transformer {
    /** The plain slide of ViewPager. */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /**
     * Leaves pages as ViewPager places them.
     */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
