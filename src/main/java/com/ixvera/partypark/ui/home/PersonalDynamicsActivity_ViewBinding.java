/*
 * Finds the activity's refresh layout, list and title views by id and stores them in its fields,
 * then sets those fields to null again on unbind.
 */
package com.ixvera.partypark.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalDynamicsActivity_ViewBinding implements Unbinder {
  private PersonalDynamicsActivity target;

  @UiThread
  public PersonalDynamicsActivity_ViewBinding(PersonalDynamicsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDynamicsActivity_ViewBinding(PersonalDynamicsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.srl_layout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srl_layout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDynamicsActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_layout = null;
    target.rv = null;
    target.center_title = null;
  }
}
