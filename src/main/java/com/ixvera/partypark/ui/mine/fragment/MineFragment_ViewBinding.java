/*
 * Connects a MineFragment to the views of an already inflated layout. The constructor looks up
 * each required view under the given root, casts it to the field's declared type and stores it on
 * the fragment. For 21 of these views it also installs a debouncing click listener that forwards
 * to the fragment's single onViewClicked method. The views that carry listeners are also kept in
 * this object's own fields so that unbind can later detach those listeners. The constructor runs
 * once on a fully inflated hierarchy; unbind may then be called once, and a second call throws.
 */
package com.ixvera.partypark.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding keeps the returned instance
 * and calls unbind when the fragment's views are no longer in use.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is non-null from construction until unbind, and its null state
     * is what makes a second unbind call fail.
     */
    private MineFragment target;

    /**
     * Each of these fields holds one view that received a click listener, so unbind can reach it
     * again even where the fragment has no field for it. They are written only in the constructor
     * and cleared only in unbind.
     */
    private View view7f0905d2;
    private View view7f090270;
    private View view7f0903d3;
    private View view7f0906e9;
    private View view7f090098;
    private View view7f090454;
    private View view7f09048c;
    private View view7f090466;
    private View view7f0906c1;
    private View view7f090428;
    private View view7f090422;
    private View view7f090482;
    private View view7f090462;
    private View view7f090483;
    private View view7f090481;
    private View view7f090463;
    private View view7f090427;
    private View view7f090421;
    private View view7f0902aa;
    private View view7f09032a;
    private View view7f090488;

    /**
     * Runs the lookups from top to bottom. If a required id is absent from source, or a view has
     * the wrong class, ButterKnife's Utils throws IllegalStateException with the quoted
     * description, so a layout edit that drops or retypes a view fails here at bind time.
     * Listeners are set as each view is found, so a failure part way through leaves the earlier
     * views already wired.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // viewTop is declared as a plain View, so no cast is needed; findRequiredViewAsType, used
        // below, does the lookup and the cast in one call.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        // Reused for every clickable view: each is looked up once, then cast for the fragment
        // field and also stored untyped in a binding field, so the listener, the fragment field
        // and the binding field all refer to the same instance.
        View view;
        // The description names both the field and the method, and it appears in the exception
        // text if the id cannot be found under source.
        view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
        target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
        // Unbind reads the view from here rather than from target.tvEvaluate because it clears the
        // fragment fields before it detaches listeners.
        view7f0905d2 = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances
        // and re-enables it by posting to the main thread. So of two taps landing before that post
        // runs, on this view or any other bound one, only the first reaches doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same method with the clicked view,
                // so the fragment can tell the 21 sources apart only from v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
        target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        view7f090270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views such as these three get no listener and no binding field; unbind only
        // nulls them on the fragment.
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.personage_date, "field 'personageDate' and method 'onViewClicked'");
        target.personageDate = Utils.castView(view, R.id.personage_date, "field 'personageDate'", TextView.class);
        view7f0903d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wallet, "field 'wallet' and method 'onViewClicked'");
        target.wallet = Utils.castView(view, R.id.wallet, "field 'wallet'", TextView.class);
        view7f0906e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.browse, "field 'browse' and method 'onViewClicked'");
        target.browse = Utils.castView(view, R.id.browse, "field 'browse'", TextView.class);
        view7f090098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvAuthentication is only stored, while rl_authentication, bound next, is the view that
        // takes the clicks for this row.
        target.tvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tvAuthentication'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_authentication, "field 'rlAuthentication' and method 'onViewClicked'");
        target.rlAuthentication = Utils.castView(view, R.id.rl_authentication, "field 'rlAuthentication'", RelativeLayout.class);
        view7f090454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rlVip' and method 'onViewClicked'");
        target.rlVip = Utils.castView(view, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
        view7f09048c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mViewLine is declared as View, like viewTop, so findRequiredView is enough here.
        target.mViewLine = Utils.findRequiredView(source, R.id.line_vip_up, "field 'mViewLine'");
        target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'tvEvent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_event, "field 'rlEvent' and method 'onViewClicked'");
        target.rlEvent = Utils.castView(view, R.id.rl_event, "field 'rlEvent'", RelativeLayout.class);
        view7f090466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // castView checks only the class, so replacing this view in the layout with a widget that
        // is not a TextView fails here until the fragment field type and this class argument are
        // changed together.
        view = Utils.findRequiredView(source, R.id.uploading, "field 'uploading' and method 'onViewClicked'");
        target.uploading = Utils.castView(view, R.id.uploading, "field 'uploading'", TextView.class);
        view7f0906c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rv_album is only stored as a RecyclerView; this binding sets no adapter or layout
        // manager on it, and a RecyclerView without an adapter shows no items.
        target.rv_album = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rv_album'", RecyclerView.class);
        target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rcl_privacy, "field 'rclPrivacy' and method 'onViewClicked'");
        target.rclPrivacy = Utils.castView(view, R.id.rcl_privacy, "field 'rclPrivacy'", RelativeLayout.class);
        view7f090428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rcl_black_list, "field 'rclBlackList' and method 'onViewClicked'");
        target.rclBlackList = Utils.castView(view, R.id.rcl_black_list, "field 'rclBlackList'", RelativeLayout.class);
        view7f090422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
        target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
        view7f090482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_code, "field 'rlCode' and method 'onViewClicked'");
        target.rlCode = Utils.castView(view, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
        view7f090462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
        target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
        view7f090483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_server, "field 'rlServer' and method 'onViewClicked'");
        target.rlServer = Utils.castView(view, R.id.rl_server, "field 'rlServer'", RelativeLayout.class);
        view7f090481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_complain, "field 'rlComplain' and method 'onViewClicked'");
        target.rlComplain = Utils.castView(view, R.id.rl_complain, "field 'rlComplain'", RelativeLayout.class);
        view7f090463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llytTop sits between two clickable views in this sequence but gets no listener; the
        // order of the calls matters only for which missing id is reported first.
        target.llytTop = Utils.findRequiredViewAsType(source, R.id.llyt_top, "field 'llytTop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rcl_photo, "field 'rclPhoto' and method 'onViewClicked'");
        target.rclPhoto = Utils.castView(view, R.id.rcl_photo, "field 'rclPhoto'", RelativeLayout.class);
        view7f090427 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_burn_num = Utils.findRequiredViewAsType(source, R.id.tv_burn_num, "field 'tv_burn_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rcl_back, "field 'rcl_back' and method 'onViewClicked'");
        target.rcl_back = Utils.castView(view, R.id.rcl_back, "field 'rcl_back'", RelativeLayout.class);
        view7f090421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // recl and rlvideo are plain RelativeLayout fields with no click handling.
        target.recl = Utils.findRequiredViewAsType(source, R.id.recl, "field 'recl'", RelativeLayout.class);
        target.rlvideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlvideo'", RelativeLayout.class);
        // Of the three image views bound from here on, only ivVideo receives clicks; iv_pause and
        // iv_vip are just stored.
        view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
        target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        view7f0902aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_pause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'iv_pause'", ImageView.class);
        target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llyt_amend, "field 'llyt_amend' and method 'onViewClicked'");
        target.llyt_amend = Utils.castView(view, R.id.llyt_amend, "field 'llyt_amend'", LinearLayout.class);
        view7f09032a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_telephone_server has no fragment field: its description names only the method, it is
        // not cast, and the untyped view is kept solely in the binding field below. For the same
        // reason it is absent from the block in unbind that clears fragment fields.
        view = Utils.findRequiredView(source, R.id.rl_telephone_server, "method 'onViewClicked'");
        view7f090488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reverses the constructor in two passes: first the fragment's view fields, then the listeners
     * on the 21 kept views.
     */
    @Override
    public void unbind() {
        // Copied to a local so the fragment can still be reached after the instance field has been
        // cleared.
        MineFragment target = this.target;
        // A second unbind fails at once instead of touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the remaining steps, so even if one of them throws, this binding no
        // longer refers to the fragment.
        this.target = null;

        // Nulling every bound field lets the old view tree be collected while the fragment
        // instance lives on, for example while it sits in the back stack. Code in the fragment
        // that reads these fields after unbind sees null.
        target.viewTop = null;
        target.tvNick = null;
        target.tvEvaluate = null;
        target.ivHeader = null;
        target.tvAddress = null;
        target.tvAge = null;
        target.tvOccupation = null;
        target.personageDate = null;
        target.wallet = null;
        target.browse = null;
        target.tvAuthentication = null;
        target.rlAuthentication = null;
        target.tvVip = null;
        target.rlVip = null;
        target.mViewLine = null;
        target.tvEvent = null;
        target.rlEvent = null;
        target.uploading = null;
        target.rv_album = null;
        target.tvPhoto = null;
        target.tvPrivacy = null;
        target.rclPrivacy = null;
        target.rclBlackList = null;
        target.tvSetting = null;
        target.rlSetting = null;
        target.rlCode = null;
        target.rlShare = null;
        target.rlServer = null;
        target.rlComplain = null;
        target.llytTop = null;
        target.rclPhoto = null;
        target.tv_burn_num = null;
        target.rcl_back = null;
        target.recl = null;
        target.rlvideo = null;
        target.ivVideo = null;
        target.iv_pause = null;
        target.iv_vip = null;
        target.llyt_amend = null;

        // Each anonymous listener captures target, so leaving it on a view would keep the fragment
        // reachable from that view. Detaching it and dropping the reference breaks both links. The
        // binding field is read here after the fragment field was cleared, which is why it was
        // kept separately.
        view7f0905d2.setOnClickListener(null);
        view7f0905d2 = null;
        view7f090270.setOnClickListener(null);
        view7f090270 = null;
        view7f0903d3.setOnClickListener(null);
        view7f0903d3 = null;
        view7f0906e9.setOnClickListener(null);
        view7f0906e9 = null;
        view7f090098.setOnClickListener(null);
        view7f090098 = null;
        view7f090454.setOnClickListener(null);
        view7f090454 = null;
        view7f09048c.setOnClickListener(null);
        view7f09048c = null;
        view7f090466.setOnClickListener(null);
        view7f090466 = null;
        view7f0906c1.setOnClickListener(null);
        view7f0906c1 = null;
        view7f090428.setOnClickListener(null);
        view7f090428 = null;
        view7f090422.setOnClickListener(null);
        view7f090422 = null;
        view7f090482.setOnClickListener(null);
        view7f090482 = null;
        view7f090462.setOnClickListener(null);
        view7f090462 = null;
        view7f090483.setOnClickListener(null);
        view7f090483 = null;
        view7f090481.setOnClickListener(null);
        view7f090481 = null;
        view7f090463.setOnClickListener(null);
        view7f090463 = null;
        view7f090427.setOnClickListener(null);
        view7f090427 = null;
        view7f090421.setOnClickListener(null);
        view7f090421 = null;
        view7f0902aa.setOnClickListener(null);
        view7f0902aa = null;
        view7f09032a.setOnClickListener(null);
        view7f09032a = null;
        // This last pair covers the view that has no fragment field; this is the only place where
        // its listener is removed.
        view7f090488.setOnClickListener(null);
        view7f090488 = null;
    }
}
