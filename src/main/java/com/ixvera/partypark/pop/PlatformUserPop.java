/*
 * Shows the service agreement popup, which a tap outside cannot close. Its agree button is
 * unclickable and shows a countdown for about eight seconds after construction. Tapping agree
 * stores the agreement flag, dismisses, and then calls the optional OnWornCallback. The two
 * agreement links open CustomerActivity with a title string and a content key.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.ui.mine.activity.CustomerActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 平台服务协议
 */
public class PlatformUserPop extends BasePopupWindow {
    private final TextView tv_confirm;
    /**
     * Optional callback; it must be set before agree is tapped to be notified.
     */
    private OnWornCallback onWornCallback;
    private Context mContext;

    public PlatformUserPop(Context context) {
        super(context);
        mContext = context;
        tv_confirm = findViewById(R.id.tv_confirm);
        findViewById(R.id.tv_confirm).setOnClickListener(new MyOnClickListener());
        findViewById(R.id.tv_user_pro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPro(R.string.user_pro, "user_agreement");
            }
        });
        findViewById(R.id.tv_platform).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPro(R.string.platform_user_rule, "platform_agreement");
            }
        });
        init();
        countDown();
    }

    /**
     * 倒计时
     */
    private void countDown() {
        // Runs 8000 ms with a tick every 1000 ms. The label shows whole seconds left from integer
        // division, for example 7999 ms gives "(7)" before agree_txt.
        CountDownTimer count = new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished / 1000;
                // Clickability is turned off on every tick because setting the click listener in
                // the constructor makes the view clickable.
                tv_confirm.setClickable(false);
                tv_confirm.setText("(" + time + ")" + getContext().getResources().getString(R.string.agree_txt));

            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button becomes clickable again and shows plain
                // agree_txt.
                tv_confirm.setClickable(true);
                tv_confirm.setText(getContext().getResources().getString(R.string.agree_txt));

            }
        };
        // The timer starts in the constructor, so the countdown runs whether or not the popup has
        // been shown yet.
        count.start();
    }

    /**
     * Passes the resolved title text under "string" and the agreement key under "content" to
     * CustomerActivity.
     */
    private void openPro(int id, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("string", mContext.getString(id));
        bundle.putString("content", content);
        MyApplication.openActivity(mContext, CustomerActivity.class, bundle);
    }

    private void init() {
        setOutSideDismiss(false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_agree);
    }

    public void setOnWornCallback(OnWornCallback onWornCallback) {
        this.onWornCallback = onWornCallback;
    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The flag is stored before dismissing, and the callback runs only after dismiss,
            // whether or not one is set.
            MyApplication.mPreferenceProvider.setAgreeRule(true);
            dismiss();
            if (onWornCallback != null) {
                onWornCallback.submit();
            }
        }
    }

    public interface OnWornCallback {
        void submit();
    }

}
