/*
 * Locks the app behind a gesture pattern, showing the user's avatar above a pattern pad and
 * swallowing every key press. A finished pattern is turned into a digit string and posted to the
 * unlock endpoint. Success shows the server message and closes the screen, while a rejected
 * pattern clears the pad for another try.
 */
package com.ixvera.partypark.ui.home;

import android.view.KeyEvent;

import butterknife.BindView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wangnan.library.GestureLockView;
import com.wangnan.library.listener.OnGestureLockListener;

import java.io.IOException;

import okhttp3.Call;

public class CheckLockActivity extends BaseActivity {
    @BindView(R.id.glv)
    GestureLockView glv;
    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;

    @Override
    protected String getActTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_check;
    }

    @Override
    protected void initData() {
        ImageUtils.getPic(MyApplication.mPreferenceProvider.getHead(), ivHeader, mContext, R.mipmap.banner_default);
        glv.setGestureLockListener(new OnGestureLockListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(String progress) {

            }

            @Override
            public void onComplete(String result) {
                // Each node digit in the result is raised by one and appended, so "048" becomes
                // "159", and a 9 would become the two characters "10".
                String value = "";
                for (int i = 0; i < result.length(); i++) {
                    value += (Integer.valueOf(result.charAt(i) + "") + 1);
                }
                check(value);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes all keys, including back, so the back key does not close this
        // screen.
        return true;
    }

    private void check(String result) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CHECK_LOCK)
                .addParam("unlock_pwd", result)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtils.show(mContext, msg);
                finish();
            }

            @Override
            public void onError(int status, String msg) {
                ToastUtils.show(mContext, msg);
                // Only a server-side rejection clears the pad. A transport failure shows a toast
                // and leaves the drawn pattern in place.
                glv.clearView();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
    }
}
