/*
 * Fills the view fields of a SystemClassesAdapter row holder from its inflated layout and clears
 * them again. The constructor looks up each of the ten views by its resource id under the given
 * root view and casts it to the field's type; ButterKnife.bind in the holder's constructor reaches
 * this class by its name. unbind may run once, after which the holder no longer references any of
 * the views.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SystemClassesAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, and the null value then marks the bindings as
   * cleared.
   */
  private SystemClassesAdapter.MyHolder target;

  public SystemClassesAdapter$MyHolder_ViewBinding(SystemClassesAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view has another type, so item_sys_classes must contain all ten ids.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.ll_album_check = Utils.findRequiredViewAsType(source, R.id.ll_album_check, "field 'll_album_check'", LinearLayout.class);
    target.tv_pass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tv_pass'", TextView.class);
    target.tv_refuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
  }

  @Override
  public void unbind() {
    SystemClassesAdapter.MyHolder target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvDate = null;
    target.ivDel = null;
    target.ll_album_check = null;
    target.tv_pass = null;
    target.tv_refuse = null;
    target.tv_tag = null;
    target.iv_vip = null;
  }
}
