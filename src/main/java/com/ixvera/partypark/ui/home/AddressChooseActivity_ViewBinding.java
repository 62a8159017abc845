/*
 * Wires AddressChooseActivity's annotated views and click handler to its layout, and tears them
 * down again. Construction looks up the list, the text box and the city label and assigns them to
 * the activity's fields. It also routes clicks on the city label and the cancel button to
 * setClick. unbind undoes all of this and may run only once per binding.
 */
package com.ixvera.partypark.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class AddressChooseActivity_ViewBinding implements Unbinder {
  private AddressChooseActivity target;

  private View tvCityView;

  private View tvCancelView;

  @UiThread
  public AddressChooseActivity_ViewBinding(AddressChooseActivity target) {
    // Without a view argument, the activity's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressChooseActivity_ViewBinding(final AddressChooseActivity target, View source) {
    this.target = target;

    View view;
    target.rv_address = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rv_address'", RecyclerView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    // Required lookups throw when the id is absent, with the quoted description in the message.
    // The city label is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'setClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    // Debounced listeners forward to setClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'setClick'");
    tvCancelView = view;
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
    AddressChooseActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_address = null;
    target.et_address = null;
    target.tv_city = null;

    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
