/*
 * Binds the browse fragment's RecyclerView and SmartRefreshLayout from the inflated layout into
 * its fields, and clears them again on unbind. Either lookup throws if its view is missing or has
 * another type.
 */
package com.ixvera.partypark.ui.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrowseFragment_ViewBinding implements Unbinder {
  private BrowseFragment target;

  @UiThread
  public BrowseFragment_ViewBinding(BrowseFragment target, View source) {
    this.target = target;

    target.rlBrowse = Utils.findRequiredViewAsType(source, R.id.rl_browse, "field 'rlBrowse'", RecyclerView.class);
    target.srlBrowse = Utils.findRequiredViewAsType(source, R.id.srl_browse, "field 'srlBrowse'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind throw and not clear the fields twice.
    this.target = null;

    target.rlBrowse = null;
    target.srlBrowse = null;
  }
}
