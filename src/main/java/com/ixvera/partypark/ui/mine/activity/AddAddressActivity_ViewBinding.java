/*
 * Connects an AddAddressActivity's fields to the views in its layout and sends clicks on the title
 * and address-selector views to the activity's onViewClicked. The constructor looks up each
 * required view by id and casts it to the expected widget type. It keeps the two clickable views
 * so unbind can later clear the activity's fields and detach their listeners; unbind may run only
 * once.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * Kept only so unbind can remove the title view's click listener; the next field does the same
   * for the address selector.
   */
  private View view7f09044a;

  private View view7f090668;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onViewClicked'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    view7f09044a = view;
    // Both listeners pass the clicked view, so onViewClicked must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectId = Utils.findRequiredViewAsType(source, R.id.tv_select_id, "field 'tvSelectId'", TextView.class);
    target.edtAddId = Utils.findRequiredViewAsType(source, R.id.edt_add_id, "field 'edtAddId'", EditText.class);
    target.edtAddName = Utils.findRequiredViewAsType(source, R.id.edt_add_name, "field 'edtAddName'", EditText.class);
    target.edtAddPhone = Utils.findRequiredViewAsType(source, R.id.edt_add_phone, "field 'edtAddPhone'", EditText.class);
    target.stOpen = Utils.findRequiredViewAsType(source, R.id.st_open, "field 'stOpen'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onViewClicked'");
    target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    view7f090668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightTitle = null;
    target.tvSelectId = null;
    target.edtAddId = null;
    target.edtAddName = null;
    target.edtAddPhone = null;
    target.stOpen = null;
    target.tvSelectAddress = null;

    // The anonymous listeners capture target, so they are removed before the view references are
    // dropped.
    view7f09044a.setOnClickListener(null);
    view7f09044a = null;
    view7f090668.setOnClickListener(null);
    view7f090668 = null;
  }
}
