/*
 * Binds the tv_name TextView of a row into StatureAdapter.SViewHolder.textView, failing through
 * ButterKnife if it is missing or not a TextView. unbind nulls the field and throws on a second
 * call.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class StatureAdapter$SViewHolder_ViewBinding implements Unbinder {
  private StatureAdapter.SViewHolder target;

  public StatureAdapter$SViewHolder_ViewBinding(StatureAdapter.SViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    StatureAdapter.SViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
