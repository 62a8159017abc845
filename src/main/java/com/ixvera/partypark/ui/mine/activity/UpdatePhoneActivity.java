/*
 * Checks the typed phone number on every tap, then either asks GAIN_CODE for an SMS code or posts
 * the number and code to BIND_PHONE. When bind_type is nonzero the post also carries the
 * third-party ids and the type, and success opens LoginActivity. With bind_type 0, success stores
 * the new number in the preferences. A successful code request starts a countdown on tv_code, and
 * onDestroy cancels it.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.ui.login.LoginActivity;
import com.ixvera.partypark.utils.TimerUtil;

import java.util.Objects;

/**
 * Binds a phone number with an SMS code. With a bind_type (1 WeChat, 2 QQ) from LoginActivity it
 * binds the third-party account, then sends the user back to log in; without one it changes the
 * logged-in user's number.
 */
public class UpdatePhoneActivity extends BaseActivity {
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.edt_verification_code)
    EditText edtVerificationCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Copied from the intent in initData; 0 means change-number mode, and any other value means
     * bind mode.
     */
    private int bindType;
    private TimerUtil timerUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected String getActTitle() {
        // Reads the extra itself instead of bindType. A value of 0, which is also what an absent
        // extra gives, picks the change-number title.
        return getString(getIntent().getIntExtra("bind_type", 0) == 0 ? R.string.update_phone_txt : R.string.bind_phone_txt);
    }

    @Override
    protected void initData() {
        bindType = getIntent().getIntExtra("bind_type", 0);
    }

    @OnClick({R.id.tv_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        String phone = edtPhone.getText().toString().trim();
        // The number must be exactly eleven digits and start with 1. "13812345678" passes;
        // "1381234567" (ten digits) and "23812345678" are rejected. The check comes first, so no
        // code is ever requested for a malformed number.
        if (!phone.matches("^1[0-9]{10}$")) {
            toast(R.string.plea_input_right_phone);
            return;
        }
        if (view.getId() == R.id.tv_code) {
            getCode(phone);
            return;
        }
        String code = edtVerificationCode.getText().toString().trim();
        // The code is only checked for being non-empty after trimming; the server decides whether
        // it is correct.
        if (code.isEmpty()) {
            toast(R.string.ple_input_check_code);
            return;
        }
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.BIND_PHONE)
                .addParam("mobile", phone)
                .addParam("code", code);
        if (bindType != 0) {
            // A missing open_id or qq_id extra is sent as an empty string, not null. Both are sent
            // whichever type is used.
            builder.addParam("open_id", Objects.toString(getIntent().getStringExtra("open_id"), ""))
                    .addParam("qq_id", Objects.toString(getIntent().getStringExtra("qq_id"), ""))
                    .addParam("type", bindType);
        }
        builder.post().build().enqueue(mContext, new ToastCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
                // Bind mode sends the user back to log in. Change mode keeps the session and only
                // updates the stored number, so later screens read the new one.
                if (bindType != 0) {
                    MyApplication.openActivity(mContext, LoginActivity.class);
                } else {
                    MyApplication.mPreferenceProvider.setMobile(phone);
                }
                finish();
            }
        });
    }

    /**
     * GAIN_CODE type 4: binding a phone (1 registration, 2 forgotten password, 3 login).
     */
    private void getCode(String phone) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GAIN_CODE)
                .addParam("mobile", phone)
                .addParam("type", 4)
                .addParam("is_test", 0)
                .post().build().enqueue(mContext, new ToastCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves tv_code tappable for another try.
                timerUtil = new TimerUtil(tvCode);
                timerUtil.timers(UpdatePhoneActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // timerUtil stays null until a code has been sent. Cancelling its timer stops the
        // countdown from updating tv_code after the activity is gone.
        if (timerUtil != null) {
            timerUtil.timer.cancel();
        }
        super.onDestroy();
    }
}
