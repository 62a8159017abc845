/*
 * Attaches the twelve views of a MatchResuleAdapter.MyHolder to the row's views by id: avatar,
 * name, badge, city, constellation, tag, distance, online and apply texts, plus the chat, vip and
 * rainbow icons. Each lookup uses findRequiredViewAsType, so a layout that lacks one of these ids,
 * or uses another view type, fails when the holder is created rather than when it is bound. unbind
 * works once: it takes and nulls the target, throws if that was already null, then clears every
 * field.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class MatchResuleAdapter$MyHolder_ViewBinding implements Unbinder {
  private MatchResuleAdapter.MyHolder target;

  @UiThread
  public MatchResuleAdapter$MyHolder_ViewBinding(MatchResuleAdapter.MyHolder target, View source) {
    this.target = target;

    // The layout must declare iv_header as a RoundedImageView, not just any ImageView, since this
    // class is checked.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_god = Utils.findRequiredViewAsType(source, R.id.tv_god, "field 'tv_god'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    target.iv_chat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_rainbow = Utils.findRequiredViewAsType(source, R.id.iv_rainbow, "field 'iv_rainbow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchResuleAdapter.MyHolder target = this.target;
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
