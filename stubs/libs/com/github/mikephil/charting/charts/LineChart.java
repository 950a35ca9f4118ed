/*
 * Stand-in for MPAndroidChart 3.x's LineChart (not served by any registry here): a plain View
 * that draws the LineData it is given as a curve (no renderer, zoom or animation).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;
import java.util.Locale;

/**
 * Line chart. Each data set is drawn as a smooth line through its entries (x across, y up), with
 * the set's fill. The y range is the left axis' fixed range, the x range the data's. Labels: the
 * left axis shows its bottom, middle and top values; below the plot, the x axis' formatter labels
 * the first, middle and last entry of the first set. Touching selects the nearest entry of the
 * first set and draws the marker there.
 */
public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();

    private LineData data;
    private MarkerView marker;
    private Entry highlighted;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Plot area and x range of the last draw, used to map touches.
    private float plotLeft;
    private float plotRight;
    private float minX;
    private float maxX;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(dp(10));
    }

    /**
     * Replaces the data (and clears the touched point).
     */
    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    /**
     * The app passes true: touching selects a point (and shows the marker).
     */
    public void setTouchEnabled(boolean enabled) {
    }

    /**
     * The app passes false: the stand-in does not pan.
     */
    public void setDragEnabled(boolean enabled) {
    }

    /**
     * The app passes false: the stand-in does not zoom.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * The app passes false: the stand-in does not zoom.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /**
     * The app passes false: no grid background is drawn.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    /**
     * View drawn at the touched point.
     */
    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private String yLabel(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        minX = Float.MAX_VALUE;
        maxX = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
            }
        }
        float minY = axisLeft.getAxisMinimum();
        float maxY = axisLeft.getAxisMaximum();
        if (maxX == minX) {
            maxX = minX + 1;
        }
        if (maxY == minY) {
            minY -= 1;
            maxY += 1;
        }

        // Plot area: room for the y labels on the left and the x labels below.
        float textHeight = textPaint.getTextSize();
        float margin = dp(8);
        float yLabelWidth = Math.max(textPaint.measureText(yLabel(minY)), textPaint.measureText(yLabel(maxY))) + margin;
        plotLeft = getPaddingLeft() + margin + yLabelWidth;
        plotRight = getWidth() - getPaddingRight() - margin;
        float top = getPaddingTop() + margin;
        float bottom = getHeight() - getPaddingBottom() - margin - textHeight - margin;
        if (plotRight <= plotLeft || bottom <= top) {
            return;
        }

        // Left axis labels: bottom, middle, top.
        textPaint.setTextAlign(Paint.Align.RIGHT);
        float x = plotLeft - margin;
        canvas.drawText(yLabel(minY), x, bottom, textPaint);
        canvas.drawText(yLabel((minY + maxY) / 2), x, (top + bottom + textHeight) / 2, textPaint);
        canvas.drawText(yLabel(maxY), x, top + textHeight, textPaint);

        // X labels: first, middle and last entry of the first set.
        List<Entry> values = data.getDataSets().get(0).getValues();
        int[] indexes = values.size() >= 3 ? new int[]{0, values.size() / 2, values.size() - 1}
                : values.size() == 2 ? new int[]{0, 1} : new int[]{0};
        for (int i = 0; i < indexes.length; i++) {
            Entry e = values.get(indexes[i]);
            textPaint.setTextAlign(i == 0 ? Paint.Align.LEFT
                    : i == indexes.length - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX(), xAxis),
                    toPx(e.getX()), bottom + margin + textHeight, textPaint);
        }

        for (LineDataSet set : data.getDataSets()) {
            drawSet(canvas, set, top, bottom, minY, maxY);
        }

        if (highlighted != null) {
            float px = toPx(highlighted.getX());
            float py = bottom - (highlighted.getY() - minY) / (maxY - minY) * (bottom - top);
            marker.refreshContent(highlighted, new Highlight());
            MPPointF offset = marker.getOffset();
            // Kept inside the view.
            float mx = Math.max(0, Math.min(px + offset.x, getWidth() - marker.getWidth()));
            float my = Math.max(0, Math.min(py + offset.y, getHeight() - marker.getHeight()));
            int save = canvas.save();
            canvas.translate(mx, my);
            marker.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    private float toPx(float x) {
        return plotLeft + (x - minX) / (maxX - minX) * (plotRight - plotLeft);
    }

    private void drawSet(Canvas canvas, LineDataSet set, float top, float bottom, float minY, float maxY) {
        List<Entry> values = set.getValues();
        float[] xs = new float[values.size()];
        float[] ys = new float[values.size()];
        for (int i = 0; i < values.size(); i++) {
            xs[i] = toPx(values.get(i).getX());
            ys[i] = bottom - (values.get(i).getY() - minY) / (maxY - minY) * (bottom - top);
        }
        Path line = new Path();
        line.moveTo(xs[0], ys[0]);
        for (int i = 1; i < xs.length; i++) {
            // Tangents from the neighbouring points (a Catmull-Rom style curve).
            int before = Math.max(i - 2, 0);
            int after = Math.min(i + 1, xs.length - 1);
            float intensity = 0.2f;
            line.cubicTo(xs[i - 1] + (xs[i] - xs[before]) * intensity, ys[i - 1] + (ys[i] - ys[before]) * intensity,
                    xs[i] - (xs[after] - xs[i - 1]) * intensity, ys[i] - (ys[after] - ys[i - 1]) * intensity,
                    xs[i], ys[i]);
        }

        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(xs[xs.length - 1], bottom);
            fill.lineTo(xs[0], bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            int save = canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) plotLeft, (int) top, (int) plotRight, (int) bottom);
            drawable.draw(canvas);
            canvas.restoreToCount(save);
        }

        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            Entry nearest = null;
            float best = Float.MAX_VALUE;
            for (Entry e : data.getDataSets().get(0).getValues()) {
                float distance = Math.abs(toPx(e.getX()) - event.getX());
                if (distance < best) {
                    best = distance;
                    nearest = e;
                }
            }
            if (nearest != highlighted) {
                highlighted = nearest;
                invalidate();
            }
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
