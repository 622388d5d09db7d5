/*
 * Stand-in for MPAndroidChart (JitPack only, not served here; see README): a plain View that keeps
 * its data, legend, axes and marker, draws each bar as a filled rectangle in its series' colour
 * with the axis labels and the legend, and selects the bar under a tap.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

public class BarChart extends View {

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;
    private BarEntry selected;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Zoom, bar shadows and a grid background are not offered by this stand-in. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public Legend getLegend() {
        return legend;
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

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Here this only redraws. The library's notifyDataSetChanged also recalculates the axis ranges
     * and the chart offsets from the data.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * Moves every entry's x to the centre of its bar. Group i starts at fromX + i x group width;
     * inside it, after groupSpace / 2, each series takes bar width + barSpace in turn.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float groupWidth = data.getGroupWidth(groupSpace, barSpace);
        float barWidth = data.getBarWidth();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                set.getEntryForIndex(i).setX(fromX + i * groupWidth + groupSpace / 2
                        + s * (barWidth + barSpace) + barSpace / 2 + barWidth / 2);
            }
        }
        invalidate();
    }

    /** The visible x range is the x axis's, from its minimum to its maximum. */
    public float getLowestVisibleX() {
        return xAxis.getAxisMinimum();
    }

    public float getHighestVisibleX() {
        return xAxis.getAxisMaximum();
    }

    public void getBarBounds(BarEntry e, RectF outputRect) {
        float half = data.getBarWidth() / 2;
        // Here a bar runs down to the left axis minimum. The library draws a positive bar down to
        // zero, so the two differ whenever that minimum is not 0.
        outputRect.set(pixelX(e.getX() - half), pixelY(e.getY()), pixelX(e.getX() + half), pixelY(axisLeft.getAxisMinimum()));
    }

    /** The top centre of the entry's bar, in pixels. Values are drawn on the left axis alone. */
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        return MPPointF.getInstance(pixelX(e.getX()), pixelY(e.getY()));
    }

    private float pixelX(float x) {
        float low = getLowestVisibleX();
        return getWidth() * (x - low) / (getHighestVisibleX() - low);
    }

    private float topY() {
        float bottom = axisLeft.getAxisMinimum();
        return bottom + (data.getYMax() - bottom) * (1 + axisLeft.getSpaceTop() / 100f);
    }

    private float pixelY(float y) {
        float bottom = axisLeft.getAxisMinimum();
        float top = topY();
        return getHeight() * (top - y) / (top - bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        RectF bar = new RectF();
        paint.setTextSize(legend.getTextSize() * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                getBarBounds(e, bar);
                paint.setColor(set.getColor(i));
                canvas.drawRect(bar, paint);
                if (data.getValueFormatter() != null) {
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(data.getValueFormatter().getFormattedValue(e.getY(), null), bar.centerX(), bar.top, paint);
                }
            }
        }
        paint.setColor(Color.DKGRAY);
        float step = xAxis.getGranularity();
        float shift = xAxis.isCenterAxisLabelsEnabled() ? step / 2 : 0;
        for (float x = (float) Math.ceil(getLowestVisibleX()); x < getHighestVisibleX(); x += step) {
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x, xAxis), pixelX(x + shift), getHeight(), paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        float bottom = axisLeft.getAxisMinimum();
        float top = topY();
        for (int k = 0; k <= 4; k++) {
            float y = bottom + (top - bottom) * k / 4;
            float py = getHeight() * (4 - k) / 4f;
            canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(y, axisLeft), 0, py, paint);
            if (axisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(0, py, getWidth(), py, paint);
            }
        }
        drawLegend(canvas);
        if (selected != null && marker != null) {
            MPPointF point = getPosition(selected, YAxis.AxisDependency.LEFT);
            marker.draw(canvas, point.x, point.y);
        }
    }

    /** One line a series at the top right: a square of its colour, then its label. */
    private void drawLegend(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float line = paint.getTextSize();
        float right = getWidth() - legend.getXOffset() * density;
        float y = legend.getYOffset() * density;
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            y += line;
            paint.setColor(Color.DKGRAY);
            canvas.drawText(set.getLabel(), right - line * 1.5f, y, paint);
            paint.setColor(set.getColor(0));
            canvas.drawRect(right - line, y - line * 0.8f, right, y, paint);
            y += legend.getYEntrySpace() * density;
        }
    }

    /** A tap selects the bar under it, or nothing. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Here any ACTION_UP selects, and only when it falls inside a bar's rectangle. The library
        // highlights on a single tap, choosing the entry nearest on x, so a tap above a short bar
        // can still select that bar.
        if (event.getAction() == MotionEvent.ACTION_UP && data != null) {
            select(event.getX(), event.getY());
        }
        return true;
    }

    private void select(float x, float y) {
        selected = null;
        Highlight highlight = null;
        RectF bar = new RectF();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                getBarBounds(set.getEntryForIndex(i), bar);
                if (bar.contains(x, y)) {
                    selected = set.getEntryForIndex(i);
                    highlight = new Highlight(selected.getX(), s);
                }
            }
        }
        if (selected != null && marker != null) {
            marker.refreshContent(selected, highlight);
        }
        if (selectionListener != null) {
            if (selected != null) {
                selectionListener.onValueSelected(selected, highlight);
            } else {
                selectionListener.onNothingSelected();
            }
        }
        invalidate();
    }
}
