/*
 * Stand-in for MPAndroidChart 3.x's LineChart (not served by any registry here): a plain View
 * that draws the LineData it is given as a polyline (no renderer, zoom or animation).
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

import com.github.mikephil.charting.components.AxisBase;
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
 * Line chart. Each data set is drawn as a line through its entries (x across, y up), with the
 * optional fill, circles and value texts of the set. The y range is the left axis' fixed range
 * when set, otherwise the data's. Labels: the left axis shows its bottom, middle and top values;
 * the x axis shows the first, middle and last entry of the first set. Touching selects the
 * nearest entry of the first set and draws the marker there.
 */
public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();

    private LineData data;
    private MarkerView marker;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private Entry highlighted;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridBackgroundPaint = new Paint();

    // Plot area and value ranges of the last draw, used to map touches.
    private float plotLeft;
    private float plotRight;
    private float minX;
    private float maxX;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(dp(10));
        gridBackgroundPaint.setColor(0xFFF0F0F0);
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
     * Whether touching selects a point (and shows the marker).
     */
    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /**
     * Kept only: the stand-in does not pan.
     */
    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    /**
     * Kept only: the stand-in does not zoom.
     */
    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    /**
     * Kept only: the stand-in does not zoom.
     */
    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    /**
     * Paints the plot area light grey behind the lines.
     */
    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
        invalidate();
    }

    /**
     * View drawn at the touched point.
     */
    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /**
     * The stand-in does not animate: the chart is redrawn at once.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private String label(AxisBase axis, float value, boolean integer) {
        if (axis.getValueFormatter() != null) {
            return axis.getValueFormatter().getFormattedValue(value, axis);
        }
        return integer ? String.valueOf(Math.round(value)) : String.format(Locale.US, "%.2f", value);
    }

    private LineDataSet firstSet() {
        return data == null || data.getDataSets().isEmpty() ? null : data.getDataSets().get(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        // Value ranges over every set.
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        minX = Float.MAX_VALUE;
        maxX = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        if (xAxis.getAxisMinimum() != null) {
            minX = xAxis.getAxisMinimum();
        }
        if (xAxis.getAxisMaximum() != null) {
            maxX = xAxis.getAxisMaximum();
        }
        if (axisLeft.getAxisMinimum() != null) {
            minY = axisLeft.getAxisMinimum();
        }
        if (axisLeft.getAxisMaximum() != null) {
            maxY = axisLeft.getAxisMaximum();
        }
        if (maxX == minX) {
            maxX = minX + 1;
        }
        if (maxY == minY) {
            minY -= 1;
            maxY += 1;
        }

        // Plot area: room for the y labels on the left and the x labels above or below.
        float textHeight = textPaint.getTextSize();
        float margin = dp(8);
        boolean xLabelsBelow = xAxis.getPosition() != XAxis.XAxisPosition.TOP
                && xAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        float yLabelWidth = 0;
        if (axisLeft.isEnabled()) {
            yLabelWidth = Math.max(textPaint.measureText(label(axisLeft, minY, false)),
                    textPaint.measureText(label(axisLeft, maxY, false))) + margin;
        }
        plotLeft = getPaddingLeft() + margin + yLabelWidth;
        plotRight = getWidth() - getPaddingRight() - margin;
        float top = getPaddingTop() + margin + (xAxis.isEnabled() && !xLabelsBelow ? textHeight + margin : 0);
        float bottom = getHeight() - getPaddingBottom() - margin - (xAxis.isEnabled() && xLabelsBelow ? textHeight + margin : 0);
        if (plotRight <= plotLeft || bottom <= top) {
            return;
        }

        if (drawGridBackground) {
            canvas.drawRect(plotLeft, top, plotRight, bottom, gridBackgroundPaint);
        }

        // Left axis labels: bottom, middle, top.
        if (axisLeft.isEnabled()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            float x = plotLeft - margin;
            canvas.drawText(label(axisLeft, minY, false), x, bottom, textPaint);
            canvas.drawText(label(axisLeft, (minY + maxY) / 2, false), x, (top + bottom + textHeight) / 2, textPaint);
            canvas.drawText(label(axisLeft, maxY, false), x, top + textHeight, textPaint);
        }

        // X labels: first, middle and last entry of the first set.
        LineDataSet first = firstSet();
        if (xAxis.isEnabled() && first != null && !first.getValues().isEmpty()) {
            List<Entry> values = first.getValues();
            float y = xLabelsBelow ? bottom + margin + textHeight : top - margin;
            int[] indexes = values.size() >= 3 ? new int[]{0, values.size() / 2, values.size() - 1}
                    : values.size() == 2 ? new int[]{0, 1} : new int[]{0};
            for (int i = 0; i < indexes.length; i++) {
                Entry e = values.get(indexes[i]);
                textPaint.setTextAlign(i == 0 ? Paint.Align.LEFT
                        : i == indexes.length - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
                canvas.drawText(label(xAxis, e.getX(), true), toPx(e.getX(), plotLeft, plotRight, minX, maxX), y, textPaint);
            }
        }

        for (LineDataSet set : data.getDataSets()) {
            drawSet(canvas, set, top, bottom, minY, maxY);
        }

        if (highlighted != null && marker != null) {
            float px = toPx(highlighted.getX(), plotLeft, plotRight, minX, maxX);
            float py = bottom - (highlighted.getY() - minY) / (maxY - minY) * (bottom - top);
            marker.refreshContent(highlighted, new Highlight(highlighted.getX(), highlighted.getY(), 0));
            marker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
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

    private static float toPx(float x, float left, float right, float minX, float maxX) {
        return left + (x - minX) / (maxX - minX) * (right - left);
    }

    private void drawSet(Canvas canvas, LineDataSet set, float top, float bottom, float minY, float maxY) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) {
            return;
        }
        boolean smooth = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER
                || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER;
        float[] xs = new float[values.size()];
        float[] ys = new float[values.size()];
        for (int i = 0; i < values.size(); i++) {
            xs[i] = toPx(values.get(i).getX(), plotLeft, plotRight, minX, maxX);
            ys[i] = bottom - (values.get(i).getY() - minY) / (maxY - minY) * (bottom - top);
        }
        Path line = new Path();
        line.moveTo(xs[0], ys[0]);
        for (int i = 1; i < xs.length; i++) {
            if (smooth) {
                // Tangents from the neighbouring points (a Catmull-Rom style curve).
                int before = Math.max(i - 2, 0);
                int after = Math.min(i + 1, xs.length - 1);
                float intensity = 0.2f;
                line.cubicTo(xs[i - 1] + (xs[i] - xs[before]) * intensity, ys[i - 1] + (ys[i] - ys[before]) * intensity,
                        xs[i] - (xs[after] - xs[i - 1]) * intensity, ys[i] - (ys[after] - ys[i - 1]) * intensity,
                        xs[i], ys[i]);
            } else {
                line.lineTo(xs[i], ys[i]);
            }
        }
        float firstX = xs[0];
        float prevX = xs[xs.length - 1];

        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(prevX, bottom);
            fill.lineTo(firstX, bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) plotLeft, (int) top, (int) plotRight, (int) bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                fillPaint.setColor(set.getColor());
                fillPaint.setAlpha(85);
                canvas.drawPath(fill, fillPaint);
            }
        }

        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, linePaint);

        if (set.isDrawCirclesEnabled() || set.isDrawValuesEnabled()) {
            fillPaint.setColor(set.getColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : values) {
                float x = toPx(e.getX(), plotLeft, plotRight, minX, maxX);
                float y = bottom - (e.getY() - minY) / (maxY - minY) * (bottom - top);
                if (set.isDrawCirclesEnabled()) {
                    canvas.drawCircle(x, y, dp(3), fillPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(String.format(Locale.US, "%.2f", e.getY()), x, y - dp(5), textPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LineDataSet set = firstSet();
        if (!touchEnabled || set == null || !set.isHighlightEnabled() || set.getValues().isEmpty()
                || plotRight <= plotLeft) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            Entry nearest = null;
            float best = Float.MAX_VALUE;
            for (Entry e : set.getValues()) {
                float distance = Math.abs(toPx(e.getX(), plotLeft, plotRight, minX, maxX) - event.getX());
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
