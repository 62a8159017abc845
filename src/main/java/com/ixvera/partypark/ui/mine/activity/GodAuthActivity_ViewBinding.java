/*
 * Connects a GodAuthActivity to the views of its layout and later disconnects them. The
 * constructor looks up each required view by id, stores it in the activity's fields, and wires the
 * two buttons to the activity's onViewClicked. unbind nulls those fields and removes the listeners
 * through the button references this binding keeps for itself. A binding can be unbound once; a
 * second unbind throws IllegalStateException.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class GodAuthActivity_ViewBinding implements Unbinder {
    private GodAuthActivity target;

    private View btnImmortalNvView;
    private View btnBelleView;

    /**
     * Looks up views under the window's decor view, so the activity's content must already be set;
     * otherwise the required-view lookups fail.
     */
    public GodAuthActivity_ViewBinding(GodAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GodAuthActivity_ViewBinding(final GodAuthActivity target, View source) {
        this.target = target;

        View view;
        target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_immortal_nv, "field 'btnImmortalNv' and method 'onViewClicked'");
        target.btnImmortalNv = Utils.castView(view, R.id.btn_immortal_nv, "field 'btnImmortalNv'", Button.class);
        btnImmortalNvView = view;
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap reaches onViewClicked once, with the clicked button as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_belle, "field 'btnBelle' and method 'onViewClicked'");
        target.btnBelle = Utils.castView(view, R.id.btn_belle, "field 'btnBelle'", Button.class);
        btnBelleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rclPrivilege = Utils.findRequiredViewAsType(source, R.id.rcl_privilege, "field 'rclPrivilege'", RecyclerView.class);
        target.iv_car_tong = Utils.findRequiredViewAsType(source, R.id.iv_car_tong, "field 'iv_car_tong'", ImageView.class);
    }

    @Override
    public void unbind() {
        GodAuthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later unbind call fail the null check
        // above.
        this.target = null;

        target.ll_status = null;
        target.iv_right = null;
        target.tvStatus = null;
        target.btnImmortalNv = null;
        target.btnBelle = null;
        target.rclPrivilege = null;
        target.iv_car_tong = null;

        btnImmortalNvView.setOnClickListener(null);
        btnImmortalNvView = null;
        btnBelleView.setOnClickListener(null);
        btnBelleView = null;
    }
}
