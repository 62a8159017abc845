/*
 * Result screen that GodAuthCenterActivity opens after a successful submission; it shares that
 * screen's title, loads nothing in initData, and its confirm button only closes it.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;

import butterknife.OnClick;

import com.ixvera.partypark.R;
import com.ixvera.partypark.base.BaseActivity;

public class GodAuthResultActivity extends BaseActivity {

    @Override
    protected String getActTitle() {
        return getString(R.string.authentication_center);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_auth_god;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                finish();
                break;
        }
    }
}
