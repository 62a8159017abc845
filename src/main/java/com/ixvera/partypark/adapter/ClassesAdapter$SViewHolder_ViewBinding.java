/*
 * Binds the holder's tvName field to the required tv_name view in the given root when the binding
 * is constructed. It clears that field again in unbind, and it holds the target only between those
 * two calls.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class ClassesAdapter$SViewHolder_ViewBinding implements Unbinder {
  private ClassesAdapter.SViewHolder target;

  public ClassesAdapter$SViewHolder_ViewBinding(ClassesAdapter.SViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassesAdapter.SViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
