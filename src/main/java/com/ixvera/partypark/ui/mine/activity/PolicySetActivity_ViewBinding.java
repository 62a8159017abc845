/*
 * Binds PolicySetActivity's five status icons to its fields and attaches a debounced click
 * listener to each of the five permission rows. All five rows forward to onClickEvent, which
 * branches on the clicked row's id. The rows are not stored in the activity; this class keeps them
 * in its own fields only so unbind can remove the listeners. unbind is single-use: it nulls the
 * target first and throws if called again.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class PolicySetActivity_ViewBinding implements Unbinder {
  private PolicySetActivity target;

  private View storageView;

  private View phoneView;

  private View locationView;

  private View cameraView;

  private View microView;

  /**
   * Searches from the decor view, so it must run after the activity's layout has been set.
   */
  public PolicySetActivity_ViewBinding(PolicySetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PolicySetActivity_ViewBinding(final PolicySetActivity target, View source) {
    this.target = target;

    View view;
    // The icons are looked up by their sw_* ids and get no listener; taps are caught by the rl_*
    // rows bound below.
    target.cbStorage = Utils.findRequiredViewAsType(source, R.id.sw_storage, "field 'cbStorage'", ImageView.class);
    target.cbPhone = Utils.findRequiredViewAsType(source, R.id.sw_phone, "field 'cbPhone'", ImageView.class);
    target.cbLocation = Utils.findRequiredViewAsType(source, R.id.sw_location, "field 'cbLocation'", ImageView.class);
    target.swCamera = Utils.findRequiredViewAsType(source, R.id.sw_camera, "field 'swCamera'", ImageView.class);
    target.cbMicro = Utils.findRequiredViewAsType(source, R.id.sw_micro, "field 'cbMicro'", ImageView.class);
    // The description names only the method because the row has no field. If the id is missing,
    // binding throws with that text in the message.
    view = Utils.findRequiredView(source, R.id.rl_storage, "method 'onClickEvent'");
    storageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClickEvent'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location, "method 'onClickEvent'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera, "method 'onClickEvent'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_micro, "method 'onClickEvent'");
    microView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PolicySetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbStorage = null;
    target.cbPhone = null;
    target.cbLocation = null;
    target.swCamera = null;
    target.cbMicro = null;

    // Detaching through the saved rows drops the listeners, each of which captures the activity.
    storageView.setOnClickListener(null);
    storageView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    microView.setOnClickListener(null);
    microView = null;
  }
}
