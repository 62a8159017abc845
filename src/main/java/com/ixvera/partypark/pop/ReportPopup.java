/*
 * Action popup with two rows, blacklist and report; each tap calls the registered
 * OnOperateListener, if any, and then closes the popup.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvera.partypark.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @说明 举报拉黑弹窗
 */
public class ReportPopup extends BasePopupWindow implements View.OnClickListener {
    private LinearLayout llyt_add_black, llyt_report;
    private OnOperateListener listener;

    public ReportPopup(Context context) {
        super(context);

        llyt_add_black = findViewById(R.id.llyt_add_black);

        llyt_report = findViewById(R.id.llyt_report);
        // Routes both rows to onClick; with no listener set, a tap only dismisses.
        setViewClickListener(this, llyt_add_black, llyt_report);
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_report);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyt_add_black:
                if (listener != null) {
                    listener.black();
                }
                dismiss();
                break;
            case R.id.llyt_report:
                if (listener != null) {
                    listener.report();
                }
                dismiss();
                break;
        }
    }

    public void setOnOperateListener(OnOperateListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two rows: black for the blacklist row and report for the report row, each
     * called once per tap before dismiss.
     */
    public interface OnOperateListener {

        void black();

        void report();
    }
}
