/*
 * Looks up each view of the event-issuing screen by resource ID, stores it in the matching field
 * of an IssueEventActivity, and sends clicks on eight of those views to the activity's single
 * onViewClicked method. The constructor does all lookups and listener wiring at once, so the
 * layout must already be in the source view before it runs. The eight clickable views are kept in
 * their own fields so that unbind can detach their listeners later. unbind undoes the binding
 * once, and the object cannot be rebound afterwards.
 */
package com.ixvera.partypark.ui.dynamics;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class IssueEventActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind and null afterwards, which is how a second unbind is detected.
   */
  private IssueEventActivity target;

  /**
   * Kept only so unbind can clear the listener set on this view; the seven fields below work the
   * same way.
   */
  private View backClickView;
  private View authenticationClickView;
  private View privacyClickView;
  private View settingClickView;
  private View addPicClickView;
  private View confirmClickView;
  private View blackListClickView;
  private View addressClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this call or every required lookup fails.
   */
  public IssueEventActivity_ViewBinding(IssueEventActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an exception when the ID is absent from source, naming the field
   * or method from its description string. A layout missing any of these IDs therefore fails here,
   * not later with a null field.
   */
  public IssueEventActivity_ViewBinding(final IssueEventActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    View view;
    // The view is fetched once as a plain View and then cast, because it is both the field value
    // and the view that owns the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    backClickView = view;
    // The listener captures target, so the activity stays reachable from this view until unbind
    // removes it. Debouncing ignores a second click that follows the first in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view forwards to this one handler, which must tell them apart by the
        // clicked view's ID.
        target.onViewClicked(clicked);
      }
    });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // No type is given, so viewLine is assigned as a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'tvEvent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_authentication, "field 'rlAuthentication' and method 'onViewClicked'");
    target.rlAuthentication = Utils.castView(view, R.id.rl_authentication, "field 'rlAuthentication'", RelativeLayout.class);
    authenticationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rcl_privacy, "field 'rclPrivacy' and method 'onViewClicked'");
    target.rclPrivacy = Utils.castView(view, R.id.rcl_privacy, "field 'rclPrivacy'", RelativeLayout.class);
    privacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // The view under this ID must be a RecyclerView, or the cast throws.
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'ivAddPic' and method 'onViewClicked'");
    target.ivAddPic = Utils.castView(view, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    addPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llyt = Utils.findRequiredViewAsType(source, R.id.llyt, "field 'llyt'", LinearLayout.class);
    target.switch_comment = Utils.findRequiredViewAsType(source, R.id.switch_comment, "field 'switch_comment'", Switch.class);
    target.switch_hidden = Utils.findRequiredViewAsType(source, R.id.switch_hidden, "field 'switch_hidden'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rcl_black_list, "field 'rcl_black_list' and method 'onViewClicked'");
    target.rcl_black_list = Utils.castView(view, R.id.rcl_black_list, "field 'rcl_black_list'", RelativeLayout.class);
    blackListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.et_theme = Utils.findRequiredViewAsType(source, R.id.et_theme, "field 'et_theme'", EditText.class);
    target.edt_connect = Utils.findRequiredViewAsType(source, R.id.edt_connect, "field 'edt_connect'", EditText.class);
    // This view is bound only for its click. The activity has no field for it, so unbind clears
    // only its listener.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still has a reference to
    // the activity.
    IssueEventActivity target = this.target;
    // A second call throws here, before any view is touched. After the first call the click-view
    // fields are null and would otherwise cause a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rlBack = null;
    target.centerTitle = null;
    target.rightTitle = null;
    target.ivShare = null;
    target.viewLine = null;
    target.tvEvent = null;
    target.rlAuthentication = null;
    target.tvCity = null;
    target.tvActivity = null;
    target.rclPrivacy = null;
    target.tvDate = null;
    target.rlSetting = null;
    target.tvTime = null;
    target.tv = null;
    target.rlPrice = null;
    target.ivAddPic = null;
    target.llyt = null;
    target.switch_comment = null;
    target.switch_hidden = null;
    target.tvConfirm = null;
    target.tv_money = null;
    target.rcl_black_list = null;
    target.et_desc = null;
    target.et_theme = null;
    target.edt_connect = null;

    // Removing the listeners breaks the reference from each view back to the activity, which its
    // anonymous listener holds.
    backClickView.setOnClickListener(null);
    backClickView = null;
    authenticationClickView.setOnClickListener(null);
    authenticationClickView = null;
    privacyClickView.setOnClickListener(null);
    privacyClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    addPicClickView.setOnClickListener(null);
    addPicClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    blackListClickView.setOnClickListener(null);
    blackListClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
  }
}
