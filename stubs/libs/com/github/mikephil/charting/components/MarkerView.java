/*
 * Stand-in for MPAndroidChart 3.x's MarkerView (not served by any registry here).
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * A layout drawn by the chart at the touched point. Subclasses fill it in
 * {@link #refreshContent(Entry, Highlight)} (calling super last) and may move it with
 * {@link #getOffset()}.
 */
public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /**
     * Updates the content for the touched entry and lays the view out at its wrapped size.
     */
    public void refreshContent(Entry e, Highlight highlight) {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Offset of the view's top-left corner from the touched point, in px.
     */
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }
}
