/*
 * Butter Knife binding for ImmortalActivity. It finds each view by id on the given root and stores
 * it in the activity's field. For the seven clickable views it also installs a debounced listener
 * that forwards to onViewClicked, so one method handles every click and tells them apart by view
 * id. unbind reverses this by nulling every field and removing each listener. A missing id or a
 * view of the wrong class makes binding throw at once.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

/**
 * Binds ImmortalActivity's views. rl_back, btn_next, btn_immortal_nan, btn_update_nan,
 * iv_add_photo, btn_immortal_nv and btn_update_nv send clicks to onViewClicked.
 */
public class ImmortalActivity_ViewBinding implements Unbinder {
  private ImmortalActivity target;

  /**
   * These seven view fields keep the clickable views apart from the activity's fields, so unbind
   * can still detach their listeners after those fields are nulled.
   */
  private View viewRlBack;

  private View viewBtnImmortalNan;

  private View viewBtnUpdateNan;

  private View viewBtnNext;

  private View viewBtnImmortalNv;

  private View viewBtnUpdateNv;

  private View viewIvAddPhoto;

  /**
   * Uses the window's decor view as the root, so binding works only after the activity's layout
   * has been set.
   */
  public ImmortalActivity_ViewBinding(ImmortalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImmortalActivity_ViewBinding(final ImmortalActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the field, kept for unbind and
    // then given its listener.
    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The description names both the field and the method, so the exception for a missing view
    // says what needed it.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    // castView throws if rl_back is not a RelativeLayout, so the field never holds a view of the
    // wrong type.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // Debounced, so a tap that arrives before the shared enabled flag is reset after an earlier
    // debounced click is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // viewLine is bound as a plain View, with no cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // btn_confirm, btn_recognition and btn_accomplish are bound as TextView fields with no
    // listener, so this class does not route taps on them to onViewClicked.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.btnRecognition = Utils.findRequiredViewAsType(source, R.id.btn_recognition, "field 'btnRecognition'", TextView.class);
    target.btnAccomplish = Utils.findRequiredViewAsType(source, R.id.btn_accomplish, "field 'btnAccomplish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_immortal_nan, "field 'btnImmortalNan' and method 'onViewClicked'");
    target.btnImmortalNan = Utils.castView(view, R.id.btn_immortal_nan, "field 'btnImmortalNan'", Button.class);
    viewBtnImmortalNan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_nan, "field 'btnUpdateNan' and method 'onViewClicked'");
    target.btnUpdateNan = Utils.castView(view, R.id.btn_update_nan, "field 'btnUpdateNan'", Button.class);
    viewBtnUpdateNan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout groups are bound as fields only; none of them gets a listener here.
    target.llytUpdateNan = Utils.findRequiredViewAsType(source, R.id.llyt_update_nan, "field 'llytUpdateNan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llytImmortalNan = Utils.findRequiredViewAsType(source, R.id.llyt_immortal_nan, "field 'llytImmortalNan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_immortal_nv, "field 'btnImmortalNv' and method 'onViewClicked'");
    target.btnImmortalNv = Utils.castView(view, R.id.btn_immortal_nv, "field 'btnImmortalNv'", Button.class);
    viewBtnImmortalNv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_nv, "field 'btnUpdateNv' and method 'onViewClicked'");
    target.btnUpdateNv = Utils.castView(view, R.id.btn_update_nv, "field 'btnUpdateNv'", Button.class);
    viewBtnUpdateNv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llytUpdateNv = Utils.findRequiredViewAsType(source, R.id.llyt_update_nv, "field 'llytUpdateNv'", LinearLayout.class);
    // iv_add_photo is an ImageView, yet its taps go to the same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
    target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    viewIvAddPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llytAddPhoto = Utils.findRequiredViewAsType(source, R.id.llyt_add_photo, "field 'llytAddPhoto'", LinearLayout.class);
    target.llytImmortalNv = Utils.findRequiredViewAsType(source, R.id.llyt_immortal_nv, "field 'llytImmortalNv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is nulled on the first call.
    ImmortalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field in the activity is null, so the activity must not use
    // them.
    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.ivShare = null;
    target.viewLine = null;
    target.btnConfirm = null;
    target.btnRecognition = null;
    target.btnAccomplish = null;
    target.btnImmortalNan = null;
    target.btnUpdateNan = null;
    target.llytUpdateNan = null;
    target.btnNext = null;
    target.llytImmortalNan = null;
    target.btnImmortalNv = null;
    target.btnUpdateNv = null;
    target.llytUpdateNv = null;
    target.ivAddPhoto = null;
    target.llytAddPhoto = null;
    target.llytImmortalNv = null;

    // Listeners are removed through the saved views because the activity's fields were just
    // nulled. Each listener holds the activity, so removing it stops the views from referencing
    // the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewBtnImmortalNan.setOnClickListener(null);
    viewBtnImmortalNan = null;
    viewBtnUpdateNan.setOnClickListener(null);
    viewBtnUpdateNan = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnImmortalNv.setOnClickListener(null);
    viewBtnImmortalNv = null;
    viewBtnUpdateNv.setOnClickListener(null);
    viewBtnUpdateNv = null;
    viewIvAddPhoto.setOnClickListener(null);
    viewIvAddPhoto = null;
  }
}
