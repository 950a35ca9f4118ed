package com.fenravia.gold.utils;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading with Glide into an ImageView, using the view's own context. The url may be a web
 * address or a local file path; a null or empty url shows the placeholder (or nothing).
 */
public class GlideUtils {

    private GlideUtils() {
    }

    public static void displayEspImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }

    /**
     * Shows placeholderRes while loading and when the url is empty or fails.
     */
    public static void displayEspImage(String url, ImageView imageView, @DrawableRes int placeholderRes) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(placeholderRes)
                        .error(placeholderRes)
                        .fallback(placeholderRes))
                .into(imageView);
    }

    /**
     * The image cropped to a circle (e.g. an avatar).
     */
    public static void displayCircle(String url, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }
}
