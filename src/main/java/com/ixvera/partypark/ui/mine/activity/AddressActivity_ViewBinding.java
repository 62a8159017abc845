/*
 * Connects AddressActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it on the
 * activity; the back row and the confirm button both get listeners that call onViewClicked. unbind
 * reverses this and may be called only once.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View viewRlBack;

  private View viewBtnConfirm;

  /**
   * Searches the activity's whole window, through its decor view, for the bound ids.
   */
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is a required one, so a missing id or a wrong view type fails here with an error
   * that names the field.
   */
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // A debouncing listener ignores a second tap that arrives too soon after the first, so a quick
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.rvOneLevel = Utils.findRequiredViewAsType(source, R.id.rv_one_level, "field 'rvOneLevel'", RecyclerView.class);
    target.rvTwoLevel = Utils.findRequiredViewAsType(source, R.id.rv_two_level, "field 'rvTwoLevel'", RecyclerView.class);
    target.rvThreeLevel = Utils.findRequiredViewAsType(source, R.id.rv_three_level, "field 'rvThreeLevel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chooseCityRv = Utils.findRequiredViewAsType(source, R.id.choose_city, "field 'chooseCityRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.ivShare = null;
    target.viewLine = null;
    target.rvOneLevel = null;
    target.rvTwoLevel = null;
    target.rvThreeLevel = null;
    target.btnConfirm = null;
    target.chooseCityRv = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
