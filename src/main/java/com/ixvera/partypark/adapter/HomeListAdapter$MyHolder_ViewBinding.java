/*
 * Resolves the twelve views of a HomeListAdapter user row by id and type and stores them on the
 * holder: the avatar, the badges, the chat icon and the text fields. unbind releases them in the
 * same order after dropping the holder reference.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeListAdapter$MyHolder_ViewBinding implements Unbinder {
  private HomeListAdapter.MyHolder target;

  public HomeListAdapter$MyHolder_ViewBinding(HomeListAdapter.MyHolder target, View source) {
    this.target = target;

    // The avatar must be a RoundedImageView; a layout with a missing or differently typed
    // iv_header view makes this lookup throw instead of storing null.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_god = Utils.findRequiredViewAsType(source, R.id.tv_god, "field 'tv_god'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    // tv_apply and iv_chat are the two views whose taps HomeListAdapter forwards together with the
    // view itself, so the caller can tell them apart.
    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    target.iv_chat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_rainbow = Utils.findRequiredViewAsType(source, R.id.iv_rainbow, "field 'iv_rainbow'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeListAdapter.MyHolder target = this.target;
    // Because target is nulled right after this check, only the first unbind succeeds and later
    // calls throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_header = null;
    target.tv_name = null;
    target.tv_god = null;
    target.tv_city = null;
    target.tv_constellation = null;
    target.tv_tag = null;
    target.tv_distance = null;
    target.tv_online = null;
    target.tv_apply = null;
    target.iv_chat = null;
    target.iv_vip = null;
    target.iv_rainbow = null;
  }
}
