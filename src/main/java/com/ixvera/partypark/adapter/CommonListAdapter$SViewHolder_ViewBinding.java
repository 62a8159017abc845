/*
 * Binds the holder's tvName field to the required tv_name view in the given root when constructed.
 * unbind sets the field back to null and drops the target, so the binding is released exactly
 * once.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class CommonListAdapter$SViewHolder_ViewBinding implements Unbinder {
  private CommonListAdapter.SViewHolder target;

  public CommonListAdapter$SViewHolder_ViewBinding(CommonListAdapter.SViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonListAdapter.SViewHolder target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
