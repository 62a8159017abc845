/*
 * Binds MyEnlargePhotoFragment's seven view fields to the inflated layout and sends clicks on
 * tv_be_member to setClick. Each required view is looked up once in the constructor. unbind may
 * run only once: it nulls every field and removes the click listener, and a second call throws.
 */
package com.ixvera.partypark.ui.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.luck.picture.lib.photoview.PhotoView;

public class MyEnlargePhotoFragment_ViewBinding implements Unbinder {
  private MyEnlargePhotoFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View tvBeMemberView;

  public MyEnlargePhotoFragment_ViewBinding(final MyEnlargePhotoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given type; the string names the field in that error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", PhotoView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.llBurn = Utils.findRequiredViewAsType(source, R.id.ll_burn, "field 'llBurn'", LinearLayout.class);
    target.llBeMember = Utils.findRequiredViewAsType(source, R.id.ll_be_member, "field 'llBeMember'", LinearLayout.class);
    // One lookup serves both the field and the click binding, which is why the message names both.
    View view = Utils.findRequiredView(source, R.id.tv_be_member, "field 'tv_be_member' and method 'setClick'");
    target.tv_be_member = Utils.castView(view, R.id.tv_be_member, "field 'tv_be_member'", TextView.class);
    tvBeMemberView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together and forwards the rest
    // to setClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyEnlargePhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvSave = null;
    target.rl_root = null;
    target.tvProgress = null;
    target.llBurn = null;
    target.llBeMember = null;
    target.tv_be_member = null;

    // Removing the listener drops the anonymous class, which holds a reference to target.
    tvBeMemberView.setOnClickListener(null);
    tvBeMemberView = null;
  }
}
