/*
 * Binds the home fragment's views and clicks. The constructor looks up each view in the inflated
 * layout and stores it in the fragment's fields. For the five clickable views it installs a
 * listener that forwards to setClick, and keeps the view so unbind can remove that listener later.
 * unbind clears the fields and listeners, and throws if the binding was already cleared.
 */
package com.ixvera.partypark.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that is how a second unbind is detected.
     */
    private HomeFragment target;

    /**
     * Held only so unbind can remove the click listener from each clickable view.
     */
    private View tvNearView;
    private View tvOnlineView;
    private View sexView;
    private View searchView;
    private View userMatchView;

    /**
     * ButterKnife's findRequired methods fail when a view id is missing from the layout, and the
     * description string names the field or method in that error.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.tl_layout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'tl_layout'", CommonTabLayout.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        // Reused for each clickable view: it is found once as a View, cast for its field when it
        // has one, stored for unbind, and given a forwarding listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_near, "field 'tv_near' and method 'setClick'");
        target.tv_near = Utils.castView(view, R.id.tv_near, "field 'tv_near'", TextView.class);
        tvNearView = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
        // doClick, which hands the clicked view to setClick to dispatch by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_online, "field 'tvOnline' and method 'setClick'");
        target.tvOnline = Utils.castView(view, R.id.tv_online, "field 'tvOnline'", TextView.class);
        tvOnlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.tv_text_sticker = Utils.findRequiredViewAsType(source, R.id.tv_text_sticker, "field 'tv_text_sticker'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_sex, "field 'iv_sex' and method 'setClick'");
        target.iv_sex = Utils.castView(view, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        // iv_search and tv_user_match have no field in the fragment; they are bound only for their
        // clicks.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'setClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_match, "method 'setClick'");
        userMatchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
    }

    /**
     * Clears target before the fields, so a call that throws partway still counts as cleared.
     */
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tl_layout = null;
        target.refresh_layout = null;
        target.rv = null;
        target.view = null;
        target.tv_near = null;
        target.tvOnline = null;
        target.tv = null;
        target.tv_text_sticker = null;
        target.iv_sex = null;

        // Removing the listeners drops the anonymous classes' reference to the fragment held
        // through target.
        tvNearView.setOnClickListener(null);
        tvNearView = null;
        tvOnlineView.setOnClickListener(null);
        tvOnlineView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        userMatchView.setOnClickListener(null);
        userMatchView = null;
    }
}
