package com.ixvera.partypark.ui.mine.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.wangnan.library.GestureLockView;
import com.wangnan.library.listener.OnGestureLockListener;

import java.io.IOException;

import okhttp3.Call;

/**
 * App lock (Settings setting_app_lock): the gesture is drawn twice and sent to OPEN as
 * unlock_pwd, encoded as CheckLockActivity encodes the gesture it checks.
 */
public class MyQrCodeActivity extends BaseActivity {
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.glv)
    GestureLockView glv;
    private String firstGesture;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_lock;
    }

    @Override
    protected String getActTitle() {
        return getString(R.string.app_lock_txt);
    }

    @Override
    protected void initData() {
        glv.setGestureLockListener(new OnGestureLockListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(String progress) {
            }

            @Override
            public void onComplete(String result) {
                String value = "";
                for (int i = 0; i < result.length(); i++) {
                    value += (Integer.valueOf(result.charAt(i) + "") + 1);
                }
                glv.clearView();
                if (firstGesture == null) {
                    firstGesture = value;
                    tvTips.setText(R.string.draw_gesture_again);
                } else if (firstGesture.equals(value)) {
                    open(value);
                } else {
                    firstGesture = null;
                    tvTips.setText(R.string.gesture_not_same);
                }
            }
        });
    }

    private void open(String pwd) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.OPEN)
                .addParam("unlock_pwd", pwd)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
                firstGesture = null;
                tvTips.setText(R.string.draw_gesture);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toast(R.string.toast_service_error);
            }
        });
    }
}
