/*
 * Screen for changing the signed-in user's password. initData sets the title and the "forgot
 * password" link. Clicks route to the forgot-password screen, to finish, or to changePass.
 * changePass reads the three fields and stops at the first failed check with a toast. Only when
 * every check passes does it post the old and new passwords, and it closes the screen on success.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.ui.login.ForgetPassActivity;

import java.io.IOException;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 说明：修改密码界面
 */
public class UpdatePassword extends BaseActivity {
    /**
     * changePass reads this field as the old password.
     */
    @BindView(R.id.edt_login_account)
    EditText edtLoginAccount;
    @BindView(R.id.edt_new_repwd)
    EditText edt_new_repwd;
    @BindView(R.id.edt_new_pwd)
    EditText edtNewPwd;
    ImageView ivPwdVisibleTwo;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.view_line)
    View viewLine;

    @Override
    protected String getActTitle() {
        return getString(R.string.modify_pwd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initData() {
        // Sets the visible header text, and reuses the right-hand title view as the
        // forgot-password link.
        initTitle(getString(R.string.password_update));
        rightTitle.setText(R.string.forget_pwd);
    }

    @OnClick({R.id.right_title, R.id.btn_confirm, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_title:
                MyApplication.openActivity(mContext, ForgetPassActivity.class);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_confirm:
                changePass();
                break;
        }
    }

    @Override
    protected void setStatusBar() {
        // Runs the base setup first, then applies the theme color with light-status-bar mode
        // turned off.
        super.setStatusBar();
        StatusBarUtils.setStatusBarColor(this, R.color.theme);
        StatusBarUtils.setAndroidNativeLightStatusBar(this, false);
    }

    public void changePass() {
        // All three inputs are trimmed, so a whitespace-only entry counts as empty.
        String old = edtLoginAccount.getText().toString().trim();
        String pass = edtNewPwd.getText().toString().trim();
        String rePass = edt_new_repwd.getText().toString().trim();
        if (old.isEmpty()) {
            ToastUtils.show(mContext, getString(R.string.ple_input_old_pwd));
            return;
        }
        if (pass.isEmpty()) {
            ToastUtils.show(mContext, getString(R.string.ple_input_new_pwd));
            return;
        }
        // Requires 6–20 characters, only ASCII letters and digits, and not all digits or all
        // letters. "abc123" passes, while "123456", "abcdef", "ab12" and "abc_12" are rejected.
        if (!Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$", pass)) {
            ToastUtils.show(mContext, getString(R.string.pwd_format_wrong));
            return;
        }
        // Rejects a new password equal to the old one; this is checked after the format check.
        if (old.equals(pass)) {
            ToastUtils.show(mContext, getString(R.string.two_pwd_not_same));
            return;
        }
        // The confirmation is compared last, so empty or format errors on the new password are
        // reported first.
        if (!pass.equals(rePass)) {
            ToastUtils.show(mContext, getString(R.string.pwd_not_same));
            return;
        }

        // The old password is sent under both security_code and password_code. enqueueNoDialog
        // shows no loading dialog while the request runs.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CHANGE_PASS)
                .addParam("security_code", old)
                .addParam("password_code", old)
                .addParam("password", pass)
                .post()
                .build()
                .enqueueNoDialog(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // On success the screen closes. A network failure shows a generic toast,
                        // and a server error shows the server's message.
                        finish();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }
                });
    }
}
