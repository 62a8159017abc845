/*
 * Assigns the name and money TextViews of a WalletAdapter row holder from the ids tv_name and
 * tv_money, and nulls both on unbind. If either id is missing or has the wrong type, construction
 * throws with the field named. unbind can run only once; a second call throws.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class WalletAdapter$SViewHolder_ViewBinding implements Unbinder {
  private WalletAdapter.SViewHolder target;

  public WalletAdapter$SViewHolder_ViewBinding(WalletAdapter.SViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletAdapter.SViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMoney = null;
  }
}
