/*
 * Butter Knife binding that finds the instruction text, the reason list and the content field by
 * id. It wires btn_submit to onViewClicked, and in unbind it clears the fields and detaches the
 * listener. The submit view is kept in its own field so that unbind can still remove its listener.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

/**
 * Binds ComplainActivity's views; btn_submit sends clicks to onViewClicked.
 */
public class ComplainActivity_ViewBinding implements Unbinder {
  private ComplainActivity target;

  private View viewBtnSubmit;

  public ComplainActivity_ViewBinding(ComplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComplainActivity_ViewBinding(final ComplainActivity target, View source) {
    this.target = target;

    View view;
    target.tvInstruct = Utils.findRequiredViewAsType(source, R.id.tv_instruct, "field 'tvInstruct'", TextView.class);
    target.rclComplain = Utils.findRequiredViewAsType(source, R.id.rcl_complain, "field 'rclComplain'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // findRequiredView throws if the layout lacks btn_submit, so a changed id fails when the
    // screen binds rather than when the button is tapped.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    // The debouncing listener ignores a further tap until the first click has been handled and its
    // shared enabled flag is reset on the next main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ComplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInstruct = null;
    target.rclComplain = null;
    target.etContent = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
