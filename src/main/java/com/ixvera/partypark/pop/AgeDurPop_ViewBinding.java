/*
 * Binds AgeDurPop's four view fields from its content view by id, and clears them again. The
 * constructor looks up each view with findRequiredViewAsType, which throws if a view is missing or
 * has another type, and unbind nulls the fields.
 */
package com.ixvera.partypark.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.contrarywind.view.WheelView;

public class AgeDurPop_ViewBinding implements Unbinder {
  private AgeDurPop target;

  public AgeDurPop_ViewBinding(AgeDurPop target, View source) {
    this.target = target;

    target.wheel_start = Utils.findRequiredViewAsType(source, R.id.wheel_start, "field 'wheel_start'", WheelView.class);
    target.wheel_end = Utils.findRequiredViewAsType(source, R.id.wheel_end, "field 'wheel_end'", WheelView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    AgeDurPop target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheel_start = null;
    target.wheel_end = null;
    target.tv_cancel = null;
    target.tv_confirm = null;
  }
}
