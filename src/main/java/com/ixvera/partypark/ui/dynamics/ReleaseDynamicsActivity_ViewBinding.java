/*
 * Connects a ReleaseDynamicsActivity to its layout. The constructor looks up each view by resource
 * id, casts it and stores it in the activity's fields. It also attaches debounced click listeners
 * that send taps on the back row, the add-picture image and the release button to the activity's
 * onViewClicked. The binding keeps those three clickable views itself so that unbind can detach
 * their listeners later. unbind may run only once; afterwards the activity's view fields are null
 * and must not be used.
 */
package com.ixvera.partypark.ui.dynamics;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ReleaseDynamicsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private ReleaseDynamicsActivity target;

  /**
   * The clickable views are held here as well as on the activity, because unbind nulls the
   * activity fields first and still needs these references to remove the listeners.
   */
  private View viewRlBack;

  private View viewIvAddPic;

  private View viewTvRelease;

  @UiThread
  public ReleaseDynamicsActivity_ViewBinding(ReleaseDynamicsActivity target) {
    // Searches from the window's decor view, so setContentView must already have run; before that,
    // the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseDynamicsActivity_ViewBinding(final ReleaseDynamicsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an IllegalStateException quoting the description string when the id
    // is missing or the view has another type, so a layout mismatch fails at bind time rather than
    // on first use.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Lookup and cast are split here because the same view also gets a listener, which is why the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // The debouncing listener ignores further taps on any debounced view until the main thread has
    // run the reset posted by the first tap, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // Bound as a plain View, so no type cast is checked for it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'iv_add_pic' and method 'onViewClicked'");
    target.iv_add_pic = Utils.castView(view, R.id.iv_add_pic, "field 'iv_add_pic'", RoundedImageView.class);
    viewIvAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchOffOn = Utils.findRequiredViewAsType(source, R.id.switch_off_on, "field 'switchOffOn'", Switch.class);
    target.switchOffOn1 = Utils.findRequiredViewAsType(source, R.id.switch_off_on_1, "field 'switchOffOn1'", Switch.class);
    target.et_dynamics = Utils.findRequiredViewAsType(source, R.id.et_dynamics, "field 'et_dynamics'", EditText.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.fl_video = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.edt_connect = Utils.findRequiredViewAsType(source, R.id.edt_connect, "field 'edt_connect'", EditText.class);
    // The release button has no field on the activity; only its listener is kept, through
    // viewTvRelease, so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'onViewClicked'");
    viewTvRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseDynamicsActivity target = this.target;
    // Clearing target before anything else makes a repeated call throw instead of running the
    // cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.ivShare = null;
    target.viewLine = null;
    target.rv_pic = null;
    target.iv_add_pic = null;
    target.switchOffOn = null;
    target.switchOffOn1 = null;
    target.et_dynamics = null;
    target.tv_money = null;
    target.fl_video = null;
    target.iv_play = null;
    target.edt_connect = null;

    // Removing the listeners also drops the anonymous listeners' references to the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewIvAddPic.setOnClickListener(null);
    viewIvAddPic = null;
    viewTvRelease.setOnClickListener(null);
    viewTvRelease = null;
  }
}
