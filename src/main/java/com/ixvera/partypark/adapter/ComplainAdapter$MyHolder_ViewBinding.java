/*
 * Binds two required views, the tv_name text and the iv_check image, onto the holder when
 * constructed. unbind nulls both fields and drops the target so the views are no longer
 * referenced.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class ComplainAdapter$MyHolder_ViewBinding implements Unbinder {
  private ComplainAdapter.MyHolder target;

  public ComplainAdapter$MyHolder_ViewBinding(ComplainAdapter.MyHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComplainAdapter.MyHolder target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivCheck = null;
  }
}
