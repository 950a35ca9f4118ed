package com.fenravia.gold.jobs.quotes;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** What the quotes and news tests share: list rows on screen, texts in them, a pull to refresh. */
final class QuotesScreens {

    private QuotesScreens() {
    }

    /** The rows a list shows, laid out tall enough for all of them. */
    static List<View> rows(RecyclerView list) {
        int width = list.getWidth() > 0 ? list.getWidth() : 1080;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, width, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; ; i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null || holder.getItemViewType() != list.getAdapter().getItemViewType(0)) {
                return rows;
            }
            rows.add(holder.itemView);
        }
    }

    /**
     * Taps a view and lets the main looper run: ButterKnife's click listener ignores every click
     * until a runnable it posts has run, across screens and tests.
     */
    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The texts of one view in each row. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(text(row, id));
        }
        return texts;
    }

    /**
     * Drags the finger down over the refresh layout and lets go, as a user pulls to refresh. The
     * layout tells its listener when its spinner's animation ends (the spinner view's onAnimationEnd),
     * which Robolectric's animation runner never calls; that one step is handed on here.
     */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // The spinner of an earlier refresh shrinks away first; until then a drag is ignored.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 40; y <= 1200; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y / 4, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 1200, 0));
        ShadowLooper.idleMainLooper();
        if (!layout.isRefreshing()) {
            throw new AssertionError("the pull did not start the refresh");
        }
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
