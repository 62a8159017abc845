/*
 * Shows a chat options menu with five items; every tap closes the popup, and every item except
 * quit first shows a fixed toast.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.R;

import razerdp.basepopup.BasePopupWindow;

public class ChatPopup extends BasePopupWindow implements View.OnClickListener {

    private final TextView open;
    private final TextView unlock;
    private final TextView authentication;
    private final TextView quit;
    private final TextView chatReport;
    private final Context ctx;

    public ChatPopup(Context ctx) {
        super(ctx);
        this.ctx = ctx;
        open = findViewById(R.id.open);
        unlock = findViewById(R.id.unlock);
        authentication = findViewById(R.id.authentication);
        quit = findViewById(R.id.quit);
        chatReport = findViewById(R.id.chat_report);
        // Only the views listed here send taps to onClick.
        setViewClickListener(this, open, unlock, authentication, quit, chatReport);
    }

    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.chat_popup);
    }

    @Override
    public void onClick(View v) {
        // The toast text does not follow the ids: open says restore chat history, unlock says turn
        // off message notifications, authentication says block, and chat_report says anonymous
        // report.
        switch (v.getId()) {
            case R.id.open:
                ToastUtils.show(getContext(), "恢复聊天记录");
                dismiss();
                break;
            case R.id.quit:
                dismiss();
                break;
            case R.id.unlock:
                ToastUtils.show(getContext(), "关闭消息通知");
                dismiss();
                break;
            case R.id.authentication:
                ToastUtils.show(getContext(), "拉黑");
                dismiss();
                break;
            case R.id.chat_report:
                ToastUtils.show(getContext(), "匿名举报");
                dismiss();
                break;
        }
    }
}
