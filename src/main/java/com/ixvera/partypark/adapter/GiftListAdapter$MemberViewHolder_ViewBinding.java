/*
 * Looks up the avatar, name, price text and the layout whose selected state drives the background
 * of a GiftListAdapter row, and stores each on the holder. unbind nulls the holder reference first
 * and then each field, so a repeated call throws.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.partypark.R;

public class GiftListAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private GiftListAdapter.MemberViewHolder target;

  public GiftListAdapter$MemberViewHolder_ViewBinding(GiftListAdapter.MemberViewHolder target,
      View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // llyt is the container that GiftListAdapter marks as selected and repaints to show the chosen
    // gift.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.llyt, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GiftListAdapter.MemberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvMoney = null;
    target.linearLayout = null;
  }
}
