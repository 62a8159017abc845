/*
 * Finds the activity's refresh layout and message list inside a view tree, assigns them to its
 * fields, and clears them again on unbind.
 */
package com.ixvera.partypark.ui.msg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemClassesActivity_ViewBinding implements Unbinder {
    private SystemClassesActivity target;

    public SystemClassesActivity_ViewBinding(SystemClassesActivity target) {
        // Without an explicit root, the search runs over the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SystemClassesActivity_ViewBinding(SystemClassesActivity target, View source) {
        this.target = target;

        target.srl_layout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srl_layout'", SmartRefreshLayout.class);
        target.rv_detail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rv_detail'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SystemClassesActivity target = this.target;
        // Bindings can be cleared only once, and a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl_layout = null;
        target.rv_detail = null;
    }
}
