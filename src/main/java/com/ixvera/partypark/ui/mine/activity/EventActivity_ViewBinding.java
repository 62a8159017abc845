/*
 * Connects EventActivity's annotated fields and its back-click handler to views from a layout, and
 * undoes that on unbind. The constructor looks up each id, casts the view to the field's type and
 * stores it on the target. It keeps the rl_back view in its own field so unbind can detach that
 * view's listener. unbind clears every bound field and that listener, and may be called only once.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ali.view.dd.INATabLayout;
import com.ixvera.partypark.R;
import com.ixvera.partypark.widget.LazyViewPager;

public class EventActivity_ViewBinding implements Unbinder {
  private EventActivity target;

  private View rlBackClickView;

  public EventActivity_ViewBinding(EventActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public EventActivity_ViewBinding(final EventActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // If rl_back is missing from the layout, the lookup fails with this description, which names
    // both the field and the click method.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tl_layout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'tl_layout'", INATabLayout.class);
    target.vpLottery = Utils.findRequiredViewAsType(source, R.id.vp_lottery, "field 'vpLottery'", LazyViewPager.class);
  }

  @Override
  public void unbind() {
    EventActivity target = this.target;
    // A second unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.ivShare = null;
    target.viewLine = null;
    target.tl_layout = null;
    target.vpLottery = null;

    // Removing the listener drops the view's reference to the anonymous class that captures the
    // activity.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
  }
}
