/*
 * Finds LikeFragment's RecyclerView and SmartRefreshLayout in the inflated view by id and assigns
 * them to its fields, then clears them again on unbind.
 */
package com.ixvera.partypark.ui.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LikeFragment_ViewBinding implements Unbinder {
  private LikeFragment target;

  public LikeFragment_ViewBinding(LikeFragment target, View source) {
    this.target = target;

    target.rlLike = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rlLike'", RecyclerView.class);
    target.srlLike = Utils.findRequiredViewAsType(source, R.id.srl_like, "field 'srlLike'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LikeFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws instead
    // of clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLike = null;
    target.srlLike = null;
  }
}
