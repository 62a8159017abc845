/*
 * Full-screen prompt popup whose title contains tappable privacy-policy and user-agreement links,
 * with cancel and submit buttons that only forward to an OnWornCallback. init inflates pop_worn,
 * binds the views through ButterKnife and wires the buttons. It also sizes the window to cover the
 * whole display and consumes every touch on the root view, so tapping outside the dialog does not
 * dismiss it. setTitle turns two fixed substrings of the title into links, and each link opens
 * NormalWebViewActivity with a URL and a page title.
 */
package com.ixvera.partypark.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.NormalWebViewActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;

/**
 * 提示弹框
 */

public class WornPopup extends PopupWindow {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.llyt_pop)
    LinearLayout llytPop;
    private Activity mContext;

    private View view;


    /**
     * May be null, and both button handlers check for that before calling it. Neither handler
     * dismisses the popup, so the callback has to do that itself.
     */
    private OnWornCallback mOnWornCallback;

    public WornPopup(Activity context, OnWornCallback onWornCallback) {
        super(context);
        this.mContext = context;
        this.mOnWornCallback = onWornCallback;

        init();
    }

    private void init() {
        view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_worn, null);
        // Fills tvTitle, tvCancel, tvSubmit and llytPop from the inflated layout; binding throws
        // if any of those ids is missing from pop_worn.
        ButterKnife.bind(this, view);


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWornCallback != null) {
                    mOnWornCallback.cancel();
                }
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWornCallback != null) {
                    mOnWornCallback.submit();
                }
            }
        });


        // 设置弹出窗体的View
        this.setContentView(view);
        // Clipping is turned off so the window may extend past the screen bounds, which the height
        // set below needs. That height is the screen height plus the status bar plus the
        // navigation bar, for example 1920 + 72 + 126 = 2118 px.
        this.setClippingEnabled(false);
        this.setAnimationStyle(R.style.AppTheme);

        //全屏
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        //全屏
        this.setHeight(ScreenUtils.getScreenHeight(mContext) + ScreenUtils.getStatusHeight(mContext) +
                ScreenUtils.getNavigationBarHeight(mContext));

        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 消费所有触摸事件，点击外部不会关闭弹框
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.findViewById(R.id.llyt_pop).getTop();
                v.findViewById(R.id.llyt_pop).getBottom();
                event.getY();
                event.getAction();

                return true;
            }
        });

    }

    /**
     * 回调
     */
    public interface OnWornCallback {
        void cancel();

        void submit();
    }

    /**
     * Replaces both button labels; the views exist from construction on, so this can be called any
     * time after the constructor.
     */
    public void setButton(String cancel, String submit) {
        tvCancel.setText(cancel);
        tvSubmit.setText(submit);
    }

    public void setTitle(String title) {
        String titleContent = title;

        SpannableString spanableInfo = new SpannableString(titleContent);

        MyClickText fanwei = new MyClickText(mContext, 0);
        MyClickText baomi = new MyClickText(mContext, 1);
        // The span starts at the first occurrence of the privacy string and covers exactly 6
        // characters, whatever that string's length. If the title lacks the string, indexOf
        // returns -1 and setSpan throws. So the title must contain it, with at least 6 characters
        // from that point to the end.
        spanableInfo.setSpan(fanwei, titleContent.indexOf(mContext.getString(R.string.privency_txt)), titleContent.indexOf(mContext.getString(R.string.privency_txt)) + 6, spanableInfo.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same rule applies to the user-agreement string, which gets the type 1 span.
        spanableInfo.setSpan(baomi, titleContent.indexOf(mContext.getString(R.string.user_pro_txt)), titleContent.indexOf(mContext.getString(R.string.user_pro_txt)) + 6, spanableInfo.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTitle.setText(spanableInfo);
        tvTitle.setHighlightColor(mContext.getResources().getColor(R.color.theme_color));
        // LinkMovementMethod routes taps on the text to the spans' onClick; without it the links
        // would not respond.
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Span that draws its text in the theme color without an underline and, on tap, opens the
     * policy page chosen by type.
     */
    private class MyClickText extends ClickableSpan {
        private int type = 0; //0隐私协议 1用户协议
        private Context context;

        public MyClickText(Activity context, int type) {
            this.context = context;
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.theme_color));    //设置文字颜色
            ds.setUnderlineText(false);    //去掉下划线
        }

        @Override
        public void onClick(View widget) {
            if (type == 0) {
                //隐私协议
                Bundle bundle = new Bundle();
                bundle.putString("url", NetUrlUtils.USER_PRIVACY);
                bundle.putString("title", context.getString(R.string.private_gov));
                // Opens through the outer popup's Activity, which is the same object the span
                // received as its context.
                MyApplication.openActivity(mContext, NormalWebViewActivity.class, bundle);
            } else {
                //用户协议
                Bundle bundle = new Bundle();
                bundle.putString("url", NetUrlUtils.USER_PRO);
                bundle.putString("title", context.getString(R.string.user_pro));
                MyApplication.openActivity(mContext, NormalWebViewActivity.class, bundle);
            }
        }

    }
}
