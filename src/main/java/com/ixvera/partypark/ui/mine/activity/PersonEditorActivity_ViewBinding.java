/*
 * Binds the views of the profile-editing screen to PersonEditorActivity's fields. Clicks on twelve
 * of those views all go to the activity's single onViewClicked handler, which tells them apart by
 * view id. The constructor finds each id under a root view and stores the cast view in the
 * activity. For each clickable view it also keeps the view in a private field of its own, so
 * unbind can later detach the listener. unbind may run at most once, after binding; it clears the
 * activity's view fields and removes every listener set here.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.partypark.R;

public class PersonEditorActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private PersonEditorActivity target;

  /**
   * Each *ListenerView field keeps a view that received a click listener here, so unbind can still
   * reach it after the activity's own field has been nulled.
   */
  private View imgBackListenerView;

  private View ivHeaderListenerView;

  private View tvNickListenerView;

  private View rlAddressListenerView;

  private View rlConstellationListenerView;

  private View rlBirthdayListenerView;

  private View rlOccupationListenerView;

  private View rlHobbyListenerView;

  private View rlExpectObjectListenerView;

  private View rlStatureListenerView;

  private View rlWeightListenerView;

  private View tvConfirmListenerView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the required-view lookups below fail.
   */
  public PersonEditorActivity_ViewBinding(PersonEditorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException, with the description string in its message,
   * when an id is missing under source, and castView throws when the view is not of the requested
   * class. A layout change that drops or retypes one of these ids therefore fails here at bind
   * time rather than later with a null.
   */
  public PersonEditorActivity_ViewBinding(final PersonEditorActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the activity, remembered and given a
    // listener before the next id is handled.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackListenerView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once. The handler receives the clicked view and must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    ivHeaderListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNick is an EditText, yet it also gets a click listener, so taps on the nickname field are
    // routed to onViewClicked too.
    view = Utils.findRequiredView(source, R.id.tv_nick, "field 'tvNick' and method 'onViewClicked'");
    target.tvNick = Utils.castView(view, R.id.tv_nick, "field 'tvNick'", EditText.class);
    tvNickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only text views such as tvAddress are bound without a listener; the RelativeLayout
    // row bound next is the click target.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_constellation, "field 'rlConstellation' and method 'onViewClicked'");
    target.rlConstellation = Utils.castView(view, R.id.rl_constellation, "field 'rlConstellation'", RelativeLayout.class);
    rlConstellationListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    rlBirthdayListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_occupation, "field 'rlOccupation' and method 'onViewClicked'");
    target.rlOccupation = Utils.castView(view, R.id.rl_occupation, "field 'rlOccupation'", RelativeLayout.class);
    rlOccupationListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hobby, "field 'rlHobby' and method 'onViewClicked'");
    target.rlHobby = Utils.castView(view, R.id.rl_hobby, "field 'rlHobby'", RelativeLayout.class);
    rlHobbyListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExpectObject = Utils.findRequiredViewAsType(source, R.id.tv_expect_object, "field 'tvExpectObject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_expect_object, "field 'rlExpectObject' and method 'onViewClicked'");
    target.rlExpectObject = Utils.castView(view, R.id.rl_expect_object, "field 'rlExpectObject'", RelativeLayout.class);
    rlExpectObjectListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStature = Utils.findRequiredViewAsType(source, R.id.tv_stature, "field 'tvStature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_stature, "field 'rlStature' and method 'onViewClicked'");
    target.rlStature = Utils.castView(view, R.id.rl_stature, "field 'rlStature'", RelativeLayout.class);
    rlStatureListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The weight row gets a click listener but no text view is bound just before it; its value
    // view is etWeight, bound near the end.
    view = Utils.findRequiredView(source, R.id.rl_weight, "field 'rlWeight' and method 'onViewClicked'");
    target.rlWeight = Utils.castView(view, R.id.rl_weight, "field 'rlWeight'", RelativeLayout.class);
    rlWeightListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last with no listener. etWeight is typed as TextView here, so the activity's field
    // must be declared TextView or a supertype for the assignment to compile.
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", TextView.class);
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", EditText.class);
  }

  @Override
  public void unbind() {
    // Reads and clears target before anything else, so a second call hits the null check and
    // throws instead of touching the views twice.
    PersonEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not kept reachable through it after
    // unbinding.
    target.imgBack = null;
    target.ivHeader = null;
    target.tvNick = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.tvConstellation = null;
    target.rlConstellation = null;
    target.tvBirthday = null;
    target.rlBirthday = null;
    target.tvOccupation = null;
    target.rlOccupation = null;
    target.tvHobby = null;
    target.rlHobby = null;
    target.tvExpectObject = null;
    target.rlExpectObject = null;
    target.tvStature = null;
    target.rlStature = null;
    target.rlWeight = null;
    target.tvConfirm = null;
    target.etWeight = null;
    target.etIntroduce = null;

    // Listeners are removed through the saved views, not the activity fields nulled above. Each
    // anonymous listener holds the activity, so leaving one attached would keep the activity
    // reachable from its view.
    imgBackListenerView.setOnClickListener(null);
    imgBackListenerView = null;
    ivHeaderListenerView.setOnClickListener(null);
    ivHeaderListenerView = null;
    tvNickListenerView.setOnClickListener(null);
    tvNickListenerView = null;
    rlAddressListenerView.setOnClickListener(null);
    rlAddressListenerView = null;
    rlConstellationListenerView.setOnClickListener(null);
    rlConstellationListenerView = null;
    rlBirthdayListenerView.setOnClickListener(null);
    rlBirthdayListenerView = null;
    rlOccupationListenerView.setOnClickListener(null);
    rlOccupationListenerView = null;
    rlHobbyListenerView.setOnClickListener(null);
    rlHobbyListenerView = null;
    rlExpectObjectListenerView.setOnClickListener(null);
    rlExpectObjectListenerView = null;
    rlStatureListenerView.setOnClickListener(null);
    rlStatureListenerView = null;
    rlWeightListenerView.setOnClickListener(null);
    rlWeightListenerView = null;
    tvConfirmListenerView.setOnClickListener(null);
    tvConfirmListenerView = null;
  }
}
