/*
 * Connects a MsgListAdapter.MyHolder to its row view. The constructor resolves the header
 * RoundedImageView and the name, content, time and count TextViews by id into the holder's fields.
 * unbind sets all five back to null and can run only once per binding.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MsgListAdapter$MyHolder_ViewBinding implements Unbinder {
  private MsgListAdapter.MyHolder target;

  /**
   * Each lookup throws if the id is absent from the layout or the view is not the requested class,
   * and it puts the field name in the message.
   */
  public MsgListAdapter$MyHolder_ViewBinding(MsgListAdapter.MyHolder target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgListAdapter.MyHolder target = this.target;
    // target is cleared before the fields, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvNum = null;
  }
}
