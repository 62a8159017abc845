/*
 * Attaches the tv_name text view of an ExpectAdapter row holder when constructed and detaches it
 * again in unbind.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class ExpectAdapter$SViewHolder_ViewBinding implements Unbinder {
  private ExpectAdapter.SViewHolder target;

  public ExpectAdapter$SViewHolder_ViewBinding(ExpectAdapter.SViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpectAdapter.SViewHolder target = this.target;
    // Because target is cleared before the field, a second unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
