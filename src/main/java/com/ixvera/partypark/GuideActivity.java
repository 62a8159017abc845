/*
 * Onboarding screen that pages through three guide layouts in a ViewPager. initData runs
 * initViews, which first starts the third-party SDKs only if the stored policy-agree flag is set,
 * then inflates the pages and hands them to ViewPagerAdapter. The skip button on the third page
 * sends its clicks back to this activity's onClick. That method stores first_login as false, opens
 * LoginActivity and closes the guide. The page-change listener is registered, but all three of its
 * callbacks are empty.
 */
package com.ixvera.partypark;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.ixvera.partypark.adapter.ViewPagerAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.ui.login.LoginActivity;
import com.ixvera.video.EaseChatHelper;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener {
    private ViewPager vp;
    private ViewPagerAdapter vpAdapter;
    private List<View> views;

    // 底部小点
    private LinearLayout pointLineLayout;


    @Override
    protected void initData() {
        initViews();
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        // Runs before any page is inflated, so the SDKs are configured before the guide appears,
        // provided the policy flag is set.
        initAllSDK();

        LayoutInflater inflater = LayoutInflater.from(this);
        // 初始化引导图片列表
        views = new ArrayList<>();
        // The order of these adds matters: index 2 below is assumed to be the guide_2 page that
        // holds the skip button.
        views.add(inflater.inflate(R.layout.guide_0, null));
        views.add(inflater.inflate(R.layout.guide_1, null));
        views.add(inflater.inflate(R.layout.guide_2, null));

        // 初始化底部小点
        pointLineLayout = (LinearLayout) findViewById(R.id.pointline);
        // 初始化Adapter
        vpAdapter = new ViewPagerAdapter(views, this);

        vp = (ViewPager) findViewById(R.id.viewpager);
        vp.setAdapter(vpAdapter);
        // 绑定回调
        vp.setOnPageChangeListener(this);
        // The button is looked up inside the inflated page rather than through the activity,
        // because the page views belong to the adapter and are not part of the activity layout
        // here.
        Button button = views.get(2).findViewById(R.id.tiaoguo);
        // The activity is the listener, so taps reach the onClick override below.
        button.setOnClickListener(this);
    }

    /**
     * 初始化所有的sdk
     */
    void initAllSDK() {
        // Every SDK call in this block depends on this flag; when it is false nothing is
        // initialized and the method returns without effect.
        if (MyApplication.mPreferenceProvider.getPolicyAgree()) {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            //在调用定位之前，先初始化
            SDKInitializer.initialize(getApplicationContext());
            //设置坐标类型，包括BD09LL和GCJ02两种坐标，这里使用BD09LL坐标。
            SDKInitializer.setCoordType(CoordType.BD09LL);
            initUM();
            //初始化环信
            initHuanXin();
        }

    }

    @Override
    public void onClick(View view) {
        // The base class sees the click first; only the skip button's id is handled here.
        super.onClick(view);
        if (view.getId() == R.id.tiaoguo) {
            // first_login is written as false before navigating away, and finish removes the guide
            // so Back does not return to it.
            MyApplication.mPreferenceProvider.put(this, "first_login", false);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

    }


    /**
     * 初始化友盟
     */
    private void initUM() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "partypark",
                UMConfigure.DEVICE_TYPE_PHONE, null);
        //开启log
        UMConfigure.setLogEnabled(true);
        //设置微信AppId、appSecret，用于微信分享
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_APP_SECRET");
        //设置分享到QQ/Qzone的应用ID和key
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.tencent.sample2.fileprovider");

    }

    //初始化环信SDK
    private void initHuanXin() {
        // The provider builds a fresh EaseUser for each username. Only the logged-in user's own id
        // gets an avatar URL and nickname from stored preferences; any other user comes back with
        // just the username.
        EaseUI.getInstance().setUserProfileProvider(username -> {
            EaseUser user = new EaseUser(username);
            if (MyApplication.mPreferenceProvider.getId().equals(username)) {
                user.setAvatar(NetUrlUtils.createPhotoUrl(MyApplication.mPreferenceProvider.getHead()));
                user.setNickname(MyApplication.mPreferenceProvider.getUserName());
            }
            return user;
        });
        //初始化环信
        EaseChatHelper.getInstance().init(getApplicationContext());
    }

    @Override
    protected String getActTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.guide;
    }

    @Override
    protected int getStatusBarColor() {
        // Returns a color resource id, not a color value.
        return R.color.transparent;
    }

    /**
     * None of the page callbacks touch pointLineLayout, so changing pages has no further effect on
     * screen.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }


}
