/*
 * Measures the recycler against a huge AT_MOST height in place of the height spec it receives,
 * letting it grow to the combined height of its items.
 */
package com.ixvera.partypark.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the list take the full height of its content
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST
        );
        // Integer.MAX_VALUE >> 2 stays below the size field of a MeasureSpec, so the two mode bits
        // are not overwritten; width is measured as given.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
