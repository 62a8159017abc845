/*
 * Copies the tv_name, iv_head and tv_time views of a sign-up member row into the fields of
 * SignUpAdapter.MyHolder. Each lookup throws through ButterKnife if the id is absent or the view
 * has another type. unbind releases all three references and throws if the binding was already
 * cleared.
 */
package com.ixvera.partypark.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class SignUpAdapter$MyHolder_ViewBinding implements Unbinder {
  private SignUpAdapter.MyHolder target;

  public SignUpAdapter$MyHolder_ViewBinding(SignUpAdapter.MyHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    SignUpAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_head = null;
    target.tv_time = null;
  }
}
