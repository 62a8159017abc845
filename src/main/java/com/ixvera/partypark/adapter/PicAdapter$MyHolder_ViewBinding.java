/*
 * Attaches a PicAdapter.MyHolder to its album cell. The constructor finds the fire ImageView, the
 * burn-state TextView, the RoundedImageView picture and the self-marker TextView by id. unbind
 * releases all four fields and works once, because a second call sees a null target and throws.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PicAdapter$MyHolder_ViewBinding implements Unbinder {
  private PicAdapter.MyHolder target;

  /**
   * Construction throws on any missing id or mismatched view class, with the quoted field name in
   * the message.
   */
  public PicAdapter$MyHolder_ViewBinding(PicAdapter.MyHolder target, View source) {
    this.target = target;

    target.iv_fire = Utils.findRequiredViewAsType(source, R.id.iv_fire, "field 'iv_fire'", ImageView.class);
    target.tv_fire_bg = Utils.findRequiredViewAsType(source, R.id.tv_fire_bg, "field 'tv_fire_bg'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", RoundedImageView.class);
    target.tv_self = Utils.findRequiredViewAsType(source, R.id.tv_self, "field 'tv_self'", TextView.class);
  }

  @Override
  public void unbind() {
    PicAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_fire = null;
    target.tv_fire_bg = null;
    target.iv_pic = null;
    target.tv_self = null;
  }
}
