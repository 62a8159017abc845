package com.ixvera.partypark.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of a vertical GridLayoutManager grid: rowGap between rows, columnGap between columns,
 * shared out so every column keeps the same width. The gaps are painted in the divider colour.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private int rowGap;
    private int columnGap;

    /**
     * The grids here all scroll vertically (orientation 1).
     */
    public GridItemDecoration(int orientation) {
    }

    public GridItemDecoration dividerColor(int color) {
        paint.setColor(color);
        return this;
    }

    public GridItemDecoration dividerHeight(int gap) {
        return dividerHeight(gap, gap);
    }

    /**
     * Gaps in px: hor is the line between rows, ver the line between columns.
     */
    public GridItemDecoration dividerHeight(int hor, int ver) {
        rowGap = hor;
        columnGap = ver;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spans = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spans;
        outRect.left = column * columnGap / spans;
        outRect.right = columnGap - (column + 1) * columnGap / spans;
        outRect.top = position < spans ? 0 : rowGap;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Rect gaps = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, gaps);
            c.drawRect(gaps.left, gaps.top, child.getLeft(), gaps.bottom, paint);
            c.drawRect(child.getRight(), gaps.top, gaps.right, gaps.bottom, paint);
            c.drawRect(child.getLeft(), gaps.top, child.getRight(), child.getTop(), paint);
        }
    }
}
