/*
 * Binds the tv_time TextView from a row view into RenewListAdapter.SViewHolder.tvTime, and clears
 * it again on unbind. The holder's constructor starts this binding through ButterKnife.bind. A
 * second unbind throws because the target is already null.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class RenewListAdapter$SViewHolder_ViewBinding implements Unbinder {
  private RenewListAdapter.SViewHolder target;

  public RenewListAdapter$SViewHolder_ViewBinding(RenewListAdapter.SViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    RenewListAdapter.SViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
