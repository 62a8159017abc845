/*
 * Looks up the match text and the match-condition image for the HomeListAdapter footer row and
 * stores them on the holder. unbind clears the stored target before the two fields, so a repeated
 * call throws.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class HomeListAdapter$MyBottomHolder_ViewBinding implements Unbinder {
  private HomeListAdapter.MyBottomHolder target;

  public HomeListAdapter$MyBottomHolder_ViewBinding(HomeListAdapter.MyBottomHolder target,
      View source) {
    this.target = target;

    target.tv_user_match = Utils.findRequiredViewAsType(source, R.id.tv_user_match, "field 'tv_user_match'", TextView.class);
    // MyBottomHolder.setContent gives both views click handlers, and each handler reports its own
    // view as the clicked one.
    target.iv_match_condition = Utils.findRequiredViewAsType(source, R.id.iv_match_condition, "field 'iv_match_condition'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeListAdapter.MyBottomHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_match = null;
    target.iv_match_condition = null;
  }
}
