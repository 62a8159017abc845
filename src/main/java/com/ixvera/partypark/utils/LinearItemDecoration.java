/*
 * Draws a plain divider between the items of a RecyclerView and reserves the space for it.
 * getItemOffsets opens a gap of the set thickness after each item but the last, and onDraw paints
 * a rectangle of the set colour into exactly that gap, so both must use the same edge for a given
 * orientation. Colour and thickness are set through the chained setters after construction.
 */
package com.ixvera.partypark.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the items of a list: below each row (VERTICAL) or right of each column
 * (HORIZONTAL), none after the last.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Compared only with LinearLayoutManager.VERTICAL; any other value is drawn as a horizontal
     * list.
     */
    private final int orientation;
    /**
     * Until dividerColor is called the Paint keeps its default black.
     */
    private final Paint paint = new Paint();
    /**
     * Starts at 0, which reserves no gap and draws an empty rectangle.
     */
    private int height;

    public LinearItemDecoration(int orientation) {
        this.orientation = orientation;
    }

    public LinearItemDecoration dividerColor(int color) {
        paint.setColor(color);
        return this;
    }

    /**
     * Thickness in px.
     */
    public LinearItemDecoration dividerHeight(int height) {
        this.height = height;
        return this;
    }

    private boolean isLast(View view, RecyclerView parent) {
        // An item with no adapter position (-1) counts as last only when the adapter is empty.
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isLast(view, parent)) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Vertical with height 2: a row whose bottom is 100 gets the band 100 to 102, which
            // onDraw then fills.
            outRect.bottom = height;
        } else {
            outRect.right = height;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Drawn from the child's bottom into the gap getItemOffsets reserved below it.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + height, child.getBottom(), paint);
            }
        }
    }
}
