/*
 * Draws a two-thumb range bar from 1 to 100 and turns touches into a new range. Values and screen
 * positions convert both ways over a track that is inset by the thumb radius at both ends.
 * ACTION_DOWN picks which thumb the whole gesture moves. Every touch event after that moves the
 * chosen thumb, tells the listener, and redraws.
 */
package com.ixvera.partypark.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.partypark.R;

/**
 * A bar with two thumbs choosing a range from 1 to 100 (the age range), each value shown above
 * its thumb. The listener hears every change while a thumb is dragged.
 */
public class RangeSeekBar01 extends View {
    private static final float MIN = 1;
    private static final float MAX = 100;

    public interface OnRangeChangedListener {
        void onRangeChanged(float leftValue, float rightValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    /**
     * The invariant is left <= right, both within MIN..MAX; onTouchEvent keeps it by clamping each
     * thumb against the other.
     */
    private float left = MIN;
    private float right = MAX;
    /**
     * Fixed on ACTION_DOWN and kept until the next down, so a thumb cannot swap roles mid-drag.
     */
    private boolean draggingLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar01(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = ScreenUtils.dip2px(context, 10);
        paint.setTextSize(ScreenUtils.dip2px(context, 12));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Two thumb radii for the thumb, plus two text sizes for the label above it, plus the
        // vertical padding.
        int height = (int) (thumbRadius * 2 + paint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * The track is inset by thumbRadius so a thumb at either end stays inside the view.
     */
    private float start() {
        return getPaddingLeft() + thumbRadius;
    }

    private float end() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(float value) {
        // Width 200, no padding, radius 10: start 10, end 190, and value 50.5 maps to 10 + 180 *
        // 49.5 / 99 = 100.
        return start() + (end() - start()) * (value - MIN) / (MAX - MIN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Thumbs sit on the bottom row, leaving the text room above them.
        float y = getHeight() - getPaddingBottom() - thumbRadius;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_C2C2C2));
        canvas.drawLine(start(), y, end(), y, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        canvas.drawLine(xOf(left), y, xOf(right), y, paint);
        for (float value : new float[]{left, right}) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(xOf(value), y, thumbRadius, paint);
            // The label drops the fraction, so 37.8 shows as 37.
            canvas.drawText(String.valueOf((int) value), xOf(value), y - thumbRadius - paint.getTextSize() / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The inverse of xOf, clamped, so a touch past either end gives MIN or MAX.
        float value = MIN + (event.getX() - start()) / (end() - start()) * (MAX - MIN);
        value = Math.max(MIN, Math.min(MAX, value));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stacked thumbs: a touch below them or both at MAX takes the left thumb, otherwise
            // the right; this way both stacked at MAX can still move down. Apart, the nearer thumb
            // wins, and a tie goes to the left.
            draggingLeft = left == right ? value < left || left == MAX
                    : Math.abs(value - left) <= Math.abs(value - right);
            // Keeps a scrolling parent from taking over a horizontal drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (draggingLeft) {
            // The left thumb stops at the right one rather than passing it.
            left = Math.min(value, right);
        } else {
            right = Math.max(value, left);
        }
        if (listener != null) {
            // Fires on every event of the gesture, down and up included, not just on release.
            listener.onRangeChanged(left, right);
        }
        invalidate();
        // Consuming ACTION_DOWN is what brings the later move and up events here.
        return true;
    }
}
