/*
 * Binds the photo fragment's PhotoView and save TextView from the inflated layout into its fields,
 * and clears both on unbind. No click listeners are attached here.
 */
package com.ixvera.partypark.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.luck.picture.lib.photoview.PhotoView;

public class CustomPhotoFragment_ViewBinding implements Unbinder {
  private CustomPhotoFragment target;

  @UiThread
  public CustomPhotoFragment_ViewBinding(CustomPhotoFragment target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", PhotoView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPhotoFragment target = this.target;
    // unbind may run once; after the first call target is null and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvSave = null;
  }
}
