/*
 * Binds RemarkActivity's two text inputs and its title-bar action, searching the window's decor
 * view unless another root is passed. Debounced taps on the action go to setClick. unbind nulls
 * the three view fields and removes the action's listener, and it throws if it is called a second
 * time.
 */
package com.ixvera.partypark.ui.dynamics;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class RemarkActivity_ViewBinding implements Unbinder {
  private RemarkActivity target;

  /**
   * Kept here so unbind can still remove the listener after it has nulled the activity's
   * right_title field.
   */
  private View viewRightTitle;

  @UiThread
  public RemarkActivity_ViewBinding(RemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarkActivity_ViewBinding(final RemarkActivity target, View source) {
    this.target = target;

    View view;
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_more = Utils.findRequiredViewAsType(source, R.id.edt_more, "field 'edt_more'", EditText.class);
    // One lookup serves both the field and the click handler, so the description names both; it
    // appears in the exception when the id is missing.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'right_title' and method 'setClick'");
    target.right_title = Utils.castView(view, R.id.right_title, "field 'right_title'", TextView.class);
    viewRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkActivity target = this.target;
    // Nulling target marks the binding as used up, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_name = null;
    target.edt_more = null;
    target.right_title = null;

    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
  }
}
