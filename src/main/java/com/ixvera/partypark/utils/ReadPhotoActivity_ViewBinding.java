/*
 * Binds the ReadPhotoActivity layout's views to the activity's fields and routes clicks on the
 * back area to its onViewClicked handler. The one-argument constructor searches under the window's
 * decor view, and the two-argument one searches under any root. unbind clears every field and the
 * listener, and it may be called only once per binding.
 */
package com.ixvera.partypark.utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class ReadPhotoActivity_ViewBinding implements Unbinder {
  private ReadPhotoActivity target;

  /**
   * Kept so that unbind can detach the click listener from this view after the target's rlBack
   * field is nulled.
   */
  private View rlBackView;

  public ReadPhotoActivity_ViewBinding(ReadPhotoActivity target) {
    // The content layout must already be set on the activity, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ReadPhotoActivity_ViewBinding(final ReadPhotoActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // One lookup feeds both the rlBack field and the click listener, and the description names
    // both in the error raised if the id is absent.
    View view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llytTit = Utils.findRequiredViewAsType(source, R.id.llyt_tit, "field 'llytTit'", LinearLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ReadPhotoActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.ivShare = null;
    target.viewLine = null;
    target.llytTit = null;
    target.fl = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
