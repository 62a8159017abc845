/*
 * Finds riv and tv_more in the row view by id, checks each against its expected view class and
 * stores it on the holder. The quoted field name appears in the error when a view is missing.
 * unbind() nulls both fields and forgets the holder, so a second call throws
 * IllegalStateException.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AlbumAdapter$MyHolder_ViewBinding implements Unbinder {
  private AlbumAdapter.MyHolder target;

  public AlbumAdapter$MyHolder_ViewBinding(AlbumAdapter.MyHolder target, View source) {
    this.target = target;

    target.riv = Utils.findRequiredViewAsType(source, R.id.riv, "field 'riv'", RoundedImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv = null;
    target.tvMore = null;
  }
}
