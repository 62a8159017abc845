/*
 * Finds the tv_name TextView in a result row and assigns it to ResultAdapter.SViewHolder.tv_name,
 * throwing if the view is absent. unbind clears the field and refuses a second call because the
 * target has been nulled.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class ResultAdapter$SViewHolder_ViewBinding implements Unbinder {
  private ResultAdapter.SViewHolder target;

  public ResultAdapter$SViewHolder_ViewBinding(ResultAdapter.SViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ResultAdapter.SViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
