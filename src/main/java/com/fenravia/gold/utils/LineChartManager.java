package com.fenravia.gold.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

import com.fenravia.gold.m_model.LineDiagramBean;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Drives the quotes screen's price line chart. The constructor styles the chart once (no legend,
 * description, right axis, drag or zoom; time labels below). showLineChart replaces the plotted
 * points each time it is called: one point per list entry in list order, x being the index and y
 * the price, with each point's time kept as the x label and in the touch marker.
 */
public class LineChartManager {

    private final LineChart lineChart;
    /**
     * The points shown now; the x labels read their times.
     */
    private List<LineDiagramBean.SellPriceBean> points = new ArrayList<>();
    private LineDataSet lineDataSet;

    public LineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = Math.round(value);
                return index >= 0 && index < points.size() && points.get(index).getTime() != null
                        ? points.get(index).getTime() : "";
            }
        });
    }

    /**
     * Plots the prices of list as one line named label in color, with the y axis fixed to
     * min..max. The previous line is replaced, not extended.
     */
    public void showLineChart(LineChart chart, List<LineDiagramBean.SellPriceBean> list, String label,
                              int color, float min, float max) {
        points = new ArrayList<>(list);
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            LineDiagramBean.SellPriceBean point = points.get(i);
            entries.add(new Entry(i, (float) point.getSellPrice(), point.getTime()));
        }
        lineDataSet = new LineDataSet(entries, label);
        lineDataSet.setColor(color);
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setHighlightEnabled(true);

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setAxisMinimum(min);
        axisLeft.setAxisMaximum(max);
        chart.setData(new LineData(lineDataSet));
    }

    /**
     * Fills the area under the line shown now with drawable (e.g. a fading gradient).
     */
    public void setChartFillDrawable(Drawable drawable) {
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(drawable);
        lineChart.invalidate();
    }

    /**
     * Shows a marker with the time and price of the touched point.
     */
    public void setMarkerView(Context context) {
        lineChart.setMarker(new PriceMarkerView(context));
    }

    /**
     * Small dark label above the touched point: its time, then its price with two decimals.
     * Built on the platform's one-TextView list item layout, restyled here.
     */
    private static class PriceMarkerView extends MarkerView {

        private final TextView textView;

        PriceMarkerView(Context context) {
            super(context, android.R.layout.simple_list_item_1);
            textView = (TextView) findViewById(android.R.id.text1);
            int padding = dp(context, 6);
            textView.setMinHeight(0);
            textView.setMinimumHeight(0);
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            textView.setTextColor(Color.WHITE);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC333333);
            background.setCornerRadius(dp(context, 4));
            textView.setBackground(background);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            Object time = e.getData();
            String price = String.format(Locale.CHINA, "%.2f", e.getY());
            textView.setText(time == null ? price : time + "\n" + price);
            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Centred above the point.
            return new MPPointF(-getWidth() / 2f, -getHeight() - dp(getContext(), 6));
        }

        private static int dp(Context context, int dp) {
            return Math.round(dp * context.getResources().getDisplayMetrics().density);
        }
    }
}
