/*
 * Stand-in for zzhoujay RichText 3.x's RichText (not served by any registry here): only the
 * members this app calls. HTML is rendered with android.text.Html; images show as placeholders.
 */
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Renders an HTML string into a TextView:
 * {@code RichText.fromHtml(html).bind(tag).into(textView)}. A null string shows as empty text.
 */
public class RichText {

    private RichText() {
    }

    /**
     * Same as {@link #fromHtml(String)}.
     */
    public static Builder from(String source) {
        return fromHtml(source);
    }

    public static Builder fromHtml(String source) {
        return new Builder(source);
    }

    /**
     * Nothing is cached on disk here, so there is nothing to prepare.
     */
    public static void initCacheDir(Context context) {
    }

    /**
     * Rendering is synchronous and keeps no per-tag work, so there is nothing to release.
     */
    public static void clear(Object tag) {
    }

    /**
     * One rendering request.
     */
    public static class Builder {
        private final String source;

        Builder(String source) {
            this.source = source;
        }

        /**
         * Groups this rendering under {@code tag} for {@link RichText#clear(Object)}.
         */
        public Builder bind(Object tag) {
            return this;
        }

        /**
         * Renders the HTML into {@code textView}; links become clickable and each image is a
         * grey placeholder box as wide as the view.
         */
        @SuppressWarnings("deprecation")
        public void into(final TextView textView) {
            if (source == null) {
                textView.setText("");
                return;
            }
            Html.ImageGetter placeholder = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String src) {
                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120,
                            textView.getResources().getDisplayMetrics());
                    int width = textView.getWidth() > 0 ? textView.getWidth()
                            : textView.getResources().getDisplayMetrics().widthPixels;
                    Drawable drawable = new ColorDrawable(0xFFEEEEEE);
                    drawable.setBounds(0, 0, width, height);
                    return drawable;
                }
            };
            textView.setText(Html.fromHtml(source, placeholder, null));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
