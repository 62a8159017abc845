/*
 * Binds DynamicsClassesActivity's title, list, refresh layout and three radio buttons into its
 * fields, and routes clicks from five views to one onViewClicked method. Each clickable view is
 * also kept in a private field so unbind can detach its listener. The release view is bound for
 * clicks only and is never stored on the activity. unbind clears the target first, nulls the six
 * view fields, then removes all five listeners.
 */
package com.ixvera.partypark.ui.dynamics;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicsClassesActivity_ViewBinding implements Unbinder {
  private DynamicsClassesActivity target;

  private View rightTitleView;

  private View rbReleaseTimeView;

  private View rbUnLimitSexView;

  private View rbDistanceView;

  private View tvReleaseView;

  @UiThread
  public DynamicsClassesActivity_ViewBinding(DynamicsClassesActivity target) {
    // Searches the whole window's decor view, so the ids only need to exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicsClassesActivity_ViewBinding(final DynamicsClassesActivity target, View source) {
    this.target = target;

    View view;
    // All five clickable views forward to the same onViewClicked, passing the clicked view, so
    // that method receives the view that was tapped.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'right_title' and method 'onViewClicked'");
    target.right_title = Utils.castView(view, R.id.right_title, "field 'right_title'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl_layout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srl_layout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_release_time, "field 'rbReleaseTime' and method 'onViewClicked'");
    // The listener goes through setOnClickListener, so it runs on every tap, including a tap on a
    // radio button that is already checked.
    target.rbReleaseTime = Utils.castView(view, R.id.rb_release_time, "field 'rbReleaseTime'", RadioButton.class);
    rbReleaseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_un_limit_sex, "field 'rbUnLimitSex' and method 'onViewClicked'");
    target.rbUnLimitSex = Utils.castView(view, R.id.rb_un_limit_sex, "field 'rbUnLimitSex'", RadioButton.class);
    rbUnLimitSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_distance, "field 'rbDistance' and method 'onViewClicked'");
    target.rbDistance = Utils.castView(view, R.id.rb_distance, "field 'rbDistance'", RadioButton.class);
    rbDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Nothing is assigned on the activity for this id, which is why its description names only the
    // method; the view survives solely in tvReleaseView.
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'onViewClicked'");
    tvReleaseView = view;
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
    DynamicsClassesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw instead of running the cleanup twice.
    this.target = null;

    target.right_title = null;
    target.rv = null;
    target.srl_layout = null;
    target.rbReleaseTime = null;
    target.rbUnLimitSex = null;
    target.rbDistance = null;

    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    rbReleaseTimeView.setOnClickListener(null);
    rbReleaseTimeView = null;
    rbUnLimitSexView.setOnClickListener(null);
    rbUnLimitSexView = null;
    rbDistanceView.setOnClickListener(null);
    rbDistanceView = null;
    // The release view has no activity field to clear, so detaching its listener here is the only
    // cleanup it gets.
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
  }
}
