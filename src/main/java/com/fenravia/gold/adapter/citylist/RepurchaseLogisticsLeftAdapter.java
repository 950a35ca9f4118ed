package com.fenravia.gold.adapter.citylist;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.RepurchaseLogisticsListBean;

import java.util.List;

/**
 * Left column of the logistics route: one timeline row (a dot on a vertical line) per route
 * entry, beside RepurchaseLogisticsAdapter's rows. It shares that adapter's list. Row 0, the
 * newest entry, has a colorPrimary dot and no line above it; the row at size - 1 has no line
 * below it. Rows are ROW_HEIGHT_DP high, built in code.
 */
public class RepurchaseLogisticsLeftAdapter extends RecyclerView.Adapter<RepurchaseLogisticsLeftAdapter.Holder> {

    /**
     * Height of one row. The right-hand rows (item_repurchase_logistics) wrap their text instead,
     * so the two columns line up only while a right-hand row is about this high.
     */
    private static final int ROW_HEIGHT_DP = 70;
    private static final int DOT_SIZE_DP = 10;
    /**
     * Distance from the top of the row to the dot's centre, level with the first text line.
     */
    private static final int DOT_CENTER_DP = 16;
    private static final int LINE_WIDTH_DP = 1;

    private final List<RepurchaseLogisticsListBean.RouteResponseBean.ListBean> mData;
    private int size;

    public RepurchaseLogisticsLeftAdapter(List<RepurchaseLogisticsListBean.RouteResponseBean.ListBean> data) {
        mData = data;
    }

    /**
     * The number of route entries; the row at size - 1 ends the line. Rebinds every row.
     */
    public void setSize(int size) {
        this.size = size;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, ROW_HEIGHT_DP)));

        int lineColor = ContextCompat.getColor(context, R.color.color_999999);
        View lineTop = new View(context);
        lineTop.setBackgroundColor(lineColor);
        FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(dp(context, LINE_WIDTH_DP), dp(context, DOT_CENTER_DP));
        topParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        row.addView(lineTop, topParams);

        View lineBottom = new View(context);
        lineBottom.setBackgroundColor(lineColor);
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(dp(context, LINE_WIDTH_DP), ViewGroup.LayoutParams.MATCH_PARENT);
        bottomParams.gravity = Gravity.CENTER_HORIZONTAL;
        bottomParams.topMargin = dp(context, DOT_CENTER_DP);
        row.addView(lineBottom, bottomParams);

        View dot = new View(context);
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dp(context, DOT_SIZE_DP), dp(context, DOT_SIZE_DP));
        dotParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        dotParams.topMargin = dp(context, DOT_CENTER_DP) - dp(context, DOT_SIZE_DP) / 2;
        row.addView(dot, dotParams);

        return new Holder(row, dot, lineTop, lineBottom);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Context context = holder.itemView.getContext();
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(context, position == 0 ? R.color.colorPrimary : R.color.color_999999));
        holder.dot.setBackground(circle);
        holder.lineTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.lineBottom.setVisibility(position == size - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final View dot;
        final View lineTop;
        final View lineBottom;

        Holder(View itemView, View dot, View lineTop, View lineBottom) {
            super(itemView);
            this.dot = dot;
            this.lineTop = lineTop;
            this.lineBottom = lineBottom;
        }
    }
}
