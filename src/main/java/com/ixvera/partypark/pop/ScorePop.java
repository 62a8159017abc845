/*
 * Rating popup with a confirm button and a close control. Both first post the hang_up string on
 * the default EventBus, which reaches subscribers that take a String, then dismiss.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;

import com.ixvera.partypark.R;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * @说明: 评分弹窗
 */
public class ScorePop extends BasePopupWindow implements View.OnClickListener {
    private Context ctx;

    public ScorePop(Context context) {
        super(context);
        // Kept so the hang_up string can be resolved when a button is tapped.
        this.ctx = context;
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.score_popup);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                EventBus.getDefault().post(ctx.getString(R.string.hang_up));
                dismiss();
                break;
            case R.id.tv_close:
                EventBus.getDefault().post(ctx.getString(R.string.hang_up));
                dismiss();
                break;
        }
    }
}
