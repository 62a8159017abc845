/*
 * Presents a menu of actions on another user's profile and forwards each choice to an
 * AddBlackListener before closing. The block entry depends on is_black. Its label shows the
 * unblock text when the value is 1. Its tap either opens a separate confirmation popup for
 * blocking or calls freeBlack directly.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixvera.partypark.R;

import razerdp.basepopup.BasePopupWindow;

public class UserMainMorePop extends BasePopupWindow {
    private AddBlackListener listener;
    /**
     * Read once at construction, so the menu does not follow block-state changes made while it is
     * open.
     */
    private int is_black;

    public UserMainMorePop(Context context, int is_black, String nickname, AddBlackListener listener) {
        super(context);
        this.listener = listener;
        this.is_black = is_black;
        TextView tv_black = findViewById(R.id.tv_black);
        tv_black.setText(is_black == 1 ? context.getString(R.string.free_black) : context.getString(R.string.add_black_txt));
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The handler keeps its own context so it can build the confirmation popup as this menu is
        // dismissed.
        findViewById(R.id.tv_black).setOnClickListener(new MyOnClickListener(context));//拉黑或解除拉黑
        //备注名
        findViewById(R.id.tv_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action tolerates a null listener and still closes the menu.
                if (null != listener) {
                    listener.remark();
                }
                dismiss();
            }
        });
        //举报
        findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.report();
                }
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_main_user);
    }

    private class MyOnClickListener implements View.OnClickListener {
        private final Context context;

        public MyOnClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // A value of 0 opens a centered AddBlackPopTips that receives the same listener; any
            // non-zero value calls freeBlack at once. The menu closes in both cases.
            if (is_black == 0) new AddBlackPopTips(context, listener).setPopupGravity(Gravity.CENTER).showPopupWindow();
            else if (null != listener) listener.freeBlack();
            dismiss();
        }
    }

    /**
     * 定义一个加入黑名单接口
     */
    public interface AddBlackListener {
        void addBlack();

        void freeBlack();

        void remark();

        void report();
    }

}
