/*
 * Fills a LikeAdapter.SViewHolder's avatar and text fields from the row's view tree, and clears
 * them again in unbind. The constructor resolves each id with findRequiredViewAsType, which throws
 * if an id is missing or its view is not the requested type. Because of that, the row layout must
 * contain all nine views. unbind takes the target and nulls it before anything else, so a repeated
 * call reaches the IllegalStateException check. It then drops every view reference so the holder
 * stops pointing at the row's views.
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

public class LikeAdapter$SViewHolder_ViewBinding implements Unbinder {
  private LikeAdapter.SViewHolder target;

  @UiThread
  public LikeAdapter$SViewHolder_ViewBinding(LikeAdapter.SViewHolder target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    // The field tvOcc pairs with the id tv_occupation. The two names differ, so renaming either
    // one must keep this pairing.
    target.tvOcc = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tvOcc'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    target.tvGod = Utils.findRequiredViewAsType(source, R.id.tv_god, "field 'tvGod'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeAdapter.SViewHolder target = this.target;
    // A null target here means unbind already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvCity = null;
    target.tvConstellation = null;
    target.tvDistance = null;
    target.tvOnline = null;
    target.tvOcc = null;
    target.tvApply = null;
    target.tvGod = null;
  }
}
