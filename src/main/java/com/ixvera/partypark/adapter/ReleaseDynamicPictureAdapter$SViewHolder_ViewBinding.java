/*
 * Binds ReleaseDynamicPictureAdapter.SViewHolder. rivPicture is taken from riv_picture and ivDel
 * from iv_delete_location. unbind nulls both fields and the target, so a second call throws.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ReleaseDynamicPictureAdapter$SViewHolder_ViewBinding implements Unbinder {
  private ReleaseDynamicPictureAdapter.SViewHolder target;

  /**
   * Both lookups throw on a missing id or a wrong view class, naming the field in the message.
   */
  public ReleaseDynamicPictureAdapter$SViewHolder_ViewBinding(
      ReleaseDynamicPictureAdapter.SViewHolder target, View source) {
    this.target = target;

    target.rivPicture = Utils.findRequiredViewAsType(source, R.id.riv_picture, "field 'rivPicture'", RoundedImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_delete_location, "field 'ivDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReleaseDynamicPictureAdapter.SViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivPicture = null;
    target.ivDel = null;
  }
}
