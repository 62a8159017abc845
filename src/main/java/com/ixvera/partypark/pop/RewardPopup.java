/*
 * Reward popup that inflates apply_popup and registers itself as its click listener; it loads no
 * data and sends no request.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;

import com.ixvera.partypark.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @说明 打赏弹窗
 */
public class RewardPopup extends BasePopupWindow implements View.OnClickListener {
    public RewardPopup(Context context) {
        super(context);
        setViewClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.apply_popup);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
