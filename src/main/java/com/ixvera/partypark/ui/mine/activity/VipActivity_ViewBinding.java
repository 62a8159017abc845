/*
 * Puts VipActivity's two RecyclerViews into its fields and sends btn_confirm taps to
 * onViewClicked. The button has no field in the activity, so only this binding holds it, which it
 * needs to detach the listener in unbind.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

/**
 * Binds VipActivity's lists; btn_confirm sends clicks to onViewClicked.
 */
public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View viewBtnConfirm;

  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.rclPrivilege = Utils.findRequiredViewAsType(source, R.id.rcl_privilege, "field 'rclPrivilege'", RecyclerView.class);
    target.rclMeal = Utils.findRequiredViewAsType(source, R.id.rcl_meal, "field 'rclMeal'", RecyclerView.class);
    // The description names only the method, because no field receives btn_confirm.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // unbind may run once; the target is nulled before the fields, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclPrivilege = null;
    target.rclMeal = null;

    // Detaching the listener releases the reference it holds to the activity.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
