/*
 * Binds EnlargeReadPhotoFragment's view fields to views found by id under the source root and
 * routes clicks on tv_be_member to setClick; unbind clears all of it and may run only once.
 */
package com.ixvera.partypark.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.luck.picture.lib.photoview.PhotoView;

public class EnlargeReadPhotoFragment_ViewBinding implements Unbinder {
  private EnlargeReadPhotoFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view7f090591;

  public EnlargeReadPhotoFragment_ViewBinding(final EnlargeReadPhotoFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the layout lacks that
    // id.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", PhotoView.class);
    target.llBurn = Utils.findRequiredViewAsType(source, R.id.ll_burn, "field 'llBurn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_be_member, "field 'tvBeMember' and method 'setClick'");
    target.tvBeMember = Utils.castView(view, R.id.tv_be_member, "field 'tvBeMember'", TextView.class);
    view7f090591 = view;
    // The debouncing listener drops clicks that arrive in quick succession before it calls
    // setClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    target.llBeMember = Utils.findRequiredViewAsType(source, R.id.ll_be_member, "field 'llBeMember'", LinearLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EnlargeReadPhotoFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.llBurn = null;
    target.tvBeMember = null;
    target.llBeMember = null;
    target.tvProgress = null;
    target.tvSave = null;
    target.rlRoot = null;

    view7f090591.setOnClickListener(null);
    view7f090591 = null;
  }
}
