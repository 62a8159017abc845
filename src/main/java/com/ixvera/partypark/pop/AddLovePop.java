/*
 * Shows the pop_love_add layout as a popup, with no buttons or callbacks wired up.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;

import com.ixvera.partypark.R;

import razerdp.basepopup.BasePopupWindow;

public class AddLovePop extends BasePopupWindow {


    public AddLovePop(Context context) {
        super(context);

    }


    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.pop_love_add);
    }

}
