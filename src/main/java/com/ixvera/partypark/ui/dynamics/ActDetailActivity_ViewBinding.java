/*
 * Wires ActDetailActivity's layout into its view fields and one click handler through ButterKnife,
 * then undoes that wiring. A constructor looks up each required view by id under a source view and
 * stores it on the activity. The agree text view also gets a debouncing listener that forwards to
 * setOnClick. unbind is meant to run once, after construction: it nulls every view field it set
 * and detaches the single listener it installed.
 */
package com.ixvera.partypark.ui.dynamics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind call is detected.
   */
  private ActDetailActivity target;

  /**
   * Kept here so unbind can still reach the agree view and remove its listener after the
   * activity's own field has been nulled.
   */
  private View tvAgreeView;

  @UiThread
  public ActDetailActivity_ViewBinding(ActDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActDetailActivity_ViewBinding(final ActDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an error that quotes the given description when the id is absent
    // or the view is not of the requested type, so a layout that drops or retypes one of these
    // views fails here at bind time.
    target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", RoundedImageView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tv_timestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tv_timestamp'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_expect_object = Utils.findRequiredViewAsType(source, R.id.tv_expect_object, "field 'tv_expect_object'", TextView.class);
    // Found once as a plain View so the same instance can be cast into the field and can also
    // carry the click listener.
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'setOnClick'");
    target.tv_agree = Utils.castView(view, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    tvAgreeView = view;
    // The debouncing listener ignores a click that arrives before an earlier debounced click has
    // finished dispatching, so a quick double tap reaches setOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.tv_comments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tv_comments'", TextView.class);
    target.iv_operate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'iv_operate'", ImageView.class);
    target.rv_sign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'rv_sign'", RecyclerView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_content_txt = Utils.findRequiredViewAsType(source, R.id.ll_content_txt, "field 'll_content_txt'", LinearLayout.class);
    target.iv_rainbow = Utils.findRequiredViewAsType(source, R.id.iv_rainbow, "field 'iv_rainbow'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.ll_theme = Utils.findRequiredViewAsType(source, R.id.ll_theme, "field 'll_theme'", LinearLayout.class);
    target.tv_theme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tv_theme'", TextView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    target.tv_connect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tv_connect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later unbind call fails the null check above.
    this.target = null;

    target.rv_pic = null;
    target.tvApply = null;
    target.iv_header = null;
    target.iv_sex = null;
    target.tv_name = null;
    target.tv_label = null;
    target.tv_timestamp = null;
    target.tv_tag = null;
    target.tv_date = null;
    target.tv_expect_object = null;
    target.tv_agree = null;
    target.tv_comments = null;
    target.iv_operate = null;
    target.rv_sign = null;
    target.tv_content = null;
    target.ll_content_txt = null;
    target.iv_rainbow = null;
    target.iv_vip = null;
    target.ll_theme = null;
    target.tv_theme = null;
    target.iv_del = null;
    target.tv_connect = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
