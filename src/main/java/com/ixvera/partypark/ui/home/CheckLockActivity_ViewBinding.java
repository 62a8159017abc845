/*
 * Looks up the avatar image and the pattern pad in CheckLockActivity's layout, throwing if either
 * id is missing, and assigns them to the activity's fields. unbind sets both fields to null and
 * refuses to run twice.
 */
package com.ixvera.partypark.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wangnan.library.GestureLockView;

public class CheckLockActivity_ViewBinding implements Unbinder {
  private CheckLockActivity target;

  @UiThread
  public CheckLockActivity_ViewBinding(CheckLockActivity target) {
    // The decor view serves as the search root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckLockActivity_ViewBinding(CheckLockActivity target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    target.glv = Utils.findRequiredViewAsType(source, R.id.glv, "field 'glv'", GestureLockView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckLockActivity target = this.target;
    // target also serves as the bound flag, and null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.glv = null;
  }
}
