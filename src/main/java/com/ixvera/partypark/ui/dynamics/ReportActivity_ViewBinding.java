/*
 * Attaches ReportActivity's layout views to its fields by id, searching the window's decor view
 * unless another root is given. Debounced taps on the back row, the submit title and the add-photo
 * image go to onViewClicked, where the view id selects the action. The three clickable views are
 * also held here, so unbind can remove their listeners after it has nulled the activity fields. A
 * second unbind throws, because the first one clears target.
 */
package com.ixvera.partypark.ui.dynamics;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * References kept here so unbind can detach listeners; the activity's matching fields are
   * already null at that point.
   */
  private View viewRlBack;

  private View viewRightTitle;

  private View viewIvAddPhoto;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // The decor view root requires setContentView to have run; otherwise every required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    // This title gets both a field and a listener, so a tap reaches onViewClicked's right_title
    // case, which submits the report.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.rclComplain = Utils.findRequiredViewAsType(source, R.id.rcl_complain, "field 'rclComplain'", RecyclerView.class);
    // Taps on the add-photo image reach onViewClicked's iv_add_photo case, the same method as the
    // other two listeners.
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
    target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    viewIvAddPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // Bound last; a missing id here still fails the whole constructor, even though the earlier
    // fields were already set.
    target.tv_instruct = Utils.findRequiredViewAsType(source, R.id.tv_instruct, "field 'tv_instruct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // Nulling target first makes any repeated unbind throw before it touches the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.ivShare = null;
    target.viewLine = null;
    target.rclComplain = null;
    target.ivAddPhoto = null;
    target.etContent = null;
    target.tv_instruct = null;

    // Removing the listeners also releases the anonymous listeners' references to the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewIvAddPhoto.setOnClickListener(null);
    viewIvAddPhoto = null;
  }
}
