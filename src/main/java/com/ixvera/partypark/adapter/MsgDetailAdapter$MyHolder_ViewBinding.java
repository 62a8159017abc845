/*
 * Binds a MsgDetailAdapter.MyHolder to its row view. The constructor looks up the content and time
 * TextViews by id and stores them in the holder, and unbind clears them, so the two must run in
 * that order.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class MsgDetailAdapter$MyHolder_ViewBinding implements Unbinder {
  private MsgDetailAdapter.MyHolder target;

  /**
   * findRequiredViewAsType throws if the id is missing or the view has another class, and it names
   * the quoted field in the message.
   */
  public MsgDetailAdapter$MyHolder_ViewBinding(MsgDetailAdapter.MyHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgDetailAdapter.MyHolder target = this.target;
    // Once the first call has nulled target, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
  }
}
