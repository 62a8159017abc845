/*
 * Asks the user to confirm adding someone to the blacklist and reports the confirmation to an
 * AddBlackListener.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;

import com.ixvera.partypark.R;

import razerdp.basepopup.BasePopupWindow;

//加入黑名单
public class AddBlackPopTips extends BasePopupWindow {

    private UserMainMorePop.AddBlackListener listener;

    public AddBlackPopTips(Context context, UserMainMorePop.AddBlackListener listener) {
        super(context);

        this.listener = listener;


        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, confirm does nothing and the popup stays open; otherwise
                // addBlack runs before dismiss.
                if (listener != null) {
                    listener.addBlack();
                    dismiss();
                }

            }
        });
    }


    @Override
    public View onCreateContentView() {
        // The layout must contain iv_close and tv_confirm, because the constructor wires both by
        // id.
        return createPopupById(R.layout.pop_tips_black_add);
    }

}
