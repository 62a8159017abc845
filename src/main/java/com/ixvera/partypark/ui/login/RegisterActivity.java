/*
 * Registration form whose onClick checks input in a fixed order and then either requests an SMS
 * code or submits; codeType and submit are the two hooks a subclass changes. Requesting a code
 * needs only a valid phone number, while submitting also checks the code, the password format and
 * the repeated password. A successful code request starts a countdown on the code button, and
 * onDestroy cancels it.
 */
package com.ixvera.partypark.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.utils.TimerUtil;

import java.util.regex.Pattern;

/**
 * Phone, SMS code and password twice; ForgetPassActivity reuses the form with another code type
 * and request.
 */
public class RegisterActivity extends BaseActivity {
    private EditText edtPhone;
    private EditText edtCode;
    private EditText edtPwd;
    private EditText edtRePwd;
    private TextView tvCode;
    /**
     * Null until the first code request succeeds, hence the null check in onDestroy.
     */
    private TimerUtil timerUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected String getActTitle() {
        return getString(R.string.register_txt);
    }

    @Override
    protected void initData() {
        edtPhone = findViewById(R.id.edt_phone);
        edtCode = findViewById(R.id.edt_code);
        edtPwd = findViewById(R.id.edt_pwd);
        edtRePwd = findViewById(R.id.edt_re_pwd);
        tvCode = findViewById(R.id.tv_code);
        tvCode.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    /**
     * GAIN_CODE type: 1 registration (login uses 3).
     */
    protected int codeType() {
        return 1;
    }

    protected void submit(String phone, String code, String pwd) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.REGISTER)
                .addParam("mobile", phone)
                .addParam("code", code)
                .addParam("password", pwd)
                .post().build()
                .enqueue(mContext, new ToastCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast(msg);
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // super.onClick runs for every view; only the code button and the confirm button go on
        // past this point.
        if (view.getId() != R.id.tv_code && view.getId() != R.id.btn_confirm) {
            return;
        }
        String phone = edtPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            toast(R.string.plea_input_phone);
            return;
        }
        // Eleven digits starting with 1: 13800000000 passes, while 23800000000 and the ten-digit
        // 1380000000 fail.
        if (!phone.matches("^1[0-9]{10}$")) {
            toast(R.string.plea_input_right_phone);
            return;
        }
        if (view.getId() == R.id.tv_code) {
            getCode(phone);
            return;
        }
        String code = edtCode.getText().toString().trim();
        String pwd = edtPwd.getText().toString().trim();
        if (code.isEmpty()) {
            toast(R.string.ple_input_check_code);
            return;
        }
        // 6 to 20 letters and digits, not all digits and not all letters: abc123 passes, while
        // 123456, abcdef and abc_123 fail.
        if (!Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$", pwd)) {
            toast(R.string.pwd_format_wrong);
            return;
        }
        // The repeat is trimmed like the password before the compare, so spaces around either
        // entry do not matter.
        if (!pwd.equals(edtRePwd.getText().toString().trim())) {
            toast(R.string.pwd_not_same);
            return;
        }
        submit(phone, code, pwd);
    }

    private void getCode(String phone) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GAIN_CODE)
                .post()
                .addParam("mobile", phone)
                .addParam("type", codeType())
                .addParam("is_test", 0)
                .build().enqueue(mContext, new ToastCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The countdown starts only once the server accepts the request.
                        countDown();
                        toast(msg);
                    }
                });
    }

    private void countDown() {
        // Each successful request builds a new TimerUtil on tvCode, and the field keeps only the
        // latest one.
        timerUtil = new TimerUtil(tvCode);
        timerUtil.timers(this);
    }

    @Override
    protected void onDestroy() {
        if (timerUtil != null) {
            // Cancels the running timer so it stops once the screen is gone.
            timerUtil.timer.cancel();
        }
        super.onDestroy();
    }
}
