/*
 * Binds the match screen's animation view into its activity and sends clicks on the cancel view to
 * setClick through a debouncing listener. It keeps that view so unbind can detach the listener.
 */
package com.ixvera.partypark.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvera.partypark.R;

public class UserMatchActivity_ViewBinding implements Unbinder {

  private UserMatchActivity target;

  private View view7f0905a0;

  public UserMatchActivity_ViewBinding(UserMatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserMatchActivity_ViewBinding(final UserMatchActivity target, View source) {
    this.target = target;

    View view;
    target.lottie_likeanim = Utils.findRequiredViewAsType(source, R.id.lottie_likeanim, "field 'lottie_likeanim'", LottieAnimationView.class);
    // Bound for its click only, so the activity gets no field for it and this class keeps the
    // reference itself for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'setClick'");
    view7f0905a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserMatchActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottie_likeanim = null;

    view7f0905a0.setOnClickListener(null);
    view7f0905a0 = null;
  }
}
