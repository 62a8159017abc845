/*
 * Runs the login screen, which signs a user in by phone plus password, by phone plus SMS code, or
 * through WeChat or QQ authorisation via UMShareAPI. Each successful server reply is parsed into a
 * UserInfoBean whose token, id, is_perfect, head image and nickname are written to preferences,
 * and then onHXLogin signs into EMClient chat. Navigation to InfoImproveActivity or MainActivity
 * happens only after that chat login succeeds. Shared fields connect the steps: loginType is set
 * by the tv_type toggle, isCheck gates the login button, and openid, qqOpenId and thirdType are
 * filled by the auth listeners and read by the bind-phone fallback. Request codes 123 and 124 go
 * through onRequestPermissionsResult, and 100 and 1006 go through onActivityResult.
 */
package com.ixvera.partypark.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.RxBus;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.ThirdUserBean;
import com.ixvera.partypark.bean.UploadImageBean;
import com.ixvera.partypark.bean.UserInfoBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.AlertDialog;
import com.ixvera.partypark.ui.mine.activity.BindPhoneActivity;
import com.ixvera.partypark.ui.regist.InfoImproveActivity;
import com.ixvera.partypark.utils.LoginCheckUtils;
import com.ixvera.partypark.utils.Util;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.iv_visit_login)
    TextView ivVisitLogin;
    @BindView(R.id.iv_wechat_login)
    TextView ivWechatLogin;

    /**
     * Copied from the server user info on every login path and read later by onHXLogin: 20 routes
     * to InfoImproveActivity, any other value routes to MainActivity.
     */
    private int is_perfect;
    /**
     * Created in initData and written by all three success handlers, so it must exist before any
     * login reply arrives.
     */
    private EasePreferencesUtils preferencesUtils;
    private String user_nickname;
    /**
     * Passed to startActivityForResult by the overlay dialog. onActivityResult checks it before
     * anything else and returns early.
     */
    private final int REQUEST_CODE_OVERLAY_PERMISSION = 1006;
    /**
     * Requested with code 123 when the screen starts, and again with code 124 before a QQ login on
     * API 23 and later.
     */
    private final String[] mPermissionList1 = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };
    @BindView(R.id.tv_agreement_secret)
    TextView tvAgreementSecret;
    @BindView(R.id.tv_agreement_service)
    TextView tvAgreementService;
    @BindView(R.id.tv_agreement_service2)
    TextView tvAgreementServie2;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    /**
     * Toggled by iv_check. btn_login refuses to call login() while this is false.
     */
    private boolean isCheck = false;
    //是否已申请了悬浮窗权限
    private boolean requestOverlayPermission;

    private static final int LOGIN_TYPE_PWD = 1;
    private static final int LOGIN_TYPE_CODE = 2;

    /**
     * Starts in SMS-code mode. The tv_type toggle switches it, and login() dispatches on it.
     */
    private int loginType = LOGIN_TYPE_CODE;
    @BindView(R.id.edt_login_account)
    EditText edtLoginAccount;
    @BindView(R.id.edt_login_password)
    EditText edtLoginPassword;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_login_by_code)
    TextView tvLoginByCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_login_by_pw)
    TextView tvLoginByPw;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected String getActTitle() {
        return null;
    }

    private UMAuthListener authListener;
    /**
     * qqOpenId, openid and thirdType are set by the auth listeners and click handler, then copied
     * into the BindPhoneActivity extras when the third-party login returns -999.
     */
    private String qqOpenId;
    private String openid;
    private String headImg;
    /**
     * Set to 1 before WeChat login and to 2 before QQ login.
     */
    private int thirdType = 0;


    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        preferencesUtils = new EasePreferencesUtils(mContext);

        // Runtime permissions exist only on API 23 and later. Their result arrives with code 123,
        // which then triggers the overlay prompt; on older versions neither step happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, mPermissionList1, 123);
        }

        Log.e("lxb-->", "----initAllSDK");
    }

    /**
     * Created lazily on the first successful code request and reused after that. onDestroy cancels
     * it.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * One handler covers every clickable view and dispatches on its id.
     */
    @OnClick({R.id.tv_login_type, R.id.btn_login, R.id.iv_check, R.id.tv_agreement_service2, R.id.iv_wechat_login, R.id.iv_visit_login, R.id.tv_forget_password, R.id.tv_type, R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_visit_login:
                // On API 23 and later, QQ login waits until the permission result with code 124
                // arrives. onRequestPermissionsResult then starts it whatever the user granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(this, mPermissionList1, 124);
                } else {
                    thirdType = 2;
                    qqLogin();
                }
                break;
            case R.id.iv_wechat_login:
                thirdType = 1;
                wxLogin();
                break;
            case R.id.tv_login_type:
                MyApplication.openActivity(mContext, RegisterActivity.class);
                break;
            case R.id.tv_type:
                // The label text itself is the mode state. If it reads the pwd_login string, the
                // screen switches to password mode (etPass shown, edtLoginPassword and tvCode
                // hidden). Any other text switches back to code mode. loginType is updated in the
                // same branch so login() stays in step with what is visible.
                if (tvType.getText().toString().trim().equals(getString(R.string.pwd_login))) {
                    tvType.setText(getString(R.string.login_by_code));
                    tvLoginByCode.setVisibility(View.GONE);
                    tvLoginByPw.setVisibility(View.VISIBLE);
                    tvCode.setVisibility(View.GONE);
                    edtLoginAccount.setHint(getString(R.string.enter_the_phone_number));
                    edtLoginPassword.setHint(getString(R.string.enter_the_password));
                    edtLoginPassword.setVisibility(View.GONE);
                    etPass.setVisibility(View.VISIBLE);
                    loginType = LOGIN_TYPE_PWD;
                } else {
                    tvType.setText(getString(R.string.login_by_pw));
                    tvLoginByCode.setVisibility(View.VISIBLE);
                    tvLoginByPw.setVisibility(View.GONE);
                    tvCode.setVisibility(View.VISIBLE);
                    edtLoginAccount.setHint(getString(R.string.enter_the_phone_number));
                    edtLoginPassword.setHint(getString(R.string.enter_the_verification_code));
                    edtLoginPassword.setVisibility(View.VISIBLE);
                    etPass.setVisibility(View.GONE);
                    loginType = LOGIN_TYPE_CODE;
                }

                break;
            case R.id.tv_code:
                getVerificationCode();
                break;
            case R.id.tv_forget_password:
                MyApplication.openActivity(mContext, ForgetPassActivity.class);
                break;
            case R.id.btn_login:
                // Both login modes are blocked until the agreement box is ticked.
                if (!isCheck) {
                    ToastUtils.show(LoginActivity.this, "请先阅读用户注册协议");
                    return;
                }

                login();
                break;

            case R.id.tv_agreement_service2:
                Util.openUrl(mContext, R.string.user_registration_agreement, NetUrlUtils.USER_PRO);
                break;

            case R.id.iv_check:
                if (isCheck) {
                    isCheck = false;
                    mIvCheck.setImageResource(R.mipmap.ic_agree_no_select);
                } else {
                    isCheck = true;
                    mIvCheck.setImageResource(R.mipmap.ic_agree_selected_blue);
                }
                break;
        }
    }

    /**
     * Asks the server to send an SMS code to the entered phone, posting type 3 and is_test 0 to
     * GAIN_CODE. The countdown starts only after the server reports success. onFailure does
     * nothing, so tvCode stays clickable after a network error.
     */
    private void getVerificationCode() {
        String phone = edtLoginAccount.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            toast(getString(R.string.plea_input_phone));
            return;
        }
        String code = edtLoginAccount.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            toast(getString(R.string.ple_input_check_code));
            return;
        }
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GAIN_CODE)
                .post()
                .addParam("mobile", phone)
                .addParam("type", 3)
                .addParam("is_test", 0)
                .build().enqueue(mContext, new BaseCallBack<String>() {


            @Override
            public void onSuccess(String data, String msg) {
                countDown();          //验证码计时
                toast(msg);
            }

            @Override
            public void onError(int code, String message) {
                toast(message);
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Counts down 60 000 ms in 1 000 ms ticks. For example, with 59 400 ms left, second is 59 and
     * the label becomes 59 followed by the resend string. tvCode cannot be clicked while ticking
     * and is restored in onFinish. Calling start() on the reused timer restarts it from the full
     * minute.
     */
    private void countDown() {
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long second = millisUntilFinished / 1000;
                    tvCode.setClickable(false);
                    tvCode.setText(second + getResources().getString(R.string.resend_verification_code));
                }

                @Override
                public void onFinish() {
                    tvCode.setClickable(true);
                    tvCode.setText(getResources().getString(R.string.get_verification_code));
                }
            };

        }
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating tvCode after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * loginType only ever holds one of the two constants, so each press reaches exactly one of the
     * two login methods.
     */
    private void login() {
        switch (loginType) {
            case LOGIN_TYPE_PWD:
                loginPwd();
                break;
            case LOGIN_TYPE_CODE:
                loginCode();
                break;
        }
    }

    /**
     * Opens FaceDetectActivity with request code 100. The captured image path comes back through
     * onActivityResult, which starts uploadFaceImg and then detectFace.
     */
    private void checkFace() {
        MyApplication.openActivityForResult(mContext, FaceDetectActivity.class, 100);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding every result to UMShareAPI lets the WeChat and QQ auth listeners receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Returning from the overlay settings screen clears the flag so showFloatWindow may prompt
        // again. This branch returns before the null-data check because that screen sends back no
        // data.
        if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestOverlayPermission = false;
            if (!Settings.canDrawOverlays(mContext)) {
                Toast.makeText(mContext, getString(R.string.alert_window_permission_denied), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Any other result without an Intent is ignored.
        if (data == null) {
            return;
        }
        // The face detection result carries the saved image file path in the path extra.
        if (requestCode == 100) {
            uploadFaceImg(data.getStringExtra("path"));
        }
    }

    /**
     * Shows a loading dialog and uploads one local file under the file[] key, with module user and
     * dir user_avatar. UploadFaceImgBaseCallBack dismisses the dialog on success, error and
     * failure.
     */
    private void uploadFaceImg(String filePath) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOUDPIC);
        List<File> list = new ArrayList<>();
        List<String> list1 = new ArrayList<>();
        //本地图片地址
        File file = new File(filePath);
        list.add(file);
        list1.add(file.getName());
        builder.addFiles("file[]", list1, list)
                .addParam("module", "user")
                .addParam("dir", "user_avatar");
        builder.post().build().enqueue(LoginActivity.this, new UploadFaceImgBaseCallBack());

    }

    /**
     * Sends the uploaded photo id to LOGIN_CHECK_LOGIN. On success FaceBaseCallBack opens
     * MainActivity without finishing this screen.
     */
    private void detectFace(String photoId) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.LOGIN_CHECK_LOGIN)
                .addParam("face_photo", photoId)
                .post().build().enqueue(mContext, new FaceBaseCallBack());
    }

    private class FaceBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            MyApplication.openActivity(mContext, MainActivity.class);
        }

        @Override
        public void onError(int code, String message) {
            ToastUtils.show(mContext, message);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    /**
     * Checks the inputs in order and stops at the first problem with its own toast. The phone must
     * be 1 followed by ten digits, for example 10000000000 passes and the ten-digit 1000000000
     * fails.
     */
    private void loginPwd() {
        String phone = edtLoginAccount.getText().toString().trim();
        String code = etPass.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtils.show(mContext, R.string.plea_input_phone);
            return;
        }
        if (!phone.matches("^1[0-9]{10}$")){
            ToastUtils.show(mContext, R.string.plea_input_right_phone);
            return;
        }
        if (code.isEmpty()) {
            ToastUtils.show(mContext, R.string.plea_input_pwd);
            return;
        }

        // The password must be 6 to 20 letters or digits and neither all digits nor all letters.
        // For example, abc123 passes, while 123456 and abcdef are each rejected by one lookahead.
        if (!Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$", code)){
            ToastUtils.show(mContext, getString(R.string.pwd_format_wrong));
            return;
        }

        // The data in this reply is the user object itself, so loginSuccess parses it directly as
        // UserInfoBean.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.PASS_LOGIN)
                .addParam("mobile", phone)
                .addParam("password", code)
                .post().build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String msg) {
                        toast("" + msg);
                        loginSuccess(data);
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.show(mContext, message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
    }

    /**
     * Same phone rule as loginPwd. The code is read from edtLoginPassword, which is the visible
     * field in code mode.
     */
    private void loginCode() {
        String phone = edtLoginAccount.getText().toString().trim();
        String code = edtLoginPassword.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            toast(R.string.plea_input_phone);
        } else {
            if (phone.matches("^1[0-9]{10}$")){//判断验证码登录是否为手机号
                if (TextUtils.isEmpty(code)) {
                    toast(R.string.ple_input_check_code);
                } else {
                    BaseOkHttpClient.newBuilder().url(NetUrlUtils.CODE_LOGIN).addParam("mobile", phone).addParam("code", code).post().build().enqueue(mContext, new BaseCallBack<String>() {

                        @Override
                        public void onSuccess(String data, String msg) {
                            toast("" + msg);
                            // This endpoint wraps the user in a ThirdUserBean, so the user is read
                            // through getUser_info, unlike the password path.
                            UserInfoBean userInfoBean = JSONUtils.jsonString2Bean(data, ThirdUserBean.class).getUser_info();
                            is_perfect = userInfoBean.getIs_perfect();
                            MyApplication.mPreferenceProvider.setRceiver("" + is_perfect);
                            LoginCheckUtils.saveLoginInfo(userInfoBean);
                            MyApplication.mPreferenceProvider.setToken(userInfoBean.getUser_token());
                            MyApplication.mPreferenceProvider.setUId(userInfoBean.getId() + "");

                            preferencesUtils.setChatHeadUrl(userInfoBean.getHead_img());
                            preferencesUtils.setUserName(userInfoBean.getUser_nickname());
                            user_nickname = userInfoBean.getUser_nickname();

                            // getIm supplies the chat account id used for the EMClient login that
                            // ends the flow.
                            onHXLogin(userInfoBean.getIm());
                        }

                        @Override
                        public void onError(int code, String message) {
                            ToastUtils.show(mContext, message);
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {

                        }
                    });
                }
            }else {
                ToastUtils.show(mContext, R.string.plea_input_right_phone);
            }

        }
    }


    /**
     * Resumes push, then logs into EMClient. Its success and error work is posted with
     * runOnUiThread so toasts, view work and startActivity run on the main thread. Nothing moves
     * off this screen unless this chat login succeeds.
     */
    private void onHXLogin(String easeId) {
        JPushInterface.resumePush(mContext);
        EMClient.getInstance().login(easeId, "YOUR_IM_PASSWORD", new EMCallBack() {

            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess() {

                runOnUiThread(new Runnable() {
                    public void run() {
                        // 登陆后加载聊天信息
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();

                        LogUtils.e("main", getString(R.string.login_succ_huanxin));
                        LogUtils.e("main", getString(R.string.login_succ_huanxin));

                        // InfoImproveActivity is started without finish(), so Back returns here.
                        // MainActivity replaces this screen.
                        if (is_perfect == 20) {
                            Intent intent = new Intent(LoginActivity.this, InfoImproveActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            LoginActivity.this.finish();
                        }
                    }
                });
            }

            @Override
            public void onError(final int code, final String message) {
                Log.i("LoginActivity", "aaaaaaaaaaaaa16");
                Log.i("tag", code + ":" + message);
                runOnUiThread(new Runnable() {
                    public void run() {
                        // An error code of 200 shows user_already_login; any other code shows
                        // connect_sever_fail.
                        if (code == 200) {
                            toast(getString(R.string.user_already_login));
                        } else {
                            toast(getString(R.string.connect_sever_fail));
                        }
                    }
                });

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });

    }

    /**
     * isNeedAuthOnGetUserInfo(true) asks for authorisation each time before fetching profile info.
     * The result reaches MyUMAuthListener through the onActivityResult forwarding.
     */
    private void wxLogin() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getApplicationContext()).setShareConfig(config);
        UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new MyUMAuthListener());
    }

    private void qqLogin() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getApplicationContext()).setShareConfig(config);
        UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.QQ, new MyQQUMAuthListener());
    }


    /**
     * Exactly one id is filled in by each caller: WeChat passes openId with type 1 and an empty
     * qqId, and QQ passes qqId with type 2 and an empty openId. apple_id is always sent empty.
     */
    private void thirdLogin(String openId, String qqId, int type) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.THIRD_LOGIN)
                .addParam("open_id", openId)
                .addParam("qq_id", qqId)
                .addParam("type", type)
                .addParam("apple_id", "")
                .post().build()
                .enqueue(mContext, new StringTencentBaseCallBack());
    }

    /**
     * Handles the password login reply: it stores the user fields, sets the relogin flag, and
     * hands the chat id to onHXLogin.
     */
    private void loginSuccess(String data) {
        UserInfoBean userInfoBean = JSONUtils.jsonString2Bean(data, UserInfoBean.class);
        is_perfect = userInfoBean.getIs_perfect();
        MyApplication.mPreferenceProvider.setRceiver("" + is_perfect);
        LoginCheckUtils.saveLoginInfo(userInfoBean);
        MyApplication.mPreferenceProvider.setToken(userInfoBean.getUser_token());
        MyApplication.mPreferenceProvider.setUId(userInfoBean.getId() + "");
        preferencesUtils.setChatHeadUrl(userInfoBean.getHead_img());
        preferencesUtils.setUserName(userInfoBean.getUser_nickname());
        this.user_nickname = userInfoBean.getUser_nickname();
        MyApplication.mPreferenceProvider.setReLogin(true);
        onHXLogin(userInfoBean.getIm());
    }

    /**
     * Handles the third-party login reply, which wraps the user in ThirdUserBean, and stores the
     * same fields as the other paths before the chat login.
     */
    private class StringTencentBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            ThirdUserBean thirdUserBean = JSONUtils.jsonString2Bean(data, ThirdUserBean.class);
            UserInfoBean userInfoBean = thirdUserBean.getUser_info();
            is_perfect = userInfoBean.getIs_perfect();
            MyApplication.mPreferenceProvider.setRceiver("" + is_perfect);
            LoginCheckUtils.saveLoginInfo(userInfoBean);
            MyApplication.mPreferenceProvider.setToken(userInfoBean.getUser_token());
            MyApplication.mPreferenceProvider.setUId(userInfoBean.getId() + "");

            preferencesUtils.setChatHeadUrl(userInfoBean.getHead_img());
            preferencesUtils.setUserName(userInfoBean.getUser_nickname());
            user_nickname = userInfoBean.getUser_nickname();

            onHXLogin(userInfoBean.getIm());
        }

        @Override
        public void onError(int code, String message) {
            // For -999, opens BindPhoneActivity with the stored open_id, bind_type and qq_id and
            // closes this screen. Any other error code produces no message.
            if (code == -999) {
                Intent intent = new Intent(mContext, BindPhoneActivity.class);
                intent.putExtra("open_id", openid);
                intent.putExtra("bind_type", thirdType);
                intent.putExtra("qq_id", qqOpenId);
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private class MyUMAuthListener implements UMAuthListener {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i("----tag----", "" + platform.getName());
        }


        /**
         * Reads the openid and profile_image_url keys from the WeChat profile map. The image is
         * kept in headImg and the id is sent on with type 1.
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.i("----tag----", "" + data.keySet());
            openid = data.get("openid");
            headImg = data.get("profile_image_url");
            thirdLogin(openid, "", 1);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(mContext, getString(R.string.fail_txt) + "：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(mContext, R.string.cancel_le, Toast.LENGTH_LONG).show();
        }
    }


    private class MyQQUMAuthListener implements UMAuthListener {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i("----tag----", "" + platform.getName());
        }


        /**
         * Same as the WeChat listener, but the QQ id goes to qqOpenId and is sent as qq_id with
         * type 2. The image URL stays local.
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.i("----tag----", "" + data.keySet());
            qqOpenId = data.get("openid");
            String qqHeadImg = data.get("profile_image_url");
            thirdLogin("", qqOpenId, 2);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(mContext, getResources().getString(R.string.fail_txt) + "：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(mContext, getString(R.string.cancel_le), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For code 123, a grant result of 0 (PERMISSION_GRANTED) for ACCESS_FINE_LOCATION posts
        // 123 on RxBus. The overlay prompt follows whatever was granted.
        if (requestCode == 123) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (grantResults[i] == 0) {
                        RxBus.getInstance().post(123);
                    }
                }
            }
            showFloatWindow();
        }
        // Code 124 comes only from the QQ button, so the QQ login it deferred starts here.
        if (requestCode == 124) {
            thirdType = 2;
            qqLogin();
        }
    }

    /**
     * Takes the id of the first returned image and passes it to detectFace.
     */
    private class UploadFaceImgBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            StyledDialogUtils.getInstance().dismissLoading();

            List<UploadImageBean> imgs = JSONUtils.jsonString2Beans(data, UploadImageBean.class);
            String photoId = imgs.get(0).getId();
            detectFace(photoId);
        }

        @Override
        public void onError(int code, String message) {
            StyledDialogUtils.getInstance().dismissLoading();
            toast(message);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
    }

    /**
     * Prompts only on API 23 and later, when overlay drawing is not yet allowed and no settings
     * request is pending. Confirming opens this package's overlay settings with request code 1006
     * and sets the pending flag, which onActivityResult clears. Any exception while building the
     * dialog is printed.
     */
    private void showFloatWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mContext)) {
                if (!requestOverlayPermission) {
                    try {
                        new AlertDialog(mContext).builder()
                                .setGone()
                                .setTitle(getString(R.string.warm_heart_tips))
                                .setMsg(getString(R.string.if_confirm_quit_login1))
                                .setNegativeButton(getString(R.string.cancel_txt), null)
                                .setPositiveButton(getString(R.string.confirm_txt), new View.OnClickListener() {
                                    @RequiresApi(api = Build.VERSION_CODES.M)
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                                        startActivityForResult(intent, REQUEST_CODE_OVERLAY_PERMISSION);
                                        requestOverlayPermission = true;
                                    }
                                }).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
