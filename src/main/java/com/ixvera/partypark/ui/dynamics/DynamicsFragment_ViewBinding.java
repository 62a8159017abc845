/*
 * Attaches DynamicsFragment's banner, two lists, title bar views, three radio buttons and refresh
 * layout to its fields, looking each one up under a caller-supplied root view. The title text
 * view's clicks go to setClick, while the three radio buttons share onViewClicked. The clickable
 * views are also held privately so unbind can detach their listeners. unbind nulls the ten fields
 * and removes the four listeners, and throws if called a second time.
 */
package com.ixvera.partypark.ui.dynamics;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class DynamicsFragment_ViewBinding implements Unbinder {
  private DynamicsFragment target;

  private View rightTitleView;

  private View rbReleaseTimeView;

  private View rbUnLimitSexView;

  private View rbDistanceView;

  @UiThread
  public DynamicsFragment_ViewBinding(final DynamicsFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rv_classes = Utils.findRequiredViewAsType(source, R.id.rv_classes, "field 'rv_classes'", RecyclerView.class);
    target.rv_dynamics = Utils.findRequiredViewAsType(source, R.id.rv_dynamics, "field 'rv_dynamics'", RecyclerView.class);
    View view;
    // The title view uses its own handler, setClick, separate from the handler the radio buttons
    // share.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'right_title' and method 'setClick'");
    target.right_title = Utils.castView(view, R.id.right_title, "field 'right_title'", TextView.class);
    rightTitleView = view;
    // Debouncing drops a second tap that lands before the first one has been dispatched, so
    // setClick runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    // The back container and center title are stored without listeners, so unbind only nulls these
    // fields and detaches nothing.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    // Each radio button is kept in its own private field so unbind can remove exactly the listener
    // set here.
    view = Utils.findRequiredView(source, R.id.rb_release_time, "field 'rbReleaseTime' and method 'onViewClicked'");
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
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind call hits the check above instead of touching
    // views again.
    this.target = null;

    target.banner = null;
    target.rv_classes = null;
    target.rv_dynamics = null;
    target.right_title = null;
    target.rl_back = null;
    target.center_title = null;
    target.rbReleaseTime = null;
    target.rbUnLimitSex = null;
    target.rbDistance = null;
    target.refresh_layout = null;

    // Detaching these four listeners removes the anonymous listeners' references to the fragment.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    rbReleaseTimeView.setOnClickListener(null);
    rbReleaseTimeView = null;
    rbUnLimitSexView.setOnClickListener(null);
    rbUnLimitSexView = null;
    rbDistanceView.setOnClickListener(null);
    rbDistanceView = null;
  }
}
