/*
 * Looks up LoginActivity's views by id, stores them in the activity's fields and attaches click
 * listeners to nine of them, each of which forwards the clicked view to target.onViewClicked. Of
 * the sixteen bound fields, seven get no listener. The binding keeps the target and each clicked
 * view so that unbind can later clear every field and detach every listener, and unbind may run
 * only once.
 */
package com.ixvera.partypark.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

/**
 * Binds LoginActivity's fields; the nine clickable views call onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private LoginActivity target;

  /**
   * Clicked views are kept apart from the target's fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View viewIvVisitLogin;
  private View viewIvWechatLogin;
  private View viewTvAgreementService2;
  private View viewTvForgetPassword;
  private View viewTvLoginType;
  private View viewTvType;
  private View viewIvCheck;
  private View viewBtnLogin;
  private View viewTvCode;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // activity window; call it after the content view is set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // absent from source, so a layout missing any bound id fails here at bind time rather than
    // later on a null field.
    view = Utils.findRequiredView(source, R.id.iv_visit_login, "field 'ivVisitLogin' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view at this id is not a TextView.
    target.ivVisitLogin = Utils.castView(view, R.id.iv_visit_login, "field 'ivVisitLogin'", TextView.class);
    viewIvVisitLogin = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call this same method, which must tell the views apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWechatLogin' and method 'onViewClicked'");
    target.ivWechatLogin = Utils.castView(view, R.id.iv_wechat_login, "field 'ivWechatLogin'", TextView.class);
    viewIvWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; findRequiredViewAsType does the lookup and the type check in one
    // call.
    target.tvAgreementSecret = Utils.findRequiredViewAsType(source, R.id.tv_agreement_secret, "field 'tvAgreementSecret'", TextView.class);
    target.tvAgreementService = Utils.findRequiredViewAsType(source, R.id.tv_agreement_service, "field 'tvAgreementService'", TextView.class);
    // The target field is tvAgreementServie2, spelled as declared in LoginActivity, even though
    // the id reads tv_agreement_service2.
    view = Utils.findRequiredView(source, R.id.tv_agreement_service2, "field 'tvAgreementServie2' and method 'onViewClicked'");
    target.tvAgreementServie2 = Utils.castView(view, R.id.tv_agreement_service2, "field 'tvAgreementServie2'", TextView.class);
    viewTvAgreementService2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    viewTvForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'tvLoginType' and method 'onViewClicked'");
    target.tvLoginType = Utils.castView(view, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    viewTvLoginType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'mIvCheck' and method 'onViewClicked'");
    // The only view here cast to ImageView; changing it to another view type in the layout throws
    // at bind time.
    target.mIvCheck = Utils.castView(view, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    viewIvCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Three input fields, bound without listeners.
    target.edtLoginAccount = Utils.findRequiredViewAsType(source, R.id.edt_login_account, "field 'edtLoginAccount'", EditText.class);
    target.edtLoginPassword = Utils.findRequiredViewAsType(source, R.id.edt_login_password, "field 'edtLoginPassword'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoginByCode = Utils.findRequiredViewAsType(source, R.id.tv_login_by_code, "field 'tvLoginByCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    viewTvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoginByPw = Utils.findRequiredViewAsType(source, R.id.tv_login_by_pw, "field 'tvLoginByPw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.ivVisitLogin = null;
    target.ivWechatLogin = null;
    target.tvAgreementSecret = null;
    target.tvAgreementService = null;
    target.tvAgreementServie2 = null;
    target.tvForgetPassword = null;
    target.tvLoginType = null;
    target.tvType = null;
    target.mIvCheck = null;
    target.edtLoginAccount = null;
    target.edtLoginPassword = null;
    target.etPass = null;
    target.btnLogin = null;
    target.tvLoginByCode = null;
    target.tvCode = null;
    target.tvLoginByPw = null;

    // Each anonymous listener holds the final target, so detaching them keeps the views from
    // reaching the activity through their listeners.
    viewIvVisitLogin.setOnClickListener(null);
    viewIvVisitLogin = null;
    viewIvWechatLogin.setOnClickListener(null);
    viewIvWechatLogin = null;
    viewTvAgreementService2.setOnClickListener(null);
    viewTvAgreementService2 = null;
    viewTvForgetPassword.setOnClickListener(null);
    viewTvForgetPassword = null;
    viewTvLoginType.setOnClickListener(null);
    viewTvLoginType = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewIvCheck.setOnClickListener(null);
    viewIvCheck = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
  }
}
