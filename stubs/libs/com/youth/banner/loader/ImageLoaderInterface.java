/*
 * Stand-in for youth banner 1.4.x's ImageLoaderInterface (not served by any registry here).
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Creates the view of one banner page and loads an image into it.
 *
 * @param <T> page view type
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
