/*
 * Stand-in for hongyang flowlayout-lib 1.x's TagFlowLayout (not served by any registry here):
 * only the members this app calls.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Flow of tags from a {@link TagAdapter}. A tap on a tag is reported to the click listener.
 */
public class TagFlowLayout extends FlowLayout {

    /**
     * Tag click callback.
     */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read at tap time, so it may be set after {@link #setAdapter(TagAdapter)}.
     */
    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Replaces every tag with the adapter's views.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View view = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClickListener.onTagClick(view, position, TagFlowLayout.this);
                }
            });
            addView(view);
        }
    }
}
