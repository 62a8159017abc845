/*
 * Shows a popup with close, voice and next controls: close and next both dismiss it, while voice
 * only shows the close_voice toast and leaves the popup open.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.R;

import razerdp.basepopup.BasePopupWindow;

public class NotPassPopup extends BasePopupWindow implements View.OnClickListener {

    private final TextView tvClose;
    private final TextView tvVoice;
    private final Button btnNext;

    public NotPassPopup(Context context) {
        super(context);
        tvClose = findViewById(R.id.tv_close);
        tvVoice = findViewById(R.id.tv_voice);
        btnNext = findViewById(R.id.btn_next);

        // Registers this popup as the click handler for all three views, which onClick then tells
        // apart by view id.
        setViewClickListener(this, tvClose, tvVoice, btnNext);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.not_pass_popup);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_next) {
            dismiss();
        } else if (id == R.id.tv_close) {
            dismiss();
        } else if (id == R.id.tv_voice) {
            ToastUtils.show(getContext(), getContext().getString(R.string.close_voice));
        }
    }
}
