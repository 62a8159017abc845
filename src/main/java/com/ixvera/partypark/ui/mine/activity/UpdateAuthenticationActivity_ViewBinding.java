/*
 * Butter Knife binding for UpdateAuthenticationActivity. The constructor looks up both required
 * views under the given root and writes them into the activity's fields. It also attaches a
 * debounced click listener that forwards to onViewClicked. unbind clears those fields and the
 * listener, and it can run only once per binding.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class UpdateAuthenticationActivity_ViewBinding implements Unbinder {
    private UpdateAuthenticationActivity target;
    private View btnImmortalNanView;

    public UpdateAuthenticationActivity_ViewBinding(UpdateAuthenticationActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public UpdateAuthenticationActivity_ViewBinding(final UpdateAuthenticationActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if the view is missing or is not a LinearLayout.
        target.llytNan = Utils.findRequiredViewAsType(source, R.id.llyt_nan, "field 'llytNan'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.btn_immortal_nan, "field 'btnImmortalNan' and method 'onViewClicked'");
        target.btnImmortalNan = Utils.castView(view, R.id.btn_immortal_nan, "field 'btnImmortalNan'", Button.class);
        // Kept so that unbind can detach the click listener.
        btnImmortalNanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateAuthenticationActivity target = this.target;
        // A second unbind call throws here, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llytNan = null;
        target.btnImmortalNan = null;

        btnImmortalNanView.setOnClickListener(null);
        btnImmortalNanView = null;
    }
}
