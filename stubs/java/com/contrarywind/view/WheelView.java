// Stands in for Android-PickerView's WheelView (com.contrarywind.view): a vertical wheel of items, dragged and snapped, reporting the one picked.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    /** Divider lines always span the full width. */
    public enum DividerType { FILL }

    private static final int VISIBLE_ITEMS = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private boolean centerLabel;
    private String label;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private float lineSpacingMultiplier = 2f;
    /** Position in items: the item at this index sits in the centre. */
    private float position;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        position = Math.min(Math.round(position), Math.max(adapter.getItemsCount() - 1, 0));
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        position = index;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
    }

    public void setDividerType(DividerType type) {
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** In sp. */
    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** Whether the label shows only beside the centre item. */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    public int getItemHeight() {
        return (int) (textPaint.getTextSize() * lineSpacingMultiplier);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
    }

    /**
     * Items are drawn flat at even spacing; the library's wheel draws them on a curve, scaled down
     * toward the top and bottom.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return;
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, dividerPaint);
        int half = VISIBLE_ITEMS / 2 + 1;
        int nearest = Math.round(position);
        for (int i = nearest - half; i <= nearest + half; i++) {
            if (!cyclic && (i < 0 || i >= count)) continue;
            boolean center = i == nearest;
            String text = String.valueOf(adapter.getItem(wrap(i)));
            if (label != null && (center || !centerLabel)) text += label;
            textPaint.setColor(center ? textColorCenter : textColorOut);
            float y = centerY + (i - position) * itemHeight;
            canvas.drawText(text, getWidth() / 2f, y + textPaint.getTextSize() / 3, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                position -= (event.getY() - lastY) / getItemHeight();
                lastY = event.getY();
                if (!cyclic) position = Math.max(0, Math.min(position, count - 1));
                invalidate();
                break;
            // A release snaps straight to the nearest item and reports it at once, even after a
            // tap with no movement; the library's wheel instead flings with inertia, animates the
            // snap, and scrolls to an item tapped above or below the centre.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int index = wrap(Math.round(position));
                position = index;
                invalidate();
                if (listener != null) listener.onItemSelected(index);
                break;
        }
        return true;
    }

    private int wrap(int index) {
        int count = adapter.getItemsCount();
        return ((index % count) + count) % count;
    }
}
