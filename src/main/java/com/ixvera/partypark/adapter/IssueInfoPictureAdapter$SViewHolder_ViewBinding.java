/*
 * Wires an IssueInfoPictureAdapter.SViewHolder's picture view and delete icon to the row's views
 * by id, and clears them again in unbind. Each lookup fails if the id is missing or the view has
 * another type. unbind nulls the stored target first, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class IssueInfoPictureAdapter$SViewHolder_ViewBinding implements Unbinder {
  private IssueInfoPictureAdapter.SViewHolder target;

  @UiThread
  public IssueInfoPictureAdapter$SViewHolder_ViewBinding(IssueInfoPictureAdapter.SViewHolder target,
      View source) {
    this.target = target;

    // The inflated row must contain riv_picture as a RoundedImageView, because the requested class
    // is checked here.
    target.rivPicture = Utils.findRequiredViewAsType(source, R.id.riv_picture, "field 'rivPicture'", RoundedImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_delete_location, "field 'ivDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueInfoPictureAdapter.SViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivPicture = null;
    target.ivDel = null;
  }
}
