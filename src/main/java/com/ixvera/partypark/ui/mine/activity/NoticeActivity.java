/*
 * Shows the sound and vibration notice flags passed in by the caller and toggles them on the
 * server. A tap sends the opposite of that box's stored flag. The stored flag changes only on
 * success, and in every outcome the boxes are redrawn from the stored flags.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

/**
 * Message notice settings: sound (USER_SETTING type 60) and vibration (type 70). A flag of 1 is
 * on, as with is_mike in SettingActivity.
 */
public class NoticeActivity extends BaseActivity {
    @BindView(R.id.open_sound)
    CheckBox openSound;
    @BindView(R.id.open_shock)
    CheckBox openShock;
    /**
     * Server-side flags, where 1 means on. Missing extras default to 0, so both boxes then start
     * unchecked.
     */
    private int is_sound;
    private int is_shock;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected String getActTitle() {
        return getString(R.string.notice_setting_txt);
    }

    @Override
    protected void initData() {
        is_sound = getIntent().getIntExtra("is_sound", 0);
        is_shock = getIntent().getIntExtra("is_shock", 0);
        showFlags();
    }

    private void showFlags() {
        openSound.setChecked(is_sound == 1);
        openShock.setChecked(is_shock == 1);
    }

    @OnClick({R.id.open_sound, R.id.open_shock})
    public void onViewClicked(View view) {
        boolean sound = view.getId() == R.id.open_sound;
        // Flips the stored flag rather than the box state: 1 sends 0, and 0 or any other value
        // sends 1.
        int value = (sound ? is_sound : is_shock) == 1 ? 0 : 1;
        // The flag goes in the album_set parameter for both types; only type tells sound (60) from
        // vibration (70).
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_SETTING)
                .addParam("type", sound ? 60 : 70)
                .addParam("album_set", value)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
                if (sound) {
                    is_sound = value;
                } else {
                    is_shock = value;
                }
                showFlags();
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
                // The CheckBox toggled itself when tapped, so redrawing from the unchanged flag
                // undoes that toggle when the request fails.
                showFlags();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toast(R.string.toast_service_error);
                showFlags();
            }
        });
    }
}
