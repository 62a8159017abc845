/*
 * Wires MyClassesAdapter.MyHolder to its row. The constructor fetches the CircleImageView and the
 * name TextView by id into civ and tv_name. unbind nulls both fields and clears target, so a
 * second unbind throws IllegalStateException.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.partypark.R;

public class MyClassesAdapter$MyHolder_ViewBinding implements Unbinder {
  private MyClassesAdapter.MyHolder target;

  /**
   * Either lookup throws if the id is missing or the view has the wrong class, naming the field.
   */
  public MyClassesAdapter$MyHolder_ViewBinding(MyClassesAdapter.MyHolder target, View source) {
    this.target = target;

    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    MyClassesAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ = null;
    target.tv_name = null;
  }
}
