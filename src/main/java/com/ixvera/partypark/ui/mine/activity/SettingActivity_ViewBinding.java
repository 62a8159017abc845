/*
 * Connects the views in SettingActivity's layout to its annotated fields and forwards clicks from
 * thirteen views to onViewClicked. Each clickable view is found once, cast to its field type where
 * it has a field, and given a debouncing listener. It is also remembered in its own field so that
 * unbind can detach the listener later. openEnglish, tvCache and tvPhoto get a field but no
 * listener. setting_app_lock, tv_out_service and application_policy_set get a listener but no
 * field. unbind clears every target field and listener and may run only once.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; being null afterwards is what marks the bindings as cleared.
     */
    private SettingActivity target;

    /**
     * Each of these fields keeps one clickable view so unbind can remove its listener. For
     * example, this one holds the tv_update_pwd view set in the constructor.
     */
    private View view7f09068e;
    private View view7f0900ba;
    private View view7f09062f;
    private View view7f0905bf;
    private View view7f09064d;
    private View view7f0905d7;
    private View view7f0904df;
    private View view7f090465;
    private View view7f0900ff;
    private View view7f090438;
    private View view7f0904de;
    private View view7f090638;
    private View view7f09006f;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set. findRequiredView fails on any id it cannot find.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The description text names the field and method, and is used only in the error raised
        // when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_update_pwd, "field 'tvUpdatePwd' and method 'onViewClicked'");
        // castView checks that the found view is a TextView and fails with the given description
        // otherwise.
        target.tvUpdatePwd = Utils.castView(view, R.id.tv_update_pwd, "field 'tvUpdatePwd'", TextView.class);
        view7f09068e = view;
        // DebouncingOnClickListener drops further clicks that arrive before the current one has
        // been handled, so one quick double tap opens one dialog or sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
        target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", TextView.class);
        view7f0900ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
        target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        view7f09062f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'onViewClicked'");
        target.tvCustom = Utils.castView(view, R.id.tv_custom, "field 'tvCustom'", TextView.class);
        view7f0905bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qr_code, "field 'tvQrCode' and method 'onViewClicked'");
        target.tvQrCode = Utils.castView(view, R.id.tv_qr_code, "field 'tvQrCode'", TextView.class);
        view7f09064d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClicked'");
        target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
        view7f0905d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_privacy, "field 'settingPrivacy' and method 'onViewClicked'");
        target.settingPrivacy = Utils.castView(view, R.id.setting_privacy, "field 'settingPrivacy'", TextView.class);
        view7f0904df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_delete_cache, "field 'rlDel' and method 'onViewClicked'");
        target.rlDel = Utils.castView(view, R.id.rl_delete_cache, "field 'rlDel'", RelativeLayout.class);
        view7f090465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for clicks, not checked changes. The CheckBox toggles itself before onViewClicked
        // runs, which is why the activity bases its request on is_mike rather than the new state.
        view = Utils.findRequiredView(source, R.id.cb_switch, "field 'cbSwitch' and method 'onViewClicked'");
        target.cbSwitch = Utils.castView(view, R.id.cb_switch, "field 'cbSwitch'", CheckBox.class);
        view7f0900ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Found as a CheckBox with no click listener. Its changes reach the activity only through
        // the listener the activity attaches in initData.
        target.openEnglish = Utils.findRequiredViewAsType(source, R.id.open_english, "field 'openEnglish'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.rel_number, "field 'relNumber' and method 'onViewClicked'");
        target.relNumber = Utils.castView(view, R.id.rel_number, "field 'relNumber'", RelativeLayout.class);
        view7f090438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvCache and tvPhoto are display-only and get no listener.
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
        // No field for this view; it is stored here only so unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.setting_app_lock, "method 'onViewClicked'");
        view7f0904de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_out_service, "method 'onViewClicked'");
        view7f090638 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.application_policy_set, "method 'onViewClicked'");
        view7f09006f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called at most once. Afterwards the activity's bound fields are null, and any code
     * that uses them would fail.
     */
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears each field that the constructor assigned on the activity.
        target.tvUpdatePwd = null;
        target.btnExit = null;
        target.tvNotice = null;
        target.tvCustom = null;
        target.tvQrCode = null;
        target.tvFeedback = null;
        target.settingPrivacy = null;
        target.rlDel = null;
        target.cbSwitch = null;
        target.openEnglish = null;
        target.relNumber = null;
        target.tvCache = null;
        target.tvPhoto = null;

        // Removing the listeners drops the anonymous classes that capture the activity. Every view
        // field is non-null here, because the constructor assigns all thirteen before returning.
        view7f09068e.setOnClickListener(null);
        view7f09068e = null;
        view7f0900ba.setOnClickListener(null);
        view7f0900ba = null;
        view7f09062f.setOnClickListener(null);
        view7f09062f = null;
        view7f0905bf.setOnClickListener(null);
        view7f0905bf = null;
        view7f09064d.setOnClickListener(null);
        view7f09064d = null;
        view7f0905d7.setOnClickListener(null);
        view7f0905d7 = null;
        view7f0904df.setOnClickListener(null);
        view7f0904df = null;
        view7f090465.setOnClickListener(null);
        view7f090465 = null;
        view7f0900ff.setOnClickListener(null);
        view7f0900ff = null;
        view7f090438.setOnClickListener(null);
        view7f090438 = null;
        view7f0904de.setOnClickListener(null);
        view7f0904de = null;
        view7f090638.setOnClickListener(null);
        view7f090638 = null;
        view7f09006f.setOnClickListener(null);
        view7f09006f = null;
    }
}
