/*
 * Puts WalletActivity's balance text, detail list and refresh layout into its fields and sends
 * btn_recharge taps to onViewClicked. The recharge button has no field in the activity, so the
 * binding keeps it in order to detach its listener when unbind runs.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds WalletActivity's views; btn_recharge sends clicks to onViewClicked.
 */
public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View viewBtnRecharge;

  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given type, so a layout
    // change shows up when the views are bound.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rclDetail = Utils.findRequiredViewAsType(source, R.id.rcl_detail, "field 'rclDetail'", RecyclerView.class);
    target.smlLayout = Utils.findRequiredViewAsType(source, R.id.sml_layout, "field 'smlLayout'", SmartRefreshLayout.class);
    // Only the method is named, since no field receives this button.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
    viewBtnRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind throws at the guard above instead of clearing the fields
    // again.
    this.target = null;

    target.tvMoney = null;
    target.rclDetail = null;
    target.smlLayout = null;

    // Removing the listener drops its reference to the activity.
    viewBtnRecharge.setOnClickListener(null);
    viewBtnRecharge = null;
  }
}
