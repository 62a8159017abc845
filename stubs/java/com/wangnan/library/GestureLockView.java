// Stands in for GestureLockView (com.wangnan.library): a 3x3 grid of dots joined by a finger; reports them row by row as digits 0-8.
package com.wangnan.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wangnan.library.listener.OnGestureLockListener;

public class GestureLockView extends View {

    private static final int DOT_COLOR = 0xFFCCCCCC;
    private static final int DRAWN_COLOR = 0xFFFF6F8E;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final StringBuilder drawn = new StringBuilder();
    private OnGestureLockListener listener;
    private float fingerX;
    private float fingerY;
    private boolean touching;

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setGestureLockListener(OnGestureLockListener listener) {
        this.listener = listener;
    }

    /** Wipes the drawn dots. */
    public void clearView() {
        drawn.setLength(0);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.min(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int dot) {
        return (dot % 3 + 0.5f) * cell();
    }

    private float centerY(int dot) {
        return (dot / 3 + 0.5f) * cell();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cell() / 6;
        for (int dot = 0; dot < 9; dot++) {
            paint.setColor(drawn.indexOf(String.valueOf(dot)) >= 0 ? DRAWN_COLOR : DOT_COLOR);
            canvas.drawCircle(centerX(dot), centerY(dot), radius, paint);
        }
        paint.setColor(DRAWN_COLOR);
        for (int i = 1; i < drawn.length(); i++) {
            int from = drawn.charAt(i - 1) - '0';
            int to = drawn.charAt(i) - '0';
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
        }
        if (touching && drawn.length() > 0) {
            int last = drawn.charAt(drawn.length() - 1) - '0';
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearView();
                touching = true;
                if (listener != null) listener.onStarted();
                addDotUnderFinger();
                break;
            case MotionEvent.ACTION_MOVE:
                addDotUnderFinger();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (listener != null && drawn.length() > 0) listener.onComplete(drawn.toString());
                break;
        }
        invalidate();
        return true;
    }

    private void addDotUnderFinger() {
        float radius = cell() / 3;
        for (int dot = 0; dot < 9; dot++) {
            String digit = String.valueOf(dot);
            if (drawn.indexOf(digit) < 0 && Math.hypot(fingerX - centerX(dot), fingerY - centerY(dot)) < radius) {
                drawn.append(digit);
                if (listener != null) listener.onProgress(drawn.toString());
            }
        }
    }
}
