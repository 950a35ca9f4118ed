/*
 * Stand-in for mcxtzhang SuspensionIndexBar 1.x's SuspensionDecoration (not served by any
 * registry here): only the members this app calls.
 */
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Section titles for a RecyclerView with a LinearLayoutManager: a title bar above the first item
 * of each section (where the suspension tag changes), and a sticky title at the top that the next
 * section's title pushes up. Data item i is adapter position i + header count.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<? extends ISuspensionInterface> datas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private int titleHeight;
    private int colorTitleBg;
    private int colorTitleFont;
    private int headerViewCount;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        return this;
    }

    /**
     * @param titleHeight px
     */
    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        this.colorTitleBg = colorTitleBg;
        return this;
    }

    /**
     * @param titleFontSize px
     */
    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        paint.setTextSize(titleFontSize);
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        this.colorTitleFont = colorTitleFont;
        return this;
    }

    /**
     * Adapter rows before the first data item; they get no title.
     */
    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    /**
     * Whether data item {@code position} opens a section.
     */
    private boolean startsSection(int position) {
        if (position < 0 || position >= datas.size()) {
            return false;
        }
        return position == 0 || !datas.get(position).getSuspensionTag().equals(datas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - headerViewCount;
        outRect.set(0, startsSection(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition() - headerViewCount;
            if (startsSection(position)) {
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - titleHeight, datas.get(position).getSuspensionTag(), child.getPaddingLeft());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int layoutPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int position = layoutPosition - headerViewCount;
        if (position < 0 || position >= datas.size()) {
            return;
        }
        String tag = datas.get(position).getSuspensionTag();
        View child = parent.findViewHolderForLayoutPosition(layoutPosition).itemView;
        int save = c.save();
        // The next section's title pushes this one up.
        if (position + 1 < datas.size() && !tag.equals(datas.get(position + 1).getSuspensionTag())
                && child.getHeight() + child.getTop() < titleHeight) {
            c.translate(0, child.getHeight() + child.getTop() - titleHeight);
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), parent.getPaddingTop(),
                tag, child.getPaddingLeft());
        c.restoreToCount(save);
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag, int textPaddingLeft) {
        paint.setColor(colorTitleBg);
        c.drawRect(left, top, right, top + titleHeight, paint);
        paint.setColor(colorTitleFont);
        paint.getTextBounds(tag, 0, tag.length(), bounds);
        c.drawText(tag, left + textPaddingLeft, top + titleHeight / 2f + bounds.height() / 2f, paint);
    }
}
