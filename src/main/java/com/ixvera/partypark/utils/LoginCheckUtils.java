/*
 * Decides whether a user counts as logged in, from the uid and token kept in
 * MyApplication.mPreferenceProvider, and manages that stored state. The save methods copy a
 * UserInfoBean into the preference store, the chat-side preferences and static token fields, and
 * clearUserInfo blanks the login fields again. The checks read only uid and token, so after
 * clearUserInfo every later check fails until a save writes them again. When a check fails,
 * showLoginDialog asks the user to confirm, then closes all tracked activities and opens
 * LoginActivity.
 */
package com.ixvera.partypark.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.bean.UserInfoBean;
import com.ixvera.partypark.ui.login.LoginActivity;
import com.ixvera.video.Constant;
import com.hyphenate.easeui.EaseConstant;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

/**
 * @description 用户登录检测
 */
public class LoginCheckUtils {
    private static final String TAG = "LoginCheckUtils";

    /**
     * Receives the outcome of checkUserIsLogin(Activity, CheckCallBack).
     */
    public interface CheckCallBack {
        void onCheckResult(boolean isLogin);
    }

    /**
     * 检测用户是否登录
     */
    public static boolean checkUserIsLogin(Context context) {
        // The context argument is not read. A user counts as logged in only when uid and token are
        // both non-empty, so one missing value is enough to fail the check.
        String uid = MyApplication.mPreferenceProvider.getUId();
        String token = MyApplication.mPreferenceProvider.getToken();
        return !(StringUtils.isEmpty(uid) || StringUtils.isEmpty(token));
    }

    /**
     * 检测用户是否登录
     *
     * @param callBack 用于回调
     */

    public static void checkUserIsLogin(final Activity activity, CheckCallBack callBack) {
        String uid = MyApplication.mPreferenceProvider.getUId();
        String token = MyApplication.mPreferenceProvider.getToken();
        // The callback fires only on this not-logged-in path, and always with false. When both
        // values are present the method returns without calling it.
        if (StringUtils.isEmpty(uid) || StringUtils.isEmpty(token)) {
            //清除用户信息
            clearUserInfo(activity);
            callBack.onCheckResult(false);
            // isClear is false here because the stored info was already cleared just above.
            showLoginDialog(activity, false);
        }
    }

