/*
 * Looks up the score and name TextViews of an EvaluateAdapter.SViewHolder, throwing if either is
 * missing, and nulls them again on unbind.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class EvaluateAdapter$SViewHolder_ViewBinding implements Unbinder {
  private EvaluateAdapter.SViewHolder target;

  public EvaluateAdapter$SViewHolder_ViewBinding(EvaluateAdapter.SViewHolder target, View source) {
    this.target = target;

    // The field tvScore is bound to the view with id tv_fen. Field name and id differ here and in
    // the holder's annotation.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'tvScore'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluateAdapter.SViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvName = null;
  }
}
