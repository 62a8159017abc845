/*
 * Fills ChannelFragment's bound view fields from the source layout and sends clicks on its four
 * clickable views to setClick. Each lookup throws if the layout lacks the id or the view has the
 * wrong type. Every click listener is a DebouncingOnClickListener, which drops clicks that come in
 * quick succession. unbind undoes this: it sets the fields to null and removes the listeners, and
 * a second call throws IllegalStateException.
 */
package com.ixvera.partypark.ui.service;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChannelFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private ChannelFragment target;

    /**
     * These four clickable views are kept only so that unbind can remove their listeners.
     */
    private View view7f09041c;
    private View view7f09041f;
    private View view7f09040b;
    private View view7f090247;

    public ChannelFragment_ViewBinding(final ChannelFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
        target.tl_layout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'tl_layout'", CommonTabLayout.class);
        target.srlMyDynamic = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlMyDynamic'", SmartRefreshLayout.class);
        target.cb_switch = Utils.findRequiredViewAsType(source, R.id.cb_switch, "field 'cb_switch'", CheckBox.class);
        target.ll_have = Utils.findRequiredViewAsType(source, R.id.ll_have, "field 'll_have'", LinearLayout.class);
        // The view is both a field and a click source, so it is found once, then cast for the
        // field and given the listener.
        view = Utils.findRequiredView(source, R.id.rb_release_city, "field 'rb_release_city' and method 'setClick'");
        target.rb_release_city = Utils.castView(view, R.id.rb_release_city, "field 'rb_release_city'", RadioButton.class);
        view7f09041c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_un_limit_sex, "field 'rb_un_limit_sex' and method 'setClick'");
        target.rb_un_limit_sex = Utils.castView(view, R.id.rb_un_limit_sex, "field 'rb_un_limit_sex'", RadioButton.class);
        view7f09041f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_age, "field 'rb_age' and method 'setClick'");
        target.rb_age = Utils.castView(view, R.id.rb_age, "field 'rb_age'", RadioButton.class);
        view7f09040b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        // iv_add_channel gets a click listener only; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_add_channel, "method 'setClick'");
        view7f090247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChannelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a second unbind call hits the check above
        // and throws.
        this.target = null;

        target.recyclerView = null;
        target.tl_layout = null;
        target.srlMyDynamic = null;
        target.cb_switch = null;
        target.ll_have = null;
        target.rb_release_city = null;
        target.rb_un_limit_sex = null;
        target.rb_age = null;

        view7f09041c.setOnClickListener(null);
        view7f09041c = null;
        view7f09041f.setOnClickListener(null);
        view7f09041f = null;
        view7f09040b.setOnClickListener(null);
        view7f09040b = null;
        view7f090247.setOnClickListener(null);
        view7f090247 = null;
    }
}
