/*
 * Stand-in for hongyang flowlayout-lib 1.x's TagFlowLayout (not served by any registry here):
 * only the members this app calls, with single selection.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Flow of tags from a {@link TagAdapter}. Each tag sits in a checkable container whose checked
 * state the tag view shares (so selectors with state_checked work). A tap checks the tag and
 * unchecks the one checked before; tapping the checked tag unchecks it. Then the click listener
 * is told.
 */
public class TagFlowLayout extends FlowLayout {

    /**
     * Tag click callback.
     */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Replaces every tag with the adapter's views, none checked.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagView = new TagView(getContext());
            // The container takes the tag's margins; the tag fills it and mirrors its state.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            tagView.setLayoutParams(params instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) params)
                    : generateDefaultLayoutParams());
            view.setDuplicateParentStateEnabled(true);
            view.setClickable(false);
            tagView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(tagView, position);
                }
            });
            addView(tagView);
        }
    }

    private void onTagTapped(TagView tagView, int position) {
        boolean check = !tagView.isChecked();
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setChecked(false);
        }
        tagView.setChecked(check);
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tagView.getChildAt(0), position, this);
        }
    }

    /**
     * Checkable container of one tag.
     */
    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(states, CHECKED_STATE_SET);
            }
            return states;
        }
    }
}
