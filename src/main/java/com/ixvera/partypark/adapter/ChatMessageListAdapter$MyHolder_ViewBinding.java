/*
 * Binds ChatMessageListAdapter.MyHolder's six views by id: the header image as RoundedImageView,
 * and the name, content, time, count and delete views as TextView. Each view is checked against
 * its class, and the quoted field name goes into the failure message. unbind() nulls all six
 * fields and forgets the holder.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ChatMessageListAdapter$MyHolder_ViewBinding implements Unbinder {
  private ChatMessageListAdapter.MyHolder target;

  public ChatMessageListAdapter$MyHolder_ViewBinding(ChatMessageListAdapter.MyHolder target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatMessageListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind() hits the check above and throws instead of
    // running twice.
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvNum = null;
    target.tvDelete = null;
  }
}
