/*
 * Binds MsgFragment's tab layout, back area, centre title and view pager by looking each up by ID
 * in the given root view and assigning it to the matching fragment field; unbind clears the same
 * fields.
 */
package com.ixvera.partypark.ui.msg;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.ixvera.partypark.widget.LazyViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class MsgFragment_ViewBinding implements Unbinder {
    private MsgFragment target;

    public MsgFragment_ViewBinding(MsgFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the ID is absent or the view
        // has another type.
        target.tlLayout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'tlLayout'", CommonTabLayout.class);
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
        target.vpLottery = Utils.findRequiredViewAsType(source, R.id.vp_lottery, "field 'vpLottery'", LazyViewPager.class);
    }

    @Override
    public void unbind() {
        MsgFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlLayout = null;
        target.rl_back = null;
        target.center_title = null;
        target.vpLottery = null;
    }
}
