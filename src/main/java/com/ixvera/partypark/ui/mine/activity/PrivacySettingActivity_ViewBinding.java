/*
 * Finds PrivacySettingActivity's title-bar views and its three privacy checkboxes and stores them
 * in the activity's fields. Taps on the back area and on each checkbox all go to one
 * onViewClicked, which must branch on the view id. Each view that takes clicks is also kept in a
 * private field, so unbind can detach its listener. The other views are only assigned to the
 * target. unbind clears every field the constructor set and throws if it is called a second time.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

/**
 * Binds PrivacySettingActivity's views. rl_back and the three checkboxes send clicks to
 * onViewClicked.
 */
public class PrivacySettingActivity_ViewBinding implements Unbinder {
  private PrivacySettingActivity target;

  private View viewRlBack;

  private View viewOpenConceal;

  private View viewOpenConcealTime;

  private View viewOpenConcealDistance;

  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
    // One-argument form: searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views are found and cast in one step. A missing id or a view of the wrong type
    // throws here, and the message names the field.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llytTit = Utils.findRequiredViewAsType(source, R.id.llyt_tit, "field 'llytTit'", LinearLayout.class);
    // Clickable views are found and then cast separately, because the same View object is stored,
    // cast into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // The DebouncingOnClickListener ignores a repeat tap that arrives before the main thread runs
    // its next posted task. A quick double tap on the back area therefore reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view_line is stored as a plain View, so no cast or type check applies to it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.open_conceal, "field 'openConceal' and method 'onViewClicked'");
    target.openConceal = Utils.castView(view, R.id.open_conceal, "field 'openConceal'", CheckBox.class);
    viewOpenConceal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_conceal_time, "field 'openConcealTime' and method 'onViewClicked'");
    target.openConcealTime = Utils.castView(view, R.id.open_conceal_time, "field 'openConcealTime'", CheckBox.class);
    viewOpenConcealTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_conceal_distance, "field 'openConcealDistance' and method 'onViewClicked'");
    target.openConcealDistance = Utils.castView(view, R.id.open_conceal_distance, "field 'openConcealDistance'", CheckBox.class);
    viewOpenConcealDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail at the guard above, not while clearing
    // fields.
    this.target = null;

    target.imgBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.ivShare = null;
    target.llytTit = null;
    target.rlBack = null;
    target.viewLine = null;
    target.openConceal = null;
    target.openConcealTime = null;
    target.openConcealDistance = null;

    // Each listener holds the activity through the final target parameter. Removing the listeners
    // before dropping the view references stops the views from keeping the activity reachable.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewOpenConceal.setOnClickListener(null);
    viewOpenConceal = null;
    viewOpenConcealTime.setOnClickListener(null);
    viewOpenConcealTime = null;
    viewOpenConcealDistance.setOnClickListener(null);
    viewOpenConcealDistance = null;
  }
}
