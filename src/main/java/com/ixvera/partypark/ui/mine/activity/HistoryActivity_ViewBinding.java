/*
 * Connects HistoryActivity's annotated fields to views in its layout and routes clicks on the back
 * area and both tab bars to onViewClicked. The constructor looks up each id under a source view,
 * casts it to the field's type, and records the three clickable views. unbind reverses this by
 * nulling every field and detaching the three listeners, and it may run only once.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View rlBackView;

  private View llytLikeView;

  private View llytHistoryView;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // With no explicit source, the window's decor view is searched, so the activity's content view
    // must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The description string names both the field and the bound method and is used in the message
    // raised when the view is absent or of the wrong type.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // Kept only so unbind can remove this listener later; llytLikeView and llytHistoryView serve
    // the same role for the two tab bars.
    rlBackView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled in the same frame, so a double tap on back or a tab runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLike = Utils.findRequiredView(source, R.id.view_like, "field 'viewLike'");
    view = Utils.findRequiredView(source, R.id.llyt_like, "field 'llytLike' and method 'onViewClicked'");
    target.llytLike = Utils.castView(view, R.id.llyt_like, "field 'llytLike'", LinearLayout.class);
    llytLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewHistory = Utils.findRequiredView(source, R.id.view_history, "field 'viewHistory'");
    view = Utils.findRequiredView(source, R.id.llyt_history, "field 'llytHistory' and method 'onViewClicked'");
    target.llytHistory = Utils.castView(view, R.id.llyt_history, "field 'llytHistory'", LinearLayout.class);
    llytHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FrameLayout.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // Guards against a second call: after the first, target is null and the saved view references
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.ivShare = null;
    target.viewLine = null;
    target.viewLike = null;
    target.llytLike = null;
    target.viewHistory = null;
    target.llytHistory = null;
    target.flHistory = null;
    target.tvHistory = null;
    target.tvLike = null;

    // Listeners are detached as well as the references dropped, since each anonymous listener
    // holds the activity through the captured target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llytLikeView.setOnClickListener(null);
    llytLikeView = null;
    llytHistoryView.setOnClickListener(null);
    llytHistoryView = null;
  }
}
