/*
 * Shows the apply_popup layout, whose btn_pos button closes the popup.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.ixvera.partypark.R;

import razerdp.basepopup.BasePopupWindow;

public class ApplyPopup extends BasePopupWindow implements View.OnClickListener {

    private final Button btnPos;

    public ApplyPopup(Context context) {
        super(context);
        btnPos = findViewById(R.id.btn_pos);
        // Registers this popup as btnPos's click handler, so taps reach the switch in onClick.
        setViewClickListener(ApplyPopup.this, btnPos);
    }

    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.apply_popup);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pos:
                dismiss();
                break;
        }
    }
}
