package com.ixvera.partypark.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A dark bubble with a row of text choices (copy, delete, ...) shown over a chat message. It sits
 * above the anchor, or below it when that would come within the reversal height of the top of the
 * screen. With showTouchLocation it sits at the given raw touch point instead of the anchor.
 */
public class BubblePopupView {

    public interface PopupListListener {
        /**
         * Return false to show nothing.
         */
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        /**
         * position is the index of the chosen item.
         */
        void onPopupListClick(View contextView, int contextPosition, int position);
    }

    private final Context context;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private boolean showTouchLocation = true;
    private int reversalHeight;

    public BubblePopupView(Context context) {
        this.context = context;
    }

    /**
     * Padding of each item's text, in px.
     */
    public void setTextPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setShowTouchLocation(boolean showTouchLocation) {
        this.showTouchLocation = showTouchLocation;
    }

    public void setmReversalHeight(int reversalHeight) {
        this.reversalHeight = reversalHeight;
    }

    public void showPopupListWindow(View anchorView, int contextPosition, float rawX, float rawY,
                                    List<String> items, PopupListListener listener) {
        if (!listener.showPopupList(anchorView, anchorView, contextPosition)) {
            return;
        }
        LinearLayout row = new LinearLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xE6333333);
        bg.setCornerRadius(paddingTop / 2f);
        row.setBackground(bg);
        PopupWindow popup = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        for (int i = 0; i < items.size(); i++) {
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setTextColor(Color.WHITE);
            item.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            int position = i;
            item.setOnClickListener(v -> {
                popup.dismiss();
                listener.onPopupListClick(anchorView, contextPosition, position);
            });
            row.addView(item);
        }
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = row.getMeasuredWidth();
        int height = row.getMeasuredHeight();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        float centerX = showTouchLocation ? rawX : location[0] + anchorView.getWidth() / 2f;
        float top = showTouchLocation ? rawY : location[1];
        float bottom = showTouchLocation ? rawY : location[1] + anchorView.getHeight();
        float y = top - height < reversalHeight ? bottom : top - height;
        popup.showAtLocation(anchorView, Gravity.TOP | Gravity.START, (int) (centerX - width / 2f), (int) y);
    }
}
