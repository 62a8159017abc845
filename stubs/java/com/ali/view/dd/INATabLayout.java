// Stands in for INATabLayout (com.ali.view.dd): a row of equal-width text tabs, the selected one highlighted and reported to listeners.
package com.ali.view.dd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class INATabLayout extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFF2A2A36;
    private static final int UNSELECTED_COLOR = 0xFF999999;

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;

    public INATabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab();
    }

    /** The first tab added becomes the selected one. */
    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tab.view.setOnClickListener(v -> select(tab));
        tab.view.setTextColor(UNSELECTED_COLOR);
        if (selected == null) select(tab);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void select(Tab tab) {
        Tab previous = selected;
        selected = tab;
        for (OnTabSelectedListener listener : listeners) {
            if (previous == tab) {
                listener.onTabReselected(tab);
            } else {
                if (previous != null) listener.onTabUnselected(previous);
                listener.onTabSelected(tab);
            }
        }
        if (previous != null) previous.view.setTextColor(UNSELECTED_COLOR);
        tab.view.setTextColor(SELECTED_COLOR);
    }

    public class Tab {

        private final TextView view = new TextView(getContext());
        private int position;

        Tab() {
            view.setGravity(Gravity.CENTER);
        }

        public Tab setText(int resId) {
            view.setText(resId);
            return this;
        }

        public int getPosition() {
            return position;
        }
    }

    public interface OnTabSelectedListener {

        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
