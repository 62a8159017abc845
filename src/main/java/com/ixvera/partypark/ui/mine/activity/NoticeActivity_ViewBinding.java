/*
 * Puts NoticeActivity's open_sound and open_shock checkboxes into its fields and sends taps on
 * either one to the same onViewClicked, which has to tell them apart by the clicked view. The
 * constructor does every lookup at once. unbind undoes them and can run only once per binding.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

/**
 * Binds NoticeActivity's two checkboxes, whose clicks go to onViewClicked.
 */
public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  private View viewOpenSound;

  private View viewOpenShock;

  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // Uses the window's decor view as the search root, so both ids must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, so a renamed checkbox fails here,
    // when the views are bound, and not later on a null field.
    view = Utils.findRequiredView(source, R.id.open_sound, "field 'openSound' and method 'onViewClicked'");
    target.openSound = Utils.castView(view, R.id.open_sound, "field 'openSound'", CheckBox.class);
    viewOpenSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_shock, "field 'openShock' and method 'onViewClicked'");
    target.openShock = Utils.castView(view, R.id.open_shock, "field 'openShock'", CheckBox.class);
    viewOpenShock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    // The target is nulled before anything else, so a second unbind hits this guard instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openSound = null;
    target.openShock = null;

    viewOpenSound.setOnClickListener(null);
    viewOpenSound = null;
    viewOpenShock.setOnClickListener(null);
    viewOpenShock = null;
  }
}
