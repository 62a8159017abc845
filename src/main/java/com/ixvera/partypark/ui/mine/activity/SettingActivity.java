/*
 * Settings screen that shows the cache size and reloads the user's profile flags from the MEANS
 * endpoint on every resume. It stores those flags in int fields, passes some of them as extras to
 * the notice and privacy screens, and uses them to choose the value sent when a switch is tapped.
 * Both checkboxes post through setPhoto to USER_SETTING, with type 10 for cb_switch and type 20
 * for open_english. On success the flags are reloaded, and only a type-20 change restarts the
 * screen via the handler 500 ms later. On error the checkbox is put back from the last loaded
 * flags. The "is_english" preference in SPUtils is rewritten whenever the language checkbox is
 * set. Logout and deregistration both end in the same local teardown that returns to
 * LoginActivity.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.NormalWebViewActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.PersonageBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.AlertDialog;
import com.ixvera.partypark.ui.login.LoginActivity;
import com.ixvera.partypark.utils.CleanDataUtils;
import com.ixvera.partypark.utils.LoginCheckUtils;
import com.ixvera.partypark.utils.Util;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.tools.SPUtils;

import java.io.IOException;

import okhttp3.Call;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_update_pwd)
    TextView tvUpdatePwd;
    @BindView(R.id.btn_exit)
    TextView btnExit;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_custom)
    TextView tvCustom;
    @BindView(R.id.tv_qr_code)
    TextView tvQrCode;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.setting_privacy)
    TextView settingPrivacy;
    @BindView(R.id.rl_delete_cache)
    RelativeLayout rlDel;
    @BindView(R.id.cb_switch)
    CheckBox cbSwitch;
    @BindView(R.id.open_english)
    CheckBox openEnglish;
    @BindView(R.id.rel_number)
    RelativeLayout relNumber;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;
    /**
     * Flags copied from PersonageBean in getData. As ints they start at 0, so a tap before the
     * first successful load acts as if every flag were 0.
     */
    private int is_mike;
    private int is_browse;
    /**
     * A value of 1 shows the language checkbox unchecked with "is_english" stored false. Any other
     * value checks it and stores true.
     */
    private int is_en;
    /**
     * is_stealth, is_distance and is_online_time are only forwarded as same-named extras to
     * PrivacySettingActivity.
     */
    private int is_stealth;
    private int is_distance;
    private int is_online_time;
    /**
     * is_sound and is_shock are only forwarded as same-named extras to NoticeActivity.
     */
    private int is_sound;
    private int is_shock;
    @BindView(R.id.tv_cache)
    TextView tvCache;

    /**
     * 获取当前页面的布局View
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * 设置当前布局的标题
     */
    @Override
    protected String getActTitle() {
        return getString(R.string.setting_txt);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initData() {
        // Computing the cache size can throw. A failure is only logged, and tvCache keeps its
        // layout text.
        try {
            String totalCacheSize = CleanDataUtils.getTotalCacheSize(mContext);
            tvCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the locally stored language choice until getData replaces it with the server
        // value.
        openEnglish.setChecked(SPUtils.getInstance().getBoolean("is_english"));
        // Attached after the setChecked above, so that restore cannot reach the listener.
        openEnglish.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the flags passed as extras reflect the server's
        // latest values after a sub-screen changed them.
        getData();
    }

    /**
     * SettingActivity_ViewBinding routes clicks from every id listed here to this method.
     * open_english is not listed, so its changes arrive through MyOnCheckedChangeListener instead.
     */
    @OnClick({R.id.tv_update_pwd, R.id.btn_exit, R.id.tv_notice, R.id.tv_custom,
            R.id.tv_feedback, R.id.setting_privacy, R.id.rl_delete_cache,
            R.id.tv_qr_code, R.id.cb_switch, R.id.rel_number, R.id.setting_app_lock,
            R.id.tv_out_service, R.id.application_policy_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_update_pwd:
                startActivity(new Intent(this, UpdatePassword.class));
                break;
            case R.id.btn_exit:
                // Logout posts type 100 with online 0 first. Local session teardown runs only
                // after a success, or an error with code -203. Other errors and network failures
                // leave the user logged in and show a message.
                new AlertDialog(mContext).builder().setGone().setTitle(getString(R.string.warm_heart_tips))
                        .setMsg(getString(R.string.if_confirm_quit_login))
                        .setNegativeButton(getString(R.string.cancel_txt), null)
                        .setPositiveButton(getString(R.string.confirm_txt), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The logout request is sent only from the positive button. Cancel
                                // passes a null listener, so the dialog just closes.
                                BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_SETTING)
                                        .addParam("type", 100)
                                        .addParam("online", 0)
                                        .post().build().enqueue(mContext, new BaseCallBack<String>() {
                                    @Override
                                    public void onSuccess(String o, String msg) {
                                        // Teardown order: clear stored user info, finish every
                                        // tracked activity, open LoginActivity, log out of the
                                        // chat client, stop push, then finish this activity.
                                        LoginCheckUtils.clearUserInfo(mContext);
                                        AppManager.getInstance().finishAllActivity();
                                        MyApplication.openActivity(mContext, LoginActivity.class);
                                        EMClient.getInstance().logout(true);
                                        JPushInterface.stopPush(mContext);
                                        finish();
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        if (code == -203) {
                                            LoginCheckUtils.clearUserInfo(mContext);
                                            AppManager.getInstance().finishAllActivity();
                                            MyApplication.openActivity(mContext, LoginActivity.class);
                                            EMClient.getInstance().logout(true);
                                            JPushInterface.stopPush(mContext);
                                            finish();
                                        } else {
                                            ToastUtils.show(mContext, msg);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call call, IOException e) {

                                    }
                                });
                            }
                        }).show();
                break;
            case R.id.tv_notice:
                // Sends the last loaded notice flags, which are 0 if getData has not yet
                // succeeded.
                Intent intent = new Intent(mContext, NoticeActivity.class);
                intent.putExtra("is_sound", is_sound);
                intent.putExtra("is_shock", is_shock);
                startActivity(intent);
                break;
            case R.id.tv_custom:
                // Opens CustomerActivity with the activity_setting_text_8 string as title and
                // "user_agreement" as content key.
                openPro(R.string.activity_setting_text_8, "user_agreement");
                break;
            // Opens NormalWebViewActivity on the USER_PRO url, titled with the user_pro string.
            case R.id.tv_qr_code:
                Bundle privacy = new Bundle();
                privacy.putString("url", NetUrlUtils.USER_PRO);
                privacy.putString("title", getString(R.string.user_pro));
                MyApplication.openActivity(mContext, NormalWebViewActivity.class, privacy);
                break;
            // Opens NormalWebViewActivity on the AGREE_REGISTER url, titled with the private_gov
            // string.
            case R.id.tv_feedback:
                Bundle bundle = new Bundle();
                bundle.putString("url", NetUrlUtils.AGREE_REGISTER);
                bundle.putString("title", getString(R.string.private_gov));
                MyApplication.openActivity(mContext, NormalWebViewActivity.class, bundle);
                break;
            case R.id.setting_privacy:
                //隐私设置界面
                Intent i = new Intent(mContext, PrivacySettingActivity.class);
                i.putExtra("is_stealth", is_stealth);
                i.putExtra("is_distance", is_distance);
                i.putExtra("is_online_time", is_online_time);
                startActivity(i);
                break;
            case R.id.rl_delete_cache:
                new AlertDialog(mContext).builder().setGone().setTitle("")
                        .setMsg(getString(R.string.confirm_clear_cache))
                        .setNegativeButton(getString(R.string.cancel_txt), null)
                        .setPositiveButton(getString(R.string.clear_txt), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The label is recomputed from storage after clearing rather
                                    // than set to a fixed value. If either call throws, the label
                                    // is left unchanged.
                                    CleanDataUtils.clearAllCache(mContext);
                                    String totalCacheSize = CleanDataUtils.getTotalCacheSize(mContext);
                                    tvCache.setText(totalCacheSize);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).show();
                break;
            // The requested value comes from is_mike, not from the box's new checked state. For
            // example, is_mike 0 sends album_set 1, and is_mike 2 sends 0. The box has already
            // toggled itself. getData on success or restoreSwitch on failure then sets it to match
            // the server.
            case R.id.cb_switch:
                if (is_mike == 0) {
                    setPhoto(10, 1);
                } else {
                    setPhoto(10, 0);
                }
                break;

            case R.id.rel_number:
                new AlertDialog(mContext).builder().setGone().setTitle("")
                        .setMsg(getString(R.string.if_change_phone_num))
                        .setNegativeButton(getString(R.string.cancel_txt), null)
                        .setPositiveButton(getString(R.string.confirm_change_txt), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Opens BindPhoneActivity only after the change-number dialog
                                    // is confirmed.
                                    MyApplication.openActivity(mContext, BindPhoneActivity.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).show();
                break;
            case R.id.setting_app_lock:
                //我的二维码
                startActivity(new Intent(this, MyQrCodeActivity.class));
                break;
            case R.id.tv_out_service:
                // Deregistration is a GET to URL_SERVICE_OUT. On success it runs the same teardown
                // as logout. Errors and failures show a message and leave the session in place.
                new AlertDialog(mContext).builder()
                        .setGone()
                        .setTitle(getString(R.string.setting_out_service))
                        .setMsg(getString(R.string.str_out_service_msg))
                        .setNegativeButton(getString(R.string.cancel_txt), null)
                        .setPositiveButton(getString(R.string.confirm_txt), v -> BaseOkHttpClient.newBuilder()
                                .url(NetUrlUtils.URL_SERVICE_OUT)
                                .get()
                                .build()
                                .enqueue(mContext, new BaseCallBack<String>() {
                                    @Override
                                    public void onSuccess(String o, String msg) {
                                        LoginCheckUtils.clearUserInfo(mContext);
                                        AppManager.getInstance().finishAllActivity();
                                        MyApplication.openActivity(mContext, LoginActivity.class);
                                        EMClient.getInstance().logout(true);
                                        JPushInterface.stopPush(mContext);
                                        finish();
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        ToastUtils.show(mContext, msg);
                                    }

                                    @Override
                                    public void onFailure(Call call, IOException e) {

                                    }
                                })).show();
                break;
            case R.id.application_policy_set:
                // Opens PolicySetActivity with no extras.
                startActivity(new Intent(this, PolicySetActivity.class));
                break;
        }
    }


    /**
     * Passes the resolved title text under "string" and the content key under "content" to
     * CustomerActivity. For example, tv_custom passes "user_agreement".
     */
    private void openPro(int txtId, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("string", getString(txtId));
        bundle.putString("content", content);
        MyApplication.openActivity(mContext, CustomerActivity.class, bundle);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Theme-coloured status bar with the light-status-bar mode switched off, so its icons are
        // not drawn dark.
        StatusBarUtils.setStatusBarColor(this, R.color.theme);
        StatusBarUtils.setAndroidNativeLightStatusBar(this, false);
    }

    /**
     * Loads the profile with enqueueNoDialog, unlike the setting posts, which use enqueue. It
     * copies every flag into the fields, syncs both checkboxes and "is_english", and shows the
     * phone number. It is called on each resume and after each successful setPhoto.
     */
    public void getData() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MEANS).get().build().enqueueNoDialog(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                PersonageBean personageBean = JSONUtils.jsonString2Bean(result, PersonageBean.class);
                is_mike = personageBean.getIs_mike();
                is_browse = personageBean.getIs_browse();
                is_en = personageBean.getIs_en();
                is_stealth = personageBean.getIs_stealth();
                is_distance = personageBean.getIs_distance();
                is_online_time = personageBean.getIs_online_time();
                is_sound = personageBean.getIs_sound();
                is_shock = personageBean.getIs_shock();
                // Any non-zero is_mike shows the box checked. For example, 1 is checked and 0 is
                // unchecked.
                cbSwitch.setChecked(is_mike != 0);
                if (is_en == 1) {
                    // The listener acts only on taps, so this setChecked sends no request.
                    openEnglish.setChecked(false);
                    SPUtils.getInstance().put("is_english", false);
                } else {
                    openEnglish.setChecked(true);
                    SPUtils.getInstance().put("is_english", true);
                }
                // Shows the mobile number followed by the only_myself_visible text in parentheses.
                tvPhoto.setText(personageBean.getMobile() + "(" + getString(R.string.only_myself_visible) + ")");
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows the generic service-error text, not the server message.
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Posts type and album_set to USER_SETTING. The parameter is_browse shadows the field of the
     * same name, and only the parameter is sent. Callers use type 10 for cb_switch and type 20 for
     * the language checkbox.
     */
    public void setPhoto(int type, int is_browse) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_SETTING)
                .addParam("type", type)
                .addParam("album_set", is_browse)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                ToastUtils.show(mContext, msg);
                // Reloads the flags so the checkboxes and fields follow what the server now holds.
                getData();
                if (type == 20) {
                    // Only the language change restarts the screen, 500 ms after success.
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(mContext, msg);
                restoreSwitch(type);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                restoreSwitch(type);
            }
        });
    }

    /**
     * Puts a checkbox back to the last loaded flags after a failed setting post. For type 20 it
     * also rewrites "is_english", because the listener stored the opposite value before sending.
     * For example, with is_en 0 the listener stores false and sends 1. On failure this sets the
     * box checked and stores true again.
     */
    private void restoreSwitch(int type) {
        if (type == 10) {
            cbSwitch.setChecked(is_mike != 0);
        } else if (type == 20) {
            openEnglish.setChecked(is_en != 1);
            SPUtils.getInstance().put("is_english", is_en != 1);
        }
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it uses that
     * thread's looper. Any message, whatever its what value, restarts the screen through
     * Util.refreshSelf.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Util.refreshSelf(SettingActivity.this);
        }
    };

    /**
     * Reacts only to user presses: isPressed is false for setChecked calls made from initData,
     * getData and restoreSwitch, so those send no request. The value sent comes from is_en, not
     * isChecked. For example, is_en 0 sends 1 and stores "is_english" false, which matches how
     * getData shows is_en 1.
     */
    private class MyOnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
            if (!buttonView.isPressed()) {
                return;
            }
            if (is_en == 0) {
                setPhoto(20, 1);
                SPUtils.getInstance().put("is_english", false);
            } else {
                setPhoto(20, 0);
                SPUtils.getInstance().put("is_english", true);
            }
        }
    }
}
