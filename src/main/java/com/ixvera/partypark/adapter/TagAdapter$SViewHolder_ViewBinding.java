/*
 * Fills and clears the single name TextView of a TagAdapter row holder. The constructor requires
 * R.id.tv_name in the row layout and throws an exception naming the field otherwise. unbind nulls
 * the field and throws if called a second time.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class TagAdapter$SViewHolder_ViewBinding implements Unbinder {
  private TagAdapter.SViewHolder target;

  public TagAdapter$SViewHolder_ViewBinding(TagAdapter.SViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    TagAdapter.SViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
