/*
 * Looks up every view SelectCityActivity needs inside one root view and stores each one in a field
 * of that activity. Lookups go through ButterKnife's Utils and are keyed by R.id, so a missing id
 * or a view of the wrong class throws while the constructor runs. Each clickable view gets a
 * DebouncingOnClickListener that passes the clicked view to target.onViewClicked. The binding also
 * keeps that view in its own field so that unbind can later take the listener off again. Call
 * unbind only once, and only after the constructor has finished; the target field being null is
 * what marks the binding as cleared.
 */
package com.ixvera.partypark.ui.regist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.partypark.R;

/**
 * Binds SelectCityActivity's fields; the thirteen clickable views call onViewClicked.
 */
public class SelectCityActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can null the activity's fields; it is set to null on the first unbind,
   * which makes a second call throw.
   */
  private SelectCityActivity target;

  /**
   * One field per clickable view, holding the view whose listener unbind must remove. For
   * tv_privacy and tv_user_por these fields are the only references, because the activity has no
   * field for those two views.
   */
  private View viewImgBack;
  private View viewBtnCityNext;
  private View viewIvHeader;
  private View viewRlBirthday;
  private View viewRlAddress;
  private View viewRlHobby;
  private View viewRlExpectObject;
  private View viewRlStature;
  private View viewRlWeight;
  private View viewRlOccupation;
  private View viewRlConstellation;
  private View viewTvPrivacy;
  private View viewTvUserPor;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // Searches from the window's decor view, so an id anywhere in the window resolves;
    // setContentView must already have run, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
    // Stored before any lookup, because a lookup that throws leaves the binding half-built, and
    // unbind must not be relied on in that state.
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no img_back; the description string only
    // names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Every listener passes the clicked view p0 along, so onViewClicked must tell the thirteen
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, and is used for views
    // that have a field but no click handler.
    target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_city_next, "field 'btnCityNext' and method 'onViewClicked'");
    target.btnCityNext = Utils.castView(view, R.id.btn_city_next, "field 'btnCityNext'", Button.class);
    viewBtnCityNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    // The cast checks against CircleImageView, so the layout must declare that class for iv_header
    // and not a plain ImageView.
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    viewIvHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Row layouts such as rl_birthday get the click, while the matching tv_* text views, like
    // tv_birthday below, are bound only for reading and writing their text.
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    viewRlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Bound with EditText as the required type, so the activity field tvNick must be declared as
    // EditText or one of its supertypes.
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_hobby, "field 'rlHobby' and method 'onViewClicked'");
    target.rlHobby = Utils.castView(view, R.id.rl_hobby, "field 'rlHobby'", RelativeLayout.class);
    viewRlHobby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_expect_object, "field 'rlExpectObject' and method 'onViewClicked'");
    target.rlExpectObject = Utils.castView(view, R.id.rl_expect_object, "field 'rlExpectObject'", RelativeLayout.class);
    viewRlExpectObject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
    target.tvExpectObject = Utils.findRequiredViewAsType(source, R.id.tv_expect_object, "field 'tvExpectObject'", TextView.class);
    // Also an EditText; it is only bound here and gets no listener.
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", EditText.class);
    target.tvStature = Utils.findRequiredViewAsType(source, R.id.tv_stature, "field 'tvStature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_stature, "field 'rlStature' and method 'onViewClicked'");
    target.rlStature = Utils.castView(view, R.id.rl_stature, "field 'rlStature'", RelativeLayout.class);
    viewRlStature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Checked only as a TextView, so etWeight may be any TextView subclass in the layout, and the
    // field type must accept a TextView.
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weight, "field 'rlWeight' and method 'onViewClicked'");
    target.rlWeight = Utils.castView(view, R.id.rl_weight, "field 'rlWeight'", RelativeLayout.class);
    viewRlWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_occupation, "field 'rlOccupation' and method 'onViewClicked'");
    target.rlOccupation = Utils.castView(view, R.id.rl_occupation, "field 'rlOccupation'", RelativeLayout.class);
    viewRlOccupation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_constellation, "field 'rlConstellation' and method 'onViewClicked'");
    target.rlConstellation = Utils.castView(view, R.id.rl_constellation, "field 'rlConstellation'", RelativeLayout.class);
    viewRlConstellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is a method-only binding: nothing is stored on the target, but the view is still
    // required, so a layout without tv_privacy makes the constructor throw.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    viewTvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Handled the same way as tv_privacy: it gets a click listener, has no activity field, and
    // must still be present in the layout.
    view = Utils.findRequiredView(source, R.id.tv_user_por, "method 'onViewClicked'");
    viewTvUserPor = view;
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
    SelectCityActivity target = this.target;
    // Makes double unbinding fail loudly instead of hitting a null viewImgBack on the second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the state check above stops a repeated call even if later
    // steps throw.
    this.target = null;

    // Nulls every field that the constructor assigned on the activity. The order does not matter,
    // but any new field binding must also be nulled here.
    target.imgBack = null;
    target.tvOccupation = null;
    target.btnCityNext = null;
    target.ivHeader = null;
    target.rlBirthday = null;
    target.tvBirthday = null;
    target.rlAddress = null;
    target.tvAddress = null;
    target.tvNick = null;
    target.rlHobby = null;
    target.rlExpectObject = null;
    target.tvHobby = null;
    target.tvExpectObject = null;
    target.etIntroduce = null;
    target.tvStature = null;
    target.rlStature = null;
    target.etWeight = null;
    target.rlWeight = null;
    target.rlOccupation = null;
    target.tvConstellation = null;
    target.rlConstellation = null;

    // Taking each listener off drops the anonymous DebouncingOnClickListener, and with it its
    // captured reference to the activity. Only then is the binding's own view reference nulled.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnCityNext.setOnClickListener(null);
    viewBtnCityNext = null;
    viewIvHeader.setOnClickListener(null);
    viewIvHeader = null;
    viewRlBirthday.setOnClickListener(null);
    viewRlBirthday = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewRlHobby.setOnClickListener(null);
    viewRlHobby = null;
    viewRlExpectObject.setOnClickListener(null);
    viewRlExpectObject = null;
    viewRlStature.setOnClickListener(null);
    viewRlStature = null;
    viewRlWeight.setOnClickListener(null);
    viewRlWeight = null;
    viewRlOccupation.setOnClickListener(null);
    viewRlOccupation = null;
    viewRlConstellation.setOnClickListener(null);
    viewRlConstellation = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
    viewTvUserPor.setOnClickListener(null);
    viewTvUserPor = null;
  }
}
