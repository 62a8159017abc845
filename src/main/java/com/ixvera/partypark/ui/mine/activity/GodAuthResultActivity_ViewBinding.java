/*
 * Binds GodAuthResultActivity's confirm button to its onViewClicked through a debouncing listener,
 * without filling any view field on the activity. The button reference is held here only so unbind
 * can remove the listener. unbind clears the target first and throws IllegalStateException on a
 * second call.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class GodAuthResultActivity_ViewBinding implements Unbinder {
    private GodAuthResultActivity target;

    private View btnConfirmView;

    public GodAuthResultActivity_ViewBinding(GodAuthResultActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public GodAuthResultActivity_ViewBinding(final GodAuthResultActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GodAuthResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
