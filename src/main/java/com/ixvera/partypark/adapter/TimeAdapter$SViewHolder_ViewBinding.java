/*
 * Binds the tvName TextView of a TimeAdapter row holder to the view with id tv_name and clears it
 * on unbind. A missing or wrongly typed view makes construction throw with the field named.
 * Calling unbind after it has already run throws IllegalStateException.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class TimeAdapter$SViewHolder_ViewBinding implements Unbinder {
  private TimeAdapter.SViewHolder target;

  public TimeAdapter$SViewHolder_ViewBinding(TimeAdapter.SViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeAdapter.SViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
