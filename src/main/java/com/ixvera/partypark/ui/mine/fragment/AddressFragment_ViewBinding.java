/*
 * Binds the address fragment's nine text views from an inflated layout into its fields, and sends
 * clicks on the set-default, delete and edit views to the fragment's onViewClicked. The
 * constructor must run first. unbind then clears the fields and removes the three click listeners,
 * and it may run only once.
 */
package com.ixvera.partypark.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class AddressFragment_ViewBinding implements Unbinder {
  private AddressFragment target;

  /**
   * Keeps the set-default view so unbind can remove its listener; view7f0905c3 and view7f0905ce do
   * the same for the delete and edit views.
   */
  private View view7f090670;

  private View view7f0905c3;

  private View view7f0905ce;

  @UiThread
  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    this.target = target;

    View view;
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    target.tvZipCode = Utils.findRequiredViewAsType(source, R.id.tv_zip_code, "field 'tvZipCode'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // One lookup serves both the field and the click handler: the view is cast for the field and
    // kept uncast for the listener.
    view = Utils.findRequiredView(source, R.id.tv_setting_default, "field 'tvSettingDefault' and method 'onViewClicked'");
    target.tvSettingDefault = Utils.castView(view, R.id.tv_setting_default, "field 'tvSettingDefault'", TextView.class);
    view7f090670 = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled. All
    // three views call the same onViewClicked and pass in the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view7f0905c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editor, "field 'tvEditor' and method 'onViewClicked'");
    target.tvEditor = Utils.castView(view, R.id.tv_editor, "field 'tvEditor'", TextView.class);
    view7f0905ce = view;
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
    AddressFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceiverName = null;
    target.tvPhone = null;
    target.tvDetailAddress = null;
    target.tvZipCode = null;
    target.tvArea = null;
    target.tvState = null;
    target.tvSettingDefault = null;
    target.tvDelete = null;
    target.tvEditor = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    view7f090670.setOnClickListener(null);
    view7f090670 = null;
    view7f0905c3.setOnClickListener(null);
    view7f0905c3 = null;
    view7f0905ce.setOnClickListener(null);
    view7f0905ce = null;
  }
}
