/*
 * Binds BuyActivity's view fields and routes clicks on the WeChat row, the Alipay row and the
 * confirm button to onViewClicked. Each clickable view is kept in its own field so unbind can
 * remove its listener. The one-argument constructor uses the activity window's decor view as the
 * lookup source, and unbind may run only once.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class BuyActivity_ViewBinding implements Unbinder {
  private BuyActivity target;

  /**
   * Kept so unbind can detach this row's click listener after the activity field is nulled.
   */
  private View rlytWxView;

  private View rlytAlipayView;

  private View btnConfirmView;

  public BuyActivity_ViewBinding(BuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyActivity_ViewBinding(final BuyActivity target, View source) {
    this.target = target;

    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    View view;
    // The view is fetched once and reused for both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.rlyt_wx, "field 'rlytWx' and method 'onViewClicked'");
    target.rlytWx = Utils.castView(view, R.id.rlyt_wx, "field 'rlytWx'", RelativeLayout.class);
    rlytWxView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked switches on the clicked view's id to pick the provider or start payment.
        target.onViewClicked(p0);
      }
    });
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_alipay, "field 'rlytAlipay' and method 'onViewClicked'");
    target.rlytAlipay = Utils.castView(view, R.id.rlyt_alipay, "field 'rlytAlipay'", RelativeLayout.class);
    rlytAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // Confirm taps start rechargeGo, so each accepted click creates a new order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWx = null;
    target.rlytWx = null;
    target.ivAlipay = null;
    target.rlytAlipay = null;
    target.btnConfirm = null;
    target.tvMoney = null;

    // Listeners are detached so the views no longer call back into the activity after unbinding.
    rlytWxView.setOnClickListener(null);
    rlytWxView = null;
    rlytAlipayView.setOnClickListener(null);
    rlytAlipayView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
