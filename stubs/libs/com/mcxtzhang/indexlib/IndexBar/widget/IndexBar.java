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
import java.util.List;

/**
 * Vertical side bar of index letters: the tags found in the source data, in order. Touching a
 * letter shows it in the hint TextView and scrolls the list to the first item with that tag
 * (plus the header count); lifting the finger hides the hint.
 */
public class IndexBar extends View {

    private final IndexBarDataHelper dataHelper = new IndexBarDataHelper();
    private final List<String> indexDatas = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private int headerViewCount;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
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
     * The app passes true: the letters are the tags of the source data.
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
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
     * and tag here, and the letters are rebuilt.
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        dataHelper.convert(sourceDatas);
        dataHelper.fillIndexTag(sourceDatas);
        indexDatas.clear();
        dataHelper.getSortedIndexDatas(sourceDatas, indexDatas);
        return this;
    }

    public IndexBarDataHelper getDataHelper() {
        return dataHelper;
    }

    private float gapHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexDatas.size();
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
            case MotionEvent.ACTION_MOVE:
                onIndexTouched(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedShowTextView.setVisibility(View.GONE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onIndexTouched(float y) {
        if (indexDatas.isEmpty()) {
            return;
        }
        int index = (int) ((y - getPaddingTop()) / gapHeight());
        String tag = indexDatas.get(Math.max(0, Math.min(index, indexDatas.size() - 1)));
        pressedShowTextView.setVisibility(View.VISIBLE);
        pressedShowTextView.setText(tag);
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (tag.equals(sourceDatas.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                break;
            }
        }
    }
}
