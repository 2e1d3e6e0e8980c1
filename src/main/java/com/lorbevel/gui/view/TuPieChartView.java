/*
 * Draws a pie chart centred in the view's padded area: first a disc in the background colour, then
 * one wedge per added item whose angle is that item's share of the sum of non-negative values.
 * Both public setters store state and call invalidate. onDraw then recomputes the geometry and
 * angles from the item list on every pass. It shares one Paint whose colour is reset before each
 * shape.
 */
package com.lorbevel.gui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Pie chart: one slice per item, sized by its share of all values, drawn over a background disc. */
public class TuPieChartView extends View {

    /**
     * Immutable slice record; its value is read only in onDraw, where a negative value counts as
     * zero.
     */
    public static class PieItem {
        private final String label;
        private final long value;
        private final int color;

        public PieItem(String label, long value, int color) {
            this.label = label;
            this.value = value;
            this.color = color;
        }
    }

    private final List<PieItem> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Stays 0 until setBackGroundColor is called, and 0 as an ARGB int is fully transparent, so
     * the disc is invisible by default.
     */
    private int backGroundColor;

    public TuPieChartView(Context context) {
        super(context);
    }

    public TuPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuPieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackGroundColor(int color) {
        backGroundColor = color;
        invalidate();
    }

    public void addItem(PieItem item) {
        items.add(item);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Side of the largest square that fits the content area; when padding leaves no room it is
        // zero or negative and nothing is drawn.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // Centres the square along the longer axis: a 200x100 content area with no padding gives
        // size 100, left 50 and top 0.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        paint.setColor(backGroundColor);
        canvas.drawOval(bounds, paint);
        long total = 0;
        for (PieItem item : items) {
            total += Math.max(0, item.value);
        }
        // With no items, or only zero or negative values, just the background disc shows, and this
        // also keeps the division below from using a zero total.
        if (total <= 0) {
            return;
        }
        // Starts at twelve o'clock, and Android arcs sweep clockwise, so values 1 and 3 give total
        // 4 and wedges of 90 and 270 degrees, the second ending back at the top.
        float start = -90f;
        for (PieItem item : items) {
            float sweep = 360f * Math.max(0, item.value) / total;
            paint.setColor(item.color);
            canvas.drawArc(bounds, start, sweep, true, paint);
            start += sweep;
        }
    }
}
