/*
 * Resolves the civ image and tv_name text views of an EventAdapter.SViewHolder, throwing
 * IllegalStateException if either is missing, and clears them on unbind.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.partypark.R;

public class EventAdapter$SViewHolder_ViewBinding implements Unbinder {
  private EventAdapter.SViewHolder target;

  public EventAdapter$SViewHolder_ViewBinding(EventAdapter.SViewHolder target, View source) {
    this.target = target;

    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    EventAdapter.SViewHolder target = this.target;
    // The first unbind set target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ = null;
    target.tv_name = null;
  }
}
