/*
 * Popup with two actions: the cancel icon only closes it, while the retry view first runs the
 * caller's OnClickListener, if one was given, and then closes it either way.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;

import com.ixvera.partypark.R;

import razerdp.basepopup.BasePopupWindow;

public class CheckFailPop extends BasePopupWindow {

    public CheckFailPop(Context context,OnClickListener listener) {
        super(context);
        findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the popup still closes.
                if (listener!=null)
                    listener.onClick();
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return  createPopupById(R.layout.check_fail_pop);
    }

    public interface  OnClickListener{
        void onClick();
    }
}
