/*
 * Connects a DynamicsAdapter.MyHolder to the views of its inflated row. The constructor looks up
 * fifteen child views by id and stores each one in the matching holder field, and unbind sets them
 * all back to null. The binding keeps the holder in target between those two calls, so unbind can
 * succeed only once.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DynamicsAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  private DynamicsAdapter.MyHolder target;

  public DynamicsAdapter$MyHolder_ViewBinding(DynamicsAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and checks the view's type. A missing view or a wrong
    // type makes the call throw, and the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'recyclerView'", RecyclerView.class);
    target.iv_operate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'iv_operate'", ImageView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tv_timestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tv_timestamp'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.fl_video = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", RoundedImageView.class);
    target.iv_rainbow = Utils.findRequiredViewAsType(source, R.id.iv_rainbow, "field 'iv_rainbow'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
  }

  @Override
  public void unbind() {
    DynamicsAdapter.MyHolder target = this.target;
    // The holder is copied to a local and this field is cleared before the holder's fields are, so
    // a repeated call reaches this exception instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.iv_operate = null;
    target.tv_comment = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_label = null;
    target.tv_timestamp = null;
    target.tv_content = null;
    target.tv_agree = null;
    target.iv_sex = null;
    target.fl_video = null;
    target.iv_cover = null;
    target.iv_rainbow = null;
    target.iv_vip = null;
    target.iv_del = null;
  }
}
