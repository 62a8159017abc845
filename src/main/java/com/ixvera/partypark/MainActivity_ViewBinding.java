/*
 * Binds MainActivity's views by id. The constructor finds five required radio buttons, assigns
 * them to the activity's fields and sends their clicks to onViewClicked through debouncing
 * listeners. It then binds the pager, the status-bar view, the root and the count text. unbind
 * clears all of those fields and detaches the listeners. A second unbind throws
 * IllegalStateException.
 */
package com.ixvera.partypark;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks this binding as already cleared.
   */
  private MainActivity target;

  /**
   * Kept apart from the activity's fields so that unbind can still remove their click listeners
   * after those fields are nulled.
   */
  private View rbMainHomeView;
  private View rbMainDiscountView;
  private View rbMainTeaView;
  private View rbMainServiceView;
  private View rbMainMineView;

  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the whole window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.rb_main_home, "field 'rbMainHome' and method 'onViewClicked'");
    // castView fails with the field description if the found view is not a RadioButton.
    target.rbMainHome = Utils.castView(view, R.id.rb_main_home, "field 'rbMainHome'", RadioButton.class);
    rbMainHomeView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a burst of taps
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five tab buttons share this single handler, so onViewClicked must tell them apart by
        // the clicked view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_discount, "field 'rbMainDiscount' and method 'onViewClicked'");
    target.rbMainDiscount = Utils.castView(view, R.id.rb_main_discount, "field 'rbMainDiscount'", RadioButton.class);
    rbMainDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_tea, "field 'rbMainTea' and method 'onViewClicked'");
    target.rbMainTea = Utils.castView(view, R.id.rb_main_tea, "field 'rbMainTea'", RadioButton.class);
    rbMainTeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_service, "field 'rbMainService' and method 'onViewClicked'");
    target.rbMainService = Utils.castView(view, R.id.rb_main_service, "field 'rbMainService'", RadioButton.class);
    rbMainServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_mine, "field 'rbMainMine' and method 'onViewClicked'");
    target.rbMainMine = Utils.castView(view, R.id.rb_main_mine, "field 'rbMainMine'", RadioButton.class);
    rbMainMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views get no click listener, so no extra view reference is stored for them.
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", NoScrollViewPager.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbMainHome = null;
    target.rbMainDiscount = null;
    target.rbMainTea = null;
    target.rbMainService = null;
    target.rbMainMine = null;
    target.vpMain = null;
    target.statusBarView = null;
    target.root = null;
    target.tvNum = null;

    // Clearing the listeners drops the anonymous listener objects, which each hold a reference to
    // the activity.
    rbMainHomeView.setOnClickListener(null);
    rbMainHomeView = null;
    rbMainDiscountView.setOnClickListener(null);
    rbMainDiscountView = null;
    rbMainTeaView.setOnClickListener(null);
    rbMainTeaView = null;
    rbMainServiceView.setOnClickListener(null);
    rbMainServiceView = null;
    rbMainMineView.setOnClickListener(null);
    rbMainMineView = null;
  }
}
