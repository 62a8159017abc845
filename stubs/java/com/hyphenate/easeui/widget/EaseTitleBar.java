// Stands in for the EaseUI chat UI library's EaseTitleBar (com.hyphenate.easeui.widget): back icon, title and a
// right-hand "more" button.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.partypark.R;

public class EaseTitleBar extends RelativeLayout {
    private final ImageView leftImage;
    private final TextView titleView;
    private final RelativeLayout rightLayout;

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ease_widget_title_bar, this);
        leftImage = findViewById(R.id.ease_left_image);
        titleView = findViewById(R.id.ease_title);
        rightLayout = findViewById(R.id.ease_right_layout);
    }

    public RelativeLayout getRightLayout() {
        return rightLayout;
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The listener goes on the back icon alone in this stub, while EaseUI's title bar puts it on
     * the whole left-hand layout around the icon.
     */
    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }
}
