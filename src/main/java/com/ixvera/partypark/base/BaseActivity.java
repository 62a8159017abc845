/*
 * Gives the app's screens a shared lifecycle. onCreate applies window and status-bar settings,
 * inflates the subclass layout, wires an optional back button and title, binds ButterKnife views,
 * and then calls initView, initAdapter and initData in that order. Each activity is registered
 * with RxBus and AppManager and, if isRegisteredEventBus returns true, with EventBus; onDestroy
 * undoes the same registrations. Subclasses adjust behaviour by overriding small hooks that return
 * colours or flags, and network callbacks can extend ToastCallBack to show errors as toasts.
 */
package com.ixvera.partypark.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvera.commoncore.utils.ActivityManagerUtils;
import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.utils.StatusBarUtil;
import com.ixvera.partypark.utils.Util;
import com.hwangjr.rxbus.RxBus;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;

import okhttp3.Call;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate after setFlag has run, so an override of setFlag must not use it.
     */
    public Activity mContext;
    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract String getActTitle();

    Unbinder unbinder;

    private View rl_back;

    private TextView centerTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so a subclass override can change window
        // settings while they can still take effect.
        setFlag();
        super.onCreate(savedInstanceState);
        RxBus.get().register(this);
        AppManager.getInstance().addActivity(this);
        mContext = this;

        // Must follow the mContext assignment, because setStatusBar passes mContext to
        // StatusBarUtils.
        setStatusBar();

        setContentView(getLayoutId());

        // Both header views are optional: a layout without rl_back or center_title gets no back
        // handling or title instead of failing.
        rl_back = findViewById(R.id.rl_back);
        if (rl_back != null) {
            rl_back.setOnClickListener(this);
        }
        centerTitle = findViewById(R.id.center_title);
        if (centerTitle != null) {
            centerTitle.setText(getActTitle());
        }

        // Binds after setContentView, because ButterKnife finds the annotated views in the
        // inflated layout.
        unbinder = ButterKnife.bind(this, this);

        // The same hook gates unregistering in onDestroy, so an override should return the same
        // value for the activity's whole lifetime.
        if (isRegisteredEventBus()) {
            EventBusUtils.register(this);
        }
        initView();
        initAdapter();
        initData();
        Util.updateResources(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(Util.updateResources(newBase));
    }

    /**
     * Only hides the soft keyboard, and only when the focused view is an EditText; the view keeps
     * its focus, and nothing happens when no view has focus.
     */
    protected void clearFocus() {
        View view = getWindow().getDecorView().getRootView().findFocus();
        if (view != null) {
            if (view instanceof EditText) {
                ScreenUtils.closeKeybord((EditText) view, mContext);
            }
        }
    }

    /**
     * Unlike onCreate, this casts without checks, so the layout must contain center_title as a
     * TextView and rl_back as a RelativeLayout. This listener replaces the one set in onCreate and
     * also removes the activity from ActivityManagerUtils before finishing.
     */
    protected void initTitle(String title) {
        ((TextView) findViewById(com.ixvera.partypark.R.id.center_title)).setText(title);
        ((RelativeLayout) findViewById(R.id.rl_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManagerUtils.remove(BaseActivity.this);
                finish();
            }
        });
    }

    protected void setStatusBar1() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 解除状态栏透明
            // When isStatusBarWhite is true the light-status-bar flag is left off, giving light
            // icons on the transparent bar; otherwise dark icons are requested. The light flag
            // only has an effect from API 23.
            if (isStatusBarWhite()) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);// 状态栏字体改成黑色
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // 添加Flag，允许修改状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT); // 修改状态栏为全透明
        }
    }


    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(mContext, getStatusBarColor());
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, needStatusBarDarkText());
    }

    protected boolean needStatusBarDarkText() {
        return false;
    }

    /**
     * Returns a colour resource id, not a colour value; setWhiteStatusBar resolves it with
     * getColor.
     */
    protected int getStatusBarColor() {
        return R.color.theme;
    }

    protected boolean isStatusBarStatus() {
        return false;
    }

    protected boolean isStatusBarWhite() {
        return false;
    }


    protected void setFlag() {

    }

    protected boolean needFitsSystemWindows() {
        return true;
    }

    protected boolean isRegisteredEventBus() {
        return false;
    }

    public void initView() {
    }

    public void initAdapter() {
    }

    public void showProgress() {
    }

    public void closeProgress() {
    }

    public void toast(String msg) {
        ToastUtils.show(this, msg);
    }

    public void toast(int msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * Shows the server's message on an error and the service error on a failure.
     */
    protected abstract class ToastCallBack extends BaseCallBack<String> {
        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // The exception itself is not shown; every transport failure maps to the same string
            // resource.
            toast(R.string.toast_service_error);
        }
    }

    /**
     * Reverses the registrations made in onCreate. RxBus and AppManager are always released, and
     * EventBus only under the same hook that registered it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        AppManager.getInstance().finishActivity(this);
        if (isRegisteredEventBus()) {
            EventBusUtils.unregister(this);
        }
    }

    /**
     * A subclass that overrides onClick for its own views should call this too; otherwise rl_back,
     * which onCreate points at this listener, stops closing the screen.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyEvent(EventMessage eventMessage) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage eventMessage) {

    }



    /**
     * 设置状态栏颜色，低版本走 initStatusBar
     */
    public void setWhiteStatusBar() {
        // On API 23 and above this applies getStatusBarColor, the theme colour by default, not
        // white. Setting a bar colour needs the draw-backgrounds flag added and the translucent
        // flag cleared. White is used only on older versions, through initStatusBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getColor(getStatusBarColor()));
        } else {
            initStatusBar();
        }
    }

    /**
     * 状态栏设置为白色，透明度参数 50
     */
    public void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 50);
    }
}
