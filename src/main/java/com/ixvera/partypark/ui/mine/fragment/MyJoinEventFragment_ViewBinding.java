/*
 * Links the fragment's RecyclerView and SmartRefreshLayout fields to the views with ids rv and
 * srl_layout inside the given root, and unbind sets both fields back to null.
 */
package com.ixvera.partypark.ui.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyJoinEventFragment_ViewBinding implements Unbinder {
  private MyJoinEventFragment target;

  public MyJoinEventFragment_ViewBinding(MyJoinEventFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyJoinEventFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srlLayout = null;
  }
}
