/*
 * Links MyPhotoActivity's three view fields to views found by id, and clears them again on unbind.
 * The one-argument constructor searches the window's decor view. findRequiredViewAsType fails if a
 * view is missing or has another type.
 */
package com.ixvera.partypark.utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.luck.picture.lib.widget.PreviewViewPager;

public class MyPhotoActivity_ViewBinding implements Unbinder {
  private MyPhotoActivity target;

  @UiThread
  public MyPhotoActivity_ViewBinding(MyPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPhotoActivity_ViewBinding(MyPhotoActivity target, View source) {
    this.target = target;

    target.previewPager = Utils.findRequiredViewAsType(source, R.id.preview_pager, "field 'previewPager'", PreviewViewPager.class);
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPhotoActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewPager = null;
    target.center_title = null;
    target.rightTitle = null;
  }
}