    public static void showLoginDialog(Activity activity, boolean isClear) {
        // The activity is cast to AppCompatActivity for the dialog library, so it must be one.
        // Only the OK button gets a listener.
        MessageDialog.show((AppCompatActivity) activity,
                activity.getString(R.string.warm_tips),
                activity.getString(R.string.no_login),
                activity.getString(R.string.confirm),
                activity.getString(R.string.cancel_txt)).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // Clearing happens only when the caller asked for it, so showing the dialog alone
                // leaves the stored info in place.
                if (isClear) {
                    //清除用户信息
                    clearUserInfo(activity);
                }
                // Every tracked activity is closed before LoginActivity opens, and the caller is
                // then finished too.
                AppManager.getInstance().finishAllActivity();
                MyApplication.openActivity(activity, LoginActivity.class);
                activity.finish();
                return false;
            }
        }).show();
    }

    /**
     * 检查用户是否登录，未登录则弹出登录提示框
     */

    public static boolean checkLoginShowDialog(Activity activity) {
        if (!checkUserIsLogin(activity)) {
            // isClear is true, so the stored info is cleared only if the user presses OK, not
            // merely because the check failed.
            showLoginDialog(activity, true);
            return false;
        }

        return true;
    }

    public static void saveLoginInfo(UserInfoBean user) {
        // Each value is joined with an empty string, so a null field is stored as the text "null".
        // The token goes to three places: Constant.TOKEN, the preference store and
        // EaseConstant.token. Any exception is caught and printed, so a failure partway keeps the
        // writes made before it.
        try {
            Constant.TOKEN = user.getUser_token();
            MyApplication.mPreferenceProvider.setToken(user.getUser_token() + "");
            MyApplication.mPreferenceProvider.setUserName(user.getUser_nickname() + "");
            MyApplication.mPreferenceProvider.setSex(user.getSex() + "");
            MyApplication.mPreferenceProvider.setId(user.getId() + "");
            // The same id is written as both Id and UId. UId is the value the login checks read.
            MyApplication.mPreferenceProvider.setUId(user.getId() + "");
            MyApplication.mPreferenceProvider.setHead(user.getHead_img() + "");
            MyApplication.mPreferenceProvider.setMobile(user.getMobile() + "");
            // The chat head image URL is built from the head_img value by
            // NetUrlUtils.createPhotoUrl.
            MyApplication.mEasePreferencesUtils.setChatHeadUrl(NetUrlUtils.createPhotoUrl(user.getHead_img() + ""));
            MyApplication.mEasePreferencesUtils.setChatHeadUrl(NetUrlUtils.createPhotoUrl(user.getHead_img() + ""));
            MyApplication.mEasePreferencesUtils.setUserId(user.getId() + "");
            MyApplication.mEasePreferencesUtils.setUserName(user.getUser_nickname() + "");
            MyApplication.mPreferenceProvider.setVip_login_time(user.getVip_last_time());
            MyApplication.mPreferenceProvider.setUser_money(user.getUser_money());
            MyApplication.mPreferenceProvider.setUnlockPwd(user.getUnlock_pwd());
            MyApplication.mPreferenceProvider.setSexualOrientation(user.getSex_orientation() + "");
            EaseConstant.token = user.getUser_token();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like saveLoginInfo but leaves the stored token, Constant.TOKEN and the unlock password
     * untouched, while still setting EaseConstant.token. It refreshes profile fields without
     * replacing the stored login token.
     */
    public static void saveLoginInfo1(UserInfoBean user) {
        try {
            MyApplication.mPreferenceProvider.setUserName(user.getUser_nickname() + "");
            MyApplication.mPreferenceProvider.setSex(user.getSex() + "");
            MyApplication.mPreferenceProvider.setId(user.getId() + "");
            MyApplication.mPreferenceProvider.setUId(user.getId() + "");
            MyApplication.mPreferenceProvider.setHead(user.getHead_img() + "");
            MyApplication.mPreferenceProvider.setMobile(user.getMobile() + "");
            MyApplication.mEasePreferencesUtils.setChatHeadUrl(NetUrlUtils.createPhotoUrl(user.getHead_img() + ""));
            MyApplication.mEasePreferencesUtils.setChatHeadUrl(NetUrlUtils.createPhotoUrl(user.getHead_img() + ""));
            MyApplication.mEasePreferencesUtils.setUserId(user.getId() + "");
            MyApplication.mEasePreferencesUtils.setUserName(user.getUser_nickname() + "");
            MyApplication.mPreferenceProvider.setUser_money(user.getUser_money());
            MyApplication.mPreferenceProvider.setSexualOrientation(user.getSex_orientation() + "");
            MyApplication.mPreferenceProvider.setVip_login_time(user.getVip_last_time());
            EaseConstant.token = user.getUser_token();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除用户信息
     */
    public static void clearUserInfo(Activity activity) {

        // Blanking token and uid is what makes both login checks fail afterwards. Sex, id, money
        // and the chat-side preferences are not reset here.
        MyApplication.mPreferenceProvider.setToken("");
        MyApplication.mPreferenceProvider.setUId("");
        MyApplication.mPreferenceProvider.setUserName("");
        MyApplication.mPreferenceProvider.setUserType("");
        MyApplication.mPreferenceProvider.setMobile("");
        MyApplication.mPreferenceProvider.setHead("");
        MyApplication.mPreferenceProvider.setShopId("");
        MyApplication.mPreferenceProvider.setIdNumber("");
        MyApplication.mPreferenceProvider.setRealName("");
        MyApplication.mPreferenceProvider.setIMUserName("");
        clearAuthLogin(activity);
    }

    public static void updateUserInfo(UserInfoBean user) {

    }

    private static void clearAuthLogin(Activity activity) {
    }
}
