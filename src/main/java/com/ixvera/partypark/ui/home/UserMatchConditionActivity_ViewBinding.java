/*
 * Binds UserMatchConditionActivity's annotated fields to views found in its layout and routes
 * clicks on the save title, tv_object and llyt_location to setClick. The constructor must run
 * after the layout is set, because it looks views up under the window's decor view. unbind nulls
 * the fields and detaches the listeners, and it may run only once.
 */
package com.ixvera.partypark.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ixvera.partypark.R;
import com.ixvera.partypark.widget.RangeSeekBar01;

public class UserMatchConditionActivity_ViewBinding implements Unbinder {
    private UserMatchConditionActivity target;

    private View rightTitleView;
    private View tvObjectView;
    private View llytLocationView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content must already be
     * set.
     */
    public UserMatchConditionActivity_ViewBinding(UserMatchConditionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserMatchConditionActivity_ViewBinding(final UserMatchConditionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.right_title, "field 'right_title' and method 'setClick'");
        target.right_title = Utils.castView(view, R.id.right_title, "field 'right_title'", TextView.class);
        rightTitleView = view;
        // ButterKnife's debouncing listener drops a click that arrives while a previous click is
        // still being dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
        target.edt_start_age = Utils.findRequiredViewAsType(source, R.id.edt_start_age, "field 'edt_start_age'", EditText.class);
        target.edt_end_age = Utils.findRequiredViewAsType(source, R.id.edt_end_age, "field 'edt_end_age'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_object, "field 'tv_object' and method 'setClick'");
        target.tv_object = Utils.castView(view, R.id.tv_object, "field 'tv_object'", TextView.class);
        tvObjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        target.rb_seekbar = Utils.findRequiredViewAsType(source, R.id.rb_seekbar, "field 'rb_seekbar'", RangeSeekBar01.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llyt_location, "field 'llytLocation' and method 'setClick'");
        target.llytLocation = Utils.castView(view, R.id.llyt_location, "field 'llytLocation'", LinearLayout.class);
        llytLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    }

    @Override
    public void unbind() {
        UserMatchConditionActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.right_title = null;
        target.rg_sex = null;
        target.edt_start_age = null;
        target.edt_end_age = null;
        target.tv_object = null;
        target.rb_seekbar = null;
        target.tvLocation = null;
        target.llytLocation = null;
        target.mMapView = null;

        // Listeners are removed so the views no longer hold the anonymous classes that reference
        // the activity.
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        tvObjectView.setOnClickListener(null);
        tvObjectView = null;
        llytLocationView.setOnClickListener(null);
        llytLocationView = null;
    }
}
