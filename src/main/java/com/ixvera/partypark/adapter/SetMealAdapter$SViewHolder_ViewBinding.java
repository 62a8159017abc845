/*
 * Wires the five views of a plan row into SetMealAdapter.SViewHolder: four TextViews, plus
 * tv_feedback, which is looked up as a LinearLayout. Each lookup fails with ButterKnife's
 * exception if the id is missing or the view has another type.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class SetMealAdapter$SViewHolder_ViewBinding implements Unbinder {
  private SetMealAdapter.SViewHolder target;

  public SetMealAdapter$SViewHolder_ViewBinding(SetMealAdapter.SViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetMealAdapter.SViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a second unbind hits the check above
    // and throws instead of passing silently.
    this.target = null;

    target.tvName = null;
    target.tvYear = null;
    target.tvPrice = null;
    target.tvMoney = null;
    target.tvFeedback = null;
  }
}
