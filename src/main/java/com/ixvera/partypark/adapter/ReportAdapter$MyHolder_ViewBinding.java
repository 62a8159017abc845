/*
 * Looks up tv_name and iv_check in a complaint row and stores them in ReportAdapter.MyHolder. The
 * lookup fails with ButterKnife's exception if either view is missing or has the wrong type.
 * unbind nulls both fields and throws if it is called a second time.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class ReportAdapter$MyHolder_ViewBinding implements Unbinder {
  private ReportAdapter.MyHolder target;

  public ReportAdapter$MyHolder_ViewBinding(ReportAdapter.MyHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivCheck = null;
  }
}
