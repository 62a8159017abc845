/*
 * Shows a waiting screen with a Lottie animation for three seconds, then passes the match filters
 * it received by intent on to MatchResultActivity and closes itself. initData reads the partner
 * sex, age range, id and coordinates from the intent. Each onResume calls
 * LocationUtils.initLocation with a fresh listener and schedules the hand-off three seconds later
 * on a main-thread Handler. onPause and onDestroy remove anything still pending, so leaving or
 * cancelling before the delay ends opens nothing.
 */
package com.ixvera.partypark.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.utils.LocationUtils;

public class UserMatchActivity extends BaseActivity {
    @BindView(R.id.lottie_likeanim)
    LottieAnimationView lottie_likeanim;

    /**
     * Created along with the activity, so its posts run on the main thread's looper, where the
     * delayed runnables can use the activity and start another one.
     */
    private Handler mHandler = new Handler();

    private int sex;  //对方的性别，默认 -1
    private String startAge;
    private String endAge;
    private String objectId;
    private String lat = "";
    private String lon = "";
    private double latitude;
    private double longitude;

    private MyBDLocationListener myBDLocationListener;

    @Override
    protected String getActTitle() {
        return getString(R.string.matching);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_user;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void initData() {
        // A missing "sex" extra leaves -1, and missing string extras come back null.
        sex = getIntent().getIntExtra("sex", -1);
        startAge = getIntent().getStringExtra("start_age");
        endAge = getIntent().getStringExtra("end_age");
        objectId = getIntent().getStringExtra("id");
        // These replace the empty-string defaults, so if the extra is absent the field becomes
        // null.
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");
        lottie_likeanim.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        myBDLocationListener = new MyBDLocationListener();
        LocationUtils.initLocation(mContext, myBDLocationListener);
        // After 3000 ms the filters are repacked under the same keys they were read with, and the
        // result screen is opened with request code 100. finish follows at once, so this activity
        // leaves the stack.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putInt("sex", sex);
                bundle.putString("start_age", startAge);
                bundle.putString("end_age", endAge);
                bundle.putString("id", objectId);
                // String.valueOf on a null String yields the text "null", so an absent coordinate
                // is forwarded as that text rather than as null.
                bundle.putString("lon", String.valueOf(lon));
                bundle.putString("lat", String.valueOf(lat));
                MyApplication.openActivityForResult(mContext, MatchResultActivity.class, bundle, 100);
                finish();
            }
        }, 3000);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The delayed start is posted again by onResume.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100, the one used when opening MatchResultActivity, restarts location
        // and schedules another hand-off, this time carrying only the coordinates.
        if (requestCode == 100) {
            LocationUtils.initLocation(mContext, myBDLocationListener);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putString("lon", String.valueOf(lon));
                    bundle.putString("lat", String.valueOf(lat));
                    MyApplication.openActivityForResult(mContext, MatchResultActivity.class, bundle, 100);
                    finish();
                }
            }, 3000);
        }
    }

    @OnClick({R.id.tv_cancel})
    public void setClick(View v) {
        switch (v.getId()) {
            // Finishing also runs onPause, which removes the pending hand-off so the result screen
            // does not open.
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * 实现定位回调
     */
    private class MyBDLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //获取纬度信息
            latitude = location.getLatitude();
            //获取经度信息
            longitude = location.getLongitude();
            //获取定位类型、定位错误返回码
            int errorCode = location.getLocType();
            if (errorCode == BDLocation.TypeServerError || errorCode == BDLocation.TypeNetWorkException) {
            } else {
            }
        }
    }


}
