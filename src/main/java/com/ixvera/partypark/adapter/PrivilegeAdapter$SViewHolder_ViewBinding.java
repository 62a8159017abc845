/*
 * Binds PrivilegeAdapter.SViewHolder. The constructor looks up tv_name into the holder and throws
 * if it is missing or not a TextView. unbind nulls it, and calling unbind twice throws
 * IllegalStateException.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class PrivilegeAdapter$SViewHolder_ViewBinding implements Unbinder {
  private PrivilegeAdapter.SViewHolder target;

  public PrivilegeAdapter$SViewHolder_ViewBinding(PrivilegeAdapter.SViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivilegeAdapter.SViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
