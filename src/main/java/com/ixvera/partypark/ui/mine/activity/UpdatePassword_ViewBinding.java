/*
 * Butter Knife binding for UpdatePassword. The constructor looks up every required view under the
 * given root and assigns it to the matching activity field. It gives the confirm button, the back
 * area and the right title each a debounced listener that forwards to onViewClicked. unbind nulls
 * all ten fields, detaches the three listeners, and may be called only once.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

/**
 * 说明：修改密码
 */
public class UpdatePassword_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a repeated call.
     */
    private UpdatePassword target;
    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View btnConfirmView;
    private View rlBackView;
    private View rightTitleView;

    public UpdatePassword_ViewBinding(UpdatePassword target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public UpdatePassword_ViewBinding(final UpdatePassword target, View source) {
        this.target = target;

        // Throws IllegalStateException if the view is absent from the layout or has another type.
        target.edtLoginAccount = Utils.findRequiredViewAsType(source, R.id.edt_login_account, "field 'edtLoginAccount'", EditText.class);
        target.edt_new_repwd = Utils.findRequiredViewAsType(source, R.id.edt_new_repwd, "field 'edt_new_repwd'", EditText.class);
        target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'edtNewPwd'", EditText.class);
        // One lookup serves both the field and the click binding; the error text names both, for
        // the case where the view is missing.
        View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        // The same local variable is reused for each clickable view; the reference that unbind
        // needs is saved before it is overwritten.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
        target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
        rightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        // Bound as a plain View, so no type cast is checked.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    public void unbind() {
        UpdatePassword target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so any later unbind call throws above.
        this.target = null;

        target.edtLoginAccount = null;
        target.edt_new_repwd = null;
        target.edtNewPwd = null;
        target.btnConfirm = null;
        target.imgBack = null;
        target.rlBack = null;
        target.centerTitle = null;
        target.rightTitle = null;
        target.ivShare = null;
        target.viewLine = null;

        // Listeners are detached after the fields are cleared, using the saved references.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
    }
}
