/*
 * Stand-in for mcxtzhang SuspensionIndexBar 1.x's IndexBar (not served by any registry here):
 * only the members this app calls.
 */
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical side bar of index letters. Touching a letter shows it in the hint TextView and scrolls
 * the list to the first item with that tag (plus the header count); lifting the finger hides the
 * hint.
 * <p>
 * The letters are A-Z and "#", or, with {@link #setNeedRealIndex(boolean)}, the tags found in
 * the source data, in order.
 */
public class IndexBar extends View {

    private static final String[] DEFAULT_INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private static final int PRESS_BACKGROUND = 0x39000000;

    private final IndexBarDataHelper dataHelper = new IndexBarDataHelper();
    private final List<String> indexDatas = new ArrayList<>(Arrays.asList(DEFAULT_INDEX));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean needRealIndex;
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private int headerViewCount;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The view that shows the touched letter.
     */
    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        this.pressedShowTextView = pressedShowTextView;
        return this;
    }

    /**
     * true: the letters are the tags of the source data instead of A-Z and "#".
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        if (needRealIndex) {
            indexDatas.clear();
        }
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /**
     * Adapter rows before the first source item.
     */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    /**
     * The items in adapter order (after the header rows). Items that need pinyin get their pinyin
     * and tag here; the letters are rebuilt when the real index is used.
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        dataHelper.convert(sourceDatas);
        dataHelper.fillIndexTag(sourceDatas);
        if (needRealIndex) {
            indexDatas.clear();
            dataHelper.getSortedIndexDatas(sourceDatas, indexDatas);
            requestLayout();
        }
        return this;
    }

    public IndexBarDataHelper getDataHelper() {
        return dataHelper;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String index : indexDatas) {
            textWidth = Math.max(textWidth, paint.measureText(index));
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil((metrics.descent - metrics.ascent) * indexDatas.size())
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float gapHeight() {
        return indexDatas.isEmpty() ? 0
                : (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexDatas.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = gapHeight();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < indexDatas.size(); i++) {
            float baseline = getPaddingTop() + gap * i + gap / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(indexDatas.get(i), x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(PRESS_BACKGROUND);
                onIndexTouched(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                onIndexTouched(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundResource(android.R.color.transparent);
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(View.GONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onIndexTouched(float y) {
        float gap = gapHeight();
        if (indexDatas.isEmpty() || gap <= 0) {
            return;
        }
        int index = (int) ((y - getPaddingTop()) / gap);
        index = Math.max(0, Math.min(index, indexDatas.size() - 1));
        String tag = indexDatas.get(index);
        if (pressedShowTextView != null) {
            pressedShowTextView.setVisibility(View.VISIBLE);
            pressedShowTextView.setText(tag);
        }
        if (layoutManager != null && sourceDatas != null) {
            for (int i = 0; i < sourceDatas.size(); i++) {
                if (tag.equals(sourceDatas.get(i).getBaseIndexTag())) {
                    layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                    break;
                }
            }
        }
    }
}
