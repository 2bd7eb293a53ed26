/*
 * Draws a horizontal scale of ticks and turns sideways drags into a clamped pixel offset, from
 * which the shown degree value is derived. scrollOffset holds the scroll state: setCurrentDegrees
 * sets it from a value, dragging moves it, and onDraw shifts every tick by it so the current value
 * sits at the centre. The listener hears only changes of whole degrees, not every pixel of
 * movement.
 */
package com.PeldaTro.Love.photoframes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Ruler wheel for a value in degrees between minDegrees and maxDegrees: one tick every degreeStep
 * degrees, pointSpacing pixels apart, the current value in the middle. Dragging sideways turns it
 * and reports each new value to the ScrollingListener.
 */
public class DegreeSeekBar extends View {
    public int minDegrees = -45, maxDegrees = 45, currentDegrees;
    public int pointSpacing = 20, degreeStep = 2;
    /** Pixels the wheel is turned from 0: currentDegrees * pointSpacing / degreeStep. */
    public int scrollOffset;
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int centerTextColor;
    private float lastX;
    private ScrollingListener scrollingListener;

    public interface ScrollingListener {
        void onScroll(int currentDegrees);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setScrollingListener(ScrollingListener listener) {
        scrollingListener = listener;
    }

    public void setCurrentDegrees(int degrees) {
        currentDegrees = degrees;
        scrollOffset = degrees * pointSpacing / degreeStep;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setPointColor(int color) {
        pointPaint.setColor(color);
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int min = minDegrees * pointSpacing / degreeStep, max = maxDegrees * pointSpacing / degreeStep;
            // Dragging left raises the offset and the value. With the defaults, the offset is
            // clamped to -450..450 px, since -45 * 20 / 2 = -450.
            scrollOffset = Math.max(min, Math.min(max, scrollOffset + Math.round(lastX - event.getX())));
            // Converts the offset back to degrees and rounds it: an offset of 31 px gives 31 * 2 /
            // 20 = 3.1, so 3°.
            int degrees = Math.round(scrollOffset * degreeStep / (float) pointSpacing);
            if (degrees != currentDegrees) {
                currentDegrees = degrees;
                if (scrollingListener != null) {
                    scrollingListener.onScroll(degrees);
                }
            }
            invalidate();
        }
        // lastX is updated on every action, including DOWN, so each move's delta is measured from
        // the previous event and a new touch never jumps.
        lastX = event.getX();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f, bottom = getHeight() * 0.8f;
        for (int d = minDegrees; d <= maxDegrees; d += degreeStep) {
            float x = centerX + d * pointSpacing / (float) degreeStep - scrollOffset;
            // Every fifth tick is long: with degreeStep 2, that is each multiple of 10°. Java's
            // signed remainder is 0 for negative multiples too, so -10 also gets a long tick.
            float length = d % (degreeStep * 5) == 0 ? getHeight() * 0.3f : getHeight() * 0.15f;
            canvas.drawRect(x - 1, bottom - length, x + 1, bottom, pointPaint);
        }
        int color = textPaint.getColor();
        textPaint.setColor(centerTextColor);
        canvas.drawText(currentDegrees + "°", centerX, getHeight() * 0.35f, textPaint);
        textPaint.setColor(color);
    }
}
