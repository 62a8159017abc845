/*
 * Startup waits on the stored policy-agreement flag; without it a WornPopup asks first. Cancel
 * finishes the splash, while submit saves the flag and continues. start() then either hands over
 * to GuideActivity's initData on a first start, or launches the next screens and finishes the
 * splash.
 */
package com.ixvera.partypark;

import android.content.Intent;
import android.view.Gravity;

import com.ixvera.partypark.pop.WornPopup;
import com.ixvera.partypark.ui.home.CheckLockActivity;
import com.ixvera.partypark.ui.login.LoginActivity;
import com.ixvera.partypark.utils.LoginCheckUtils;

/**
 * Launcher: the policy consent first, then the guide pages on the first start, else the SDKs and
 * the login or main screen.
 */
public class SplashActivity extends GuideActivity {
    private WornPopup popup;

    @Override
    protected void initData() {
        if (MyApplication.mPreferenceProvider.getPolicyAgree()) {
            start();
            return;
        }
        popup = new WornPopup(this, new WornPopup.OnWornCallback() {
            @Override
            public void cancel() {
                popup.dismiss();
                finish();
            }

            @Override
            public void submit() {
                popup.dismiss();
                MyApplication.mPreferenceProvider.setPolicyAgree(true);
                start();
            }
        });
        popup.setTitle(getString(R.string.pop_worn_title));
        // Posting to the decor view delays the popup until the window is attached, since a
        // PopupWindow cannot be shown before that.
        getWindow().getDecorView().post(() -> popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0));
    }

    private void start() {
        if (MyApplication.mPreferenceProvider.isFirstLogin()) {
            super.initData();
            return;
        }
        initAllSDK();
        startActivity(new Intent(this, LoginCheckUtils.checkUserIsLogin(this) ? MainActivity.class : LoginActivity.class));
        // Any unlock value other than 0 adds CheckLockActivity. It is started second, so it sits
        // above the main screen.
        if (LoginCheckUtils.checkUserIsLogin(this) && MyApplication.mPreferenceProvider.getUnlockPwd() != 0) {
            startActivity(new Intent(this, CheckLockActivity.class));
        }
        finish();
    }
}
