package com.ixvera.partypark.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.ixvera.partypark.JobTest;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.ui.login.ForgetPassActivity;
import com.ixvera.partypark.ui.login.LoginActivity;
import com.ixvera.partypark.ui.login.RegisterActivity;
import com.ixvera.partypark.ui.mine.activity.BindPhoneActivity;
import com.ixvera.partypark.ui.regist.InfoImproveActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J2-J5: password, SMS code and third-party login; register; forgotten password. */
public class LoginTest extends JobTest {

    /** A returning, logged-out user's start: the login screen, agreement ticked. */
    private static LoginActivity loginScreen() {
        // Policy agreed and first_login false, the same preparation signIn makes, so the launch
        // leads to the login screen.
        MyApplication.mPreferenceProvider.setPolicyAgree(true);
        MyApplication.mPreferenceProvider.put(RuntimeEnvironment.getApplication(), "first_login", false);
        LoginActivity login = follow(launch(), LoginActivity.class);
        click(login.findViewById(R.id.iv_check));
        return login;
    }

    /** The password login of a returning user, submitted. */
    static LoginActivity passwordLogin(String mobile) {
        LoginActivity login = loginScreen();
        // Tapped once without checking: the screen opens in code mode, as smsCodeLogin shows by
        // finding tv_code visible, and this tap shows the password field.
        click(login.findViewById(R.id.tv_type));
        type(login, R.id.edt_login_account, mobile);
        type(login, R.id.et_pass, "abc123");
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    /**
     * Sets the field's text directly; no key events are sent.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void passwordLoginToMainOrProfileCompletion() {
        signIn("13800000001");
        JSONObject user = backend.user(1);
        // The token the backend seeded for user 1 is stored along with the id and name, and the
        // chat client is logged in as park_1.
        assertEquals(user.getString("user_token"), MyApplication.mPreferenceProvider.getToken());
        assertEquals("1", MyApplication.mPreferenceProvider.getUId());
        assertEquals("林小满", MyApplication.mPreferenceProvider.getUserName());
        assertEquals("park_1", EMClient.getInstance().getCurrentUser());

        // a wrong password stays on the login screen with the server's message; an incomplete profile goes to its completion
        MyApplication.mPreferenceProvider.setToken("");
        // User 3's backend password becomes abc124, so the abc123 that passwordLogin types is now
        // wrong.
        backend.user(3).put("password", "abc124");
        LoginActivity login = passwordLogin("13800000003");
        // The server's error comes as a toast only once the reply arrives, hence await rather than
        // an immediate check.
        await(() -> "手机号或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        // Retyping only the password, now with the right value, makes the same login succeed.
        type(login, R.id.et_pass, "abc124");
        click(login.findViewById(R.id.btn_login));
        // User 3 lands on profile completion rather than the main screen.
        follow(login, InfoImproveActivity.class);
        assertEquals("3", MyApplication.mPreferenceProvider.getUId());
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity login = loginScreen();
        // The login screen starts in code mode, with the get-code button shown.
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_code).getVisibility());
        type(login, R.id.edt_login_account, "13800000002");
        click(login.findViewById(R.id.tv_code));
        String resend = login.getString(R.string.resend_verification_code);
        // A second may already have passed before the first check, so the countdown text may read
        // 59 or 60.
        await(() -> backend.smsCodes.containsKey("13800000002") && text(login, R.id.tv_code).matches("(59|60)" + resend));
        assertFalse(login.findViewById(R.id.tv_code).isClickable());
        // idleFor advances the looper's clock, so the countdown moves 30 seconds at once: 60 or 59
        // becomes 30 or 29.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(text(login, R.id.tv_code).matches("(29|30)" + resend));
        // 31 more seconds take the total past 60 and end the countdown, which restores the
        // get-code text and makes the button tappable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(login.getString(R.string.get_verification_code), text(login, R.id.tv_code));
        assertTrue(login.findViewById(R.id.tv_code).isClickable());

        // In code mode the code goes into edt_login_password; it is the one the backend issued for
        // this number.
        type(login, R.id.edt_login_password, backend.smsCodes.get("13800000002"));
        click(login.findViewById(R.id.btn_login));
        follow(login, MainActivity.class);
        assertEquals("2", MyApplication.mPreferenceProvider.getUId());
        // User 2 receives the token the backend seeded for them.
        assertEquals(backend.user(2).getString("user_token"), MyApplication.mPreferenceProvider.getToken());
    }

    @Test
    public void thirdPartyLoginBindsANewAccount() {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.iv_wechat_login));
        // Tapping WeChat login leads to binding a phone, with the third-party id passed as the
        // open_id extra.
        BindPhoneActivity bind = follow(login, BindPhoneActivity.class);
        assertEquals("wx_openid_demo", bind.getIntent().getStringExtra("open_id"));
        type(bind, R.id.edt_phone, "13900000010");
        click(bind.findViewById(R.id.tv_code));
        // Waits until the backend has issued a code for the new number, then types it.
        await(() -> backend.smsCodes.containsKey("13900000010"));
        type(bind, R.id.edt_verification_code, backend.smsCodes.get("13900000010"));
        click(bind.findViewById(R.id.btn_submit));
        JSONObject[] user = new JSONObject[1];
        // Polls the users table until the new account appears; the array carries the row out of
        // the lambda.
        await(() -> (user[0] = backend.find("users", "mobile", "13900000010")) != null);
        // The new account is linked to the WeChat id.
        assertEquals("wx_openid_demo", user[0].getString("wx_openid"));

        // back on the login screen, the same WeChat account now logs in, into the profile completion
        LoginActivity again = follow(bind, LoginActivity.class);
        click(again.findViewById(R.id.iv_wechat_login));
        // The same WeChat id now signs in directly, and the new account goes to profile
        // completion.
        follow(again, InfoImproveActivity.class);
        assertEquals(user[0].getString("id"), MyApplication.mPreferenceProvider.getUId());
    }

    @Test
    public void registerAndForgottenPassword() {
        LoginActivity login = loginScreen();
        // tv_login_type opens registration.
        click(login.findViewById(R.id.tv_login_type));
        RegisterActivity register = follow(login, RegisterActivity.class);
        type(register, R.id.edt_phone, "13900000011");
        click(register.findViewById(R.id.tv_code));
        await(() -> backend.smsCodes.containsKey("13900000011"));
        type(register, R.id.edt_code, backend.smsCodes.get("13900000011"));
        type(register, R.id.edt_pwd, "new123");
        // A different confirmation makes the first submit fail with pwd_not_same, which is
        // asserted right after the tap without waiting for a request.
        type(register, R.id.edt_re_pwd, "new124");
        click(register.findViewById(R.id.btn_confirm));
        assertEquals(register.getString(R.string.pwd_not_same), lastToast());
        type(register, R.id.edt_re_pwd, "new123");
        click(register.findViewById(R.id.btn_confirm));
        // A successful registration closes its screen; only then is the backend row checked.
        await(register::isFinishing);
        JSONObject user = backend.find("users", "mobile", "13900000011");
        // The password is stored as typed, and is_perfect is expected to be 20.
        assertEquals("new123", user.getString("password"));
        assertEquals(20, user.getIntValue("is_perfect"));

        // Back on the login screen from the start of the test, which is still the activity that
        // starts the next screen.
        click(login.findViewById(R.id.tv_forget_password));
        ForgetPassActivity forget = follow(login, ForgetPassActivity.class);
        type(forget, R.id.edt_phone, "13800000002");
        click(forget.findViewById(R.id.tv_code));
        await(() -> backend.smsCodes.containsKey("13800000002"));
        // Picks a code that cannot match: "111111" if the issued code is "000000", otherwise
        // "000000"; for an issued "482913" it types "000000".
        type(forget, R.id.edt_code, "000000".equals(backend.smsCodes.get("13800000002")) ? "111111" : "000000");
        type(forget, R.id.edt_pwd, "xyz789");
        type(forget, R.id.edt_re_pwd, "xyz789");
        click(forget.findViewById(R.id.btn_confirm));
        // The wrong code is rejected with the server's toast.
        await(() -> "验证码错误".equals(lastToast()));
        type(forget, R.id.edt_code, backend.smsCodes.get("13800000002"));
        click(forget.findViewById(R.id.btn_confirm));
        // With the issued code the reset goes through and its screen closes.
        await(forget::isFinishing);
        assertEquals("xyz789", backend.user(2).getString("password"));
        // After the successful reset, the backend no longer holds a code for this number.
        assertNull(backend.smsCodes.get("13800000002"));
    }
}
