/*
 * Fills the single iv_pic field of a DynamicsPicAdapter.MyHolder from its inflated cell and clears
 * it on unbind. A missing or mistyped iv_pic view throws when the holder is created.
 */
package com.ixvera.partypark.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DynamicsPicAdapter$MyHolder_ViewBinding implements Unbinder {
  private DynamicsPicAdapter.MyHolder target;

  public DynamicsPicAdapter$MyHolder_ViewBinding(DynamicsPicAdapter.MyHolder target, View source) {
    this.target = target;

    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    DynamicsPicAdapter.MyHolder target = this.target;
    // The first unbind nulls target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
  }
}
