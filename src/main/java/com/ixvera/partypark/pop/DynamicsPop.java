/*
 * Popup that inflates dynamics_operate_layout and wires only its cancel icon, which closes it.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;

import com.ixvera.partypark.R;

import razerdp.basepopup.BasePopupWindow;

public class DynamicsPop extends BasePopupWindow implements View.OnClickListener {
    public DynamicsPop(Context context) {
        super(context);
        findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dynamics_operate_layout);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel icon is registered with this listener, so no other view reaches it.
        if (v.getId()==R.id.iv_cancel){
            dismiss();
        }
    }
}
