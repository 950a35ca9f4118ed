/*
 * Stand-in for youth banner 1.4.x's OnBannerListener (not served by any registry here).
 */
package com.youth.banner.listener;

/**
 * Page click callback of {@link com.youth.banner.Banner}.
 */
public interface OnBannerListener {
    /**
     * @param position 0-based index of the clicked image in the list given to setImages
     */
    void OnBannerClick(int position);
}
