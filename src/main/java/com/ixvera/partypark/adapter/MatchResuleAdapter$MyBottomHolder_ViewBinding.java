/*
 * Attaches a MatchResuleAdapter.MyBottomHolder's match text and condition icon to views found in
 * the row by id. A missing id or the wrong view type throws. unbind nulls the stored target before
 * clearing both fields, so calling it twice throws IllegalStateException instead of running again.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class MatchResuleAdapter$MyBottomHolder_ViewBinding implements Unbinder {
  private MatchResuleAdapter.MyBottomHolder target;

  @UiThread
  public MatchResuleAdapter$MyBottomHolder_ViewBinding(MatchResuleAdapter.MyBottomHolder target,
      View source) {
    this.target = target;

    target.tv_user_match = Utils.findRequiredViewAsType(source, R.id.tv_user_match, "field 'tv_user_match'", TextView.class);
    target.iv_match_condition = Utils.findRequiredViewAsType(source, R.id.iv_match_condition, "field 'iv_match_condition'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchResuleAdapter.MyBottomHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_match = null;
    target.iv_match_condition = null;
  }
}
