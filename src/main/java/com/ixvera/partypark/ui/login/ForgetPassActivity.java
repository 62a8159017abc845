/*
 * Subclass of RegisterActivity that changes only the title, the SMS code type and submit, so the
 * parent's input checks, code request and countdown run unchanged before this submit is reached.
 */
package com.ixvera.partypark.ui.login;

import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.http.BaseOkHttpClient;

/**
 * Resets the password: the SMS code is checked first, then the new password is set with it.
 */
public class ForgetPassActivity extends RegisterActivity {

    @Override
    protected String getActTitle() {
        return getString(R.string.forget_pwd);
    }

    /**
     * GAIN_CODE type: 2 forgotten password.
     */
    @Override
    protected int codeType() {
        return 2;
    }

    @Override
    protected void submit(String phone, String code, String pwd) {
        // Two chained POSTs: the second starts only from the first one's onSuccess and sends the
        // checked code as security_code with the new password; if either step fails the chain
        // stops there and ToastCallBack's other handlers deal with it.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CHECK_CODE_FORGET_PASSWORD)
                .addParam("mobile", phone)
                .addParam("code", code)
                .post().build()
                .enqueue(mContext, new ToastCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        BaseOkHttpClient.newBuilder()
                                .url(NetUrlUtils.FORGET_PASSWORD)
                                .addParam("mobile", phone)
                                .addParam("security_code", code)
                                .addParam("password", pwd)
                                .post().build()
                                .enqueue(mContext, new ToastCallBack() {
                                    @Override
                                    public void onSuccess(String data, String msg) {
                                        // Shows the server's message and closes the screen only
                                        // after the reset succeeds.
                                        toast(msg);
                                        finish();
                                    }
                                });
                    }
                });
    }
}
