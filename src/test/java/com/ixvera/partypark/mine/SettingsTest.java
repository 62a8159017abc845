/*
 * Drives the settings screen opened from the mine tab and the screens it leads to. Each switch and
 * action is checked on screen, in the backend user row, in local preferences and in the logged
 * requests. openSettings waits until the phone label starts with the signed-in mobile, which shows
 * that the settings data has loaded. settings walks the mic and English switches, cache size and
 * clearing, notices, customer service, the agreement, the QR code and logout. settingRules covers
 * what opening the screen leaves alone and account removal. The last two tests cover privacy
 * switches, permission rows, the password and the phone number.
 */
package com.ixvera.partypark.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hyphenate.chat.EMClient;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.NormalWebViewActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.SplashActivity;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.ui.login.ForgetPassActivity;
import com.ixvera.partypark.ui.login.LoginActivity;
import com.ixvera.partypark.ui.mine.activity.BindPhoneActivity;
import com.ixvera.partypark.ui.mine.activity.CustomerActivity;
import com.ixvera.partypark.ui.mine.activity.MyQrCodeActivity;
import com.ixvera.partypark.ui.mine.activity.NoticeActivity;
import com.ixvera.partypark.ui.mine.activity.PolicySetActivity;
import com.ixvera.partypark.ui.mine.activity.PrivacySettingActivity;
import com.ixvera.partypark.ui.mine.activity.SettingActivity;
import com.ixvera.partypark.ui.mine.activity.UpdatePassword;
import com.luck.picture.lib.tools.SPUtils;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

public class SettingsTest extends MineJobTest {
    SettingActivity settings;

    private void openSettings(String mobile) {
        openMine(mobile);
        click(mine.findViewById(R.id.rl_setting));
        settings = follow(main, SettingActivity.class);
        await(() -> label(settings, R.id.tv_photo).startsWith(mobile));
    }

    private static String label(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }



    /** J34: mic and English switches, cache, notices, customer service, agreement, QR code, logout. */
    @Test
    public void settings() throws Exception {
        // Writes 3000 zero bytes to the cache directory before opening: 3000 / 1024 = 2.93 KB, the
        // size the label must show.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.tmp").toPath(), new byte[3000]);
        openSettings("13800000073");
        assertEquals("2.93KB", label(settings, R.id.tv_cache));

        CheckBox mic = settings.findViewById(R.id.cb_switch);
        // The mic switch starts on; a tap turns it off, stored in the backend as is_mike 0.
        assertTrue(mic.isChecked());
        click(mic);
        await(() -> backend.user(73).getIntValue("is_mike") == 0 && !mic.isChecked());

        CheckBox english = settings.findViewById(R.id.open_english);
        // a finger's tap: pressed, clicked, released
        english.setPressed(true);
        english.performClick();
        english.setPressed(false);
        // The English switch is inverted in the backend: checked, with English on in the local
        // preference, stores is_en 0.
        await(() -> backend.user(73).getIntValue("is_en") == 0 && english.isChecked());
        assertTrue(SPUtils.getInstance().getBoolean("is_english"));
        // Idling for 600 ms lets the delayed restart run: the splash screen is started and the
        // process is killed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(SplashActivity.class.getName(), opened(settings).getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        click(settings.findViewById(R.id.rl_delete_cache));
        click(dialogOk());
        // After the confirmation, the cache label drops to 0B, so the written file no longer
        // counts.
        assertEquals("0B", label(settings, R.id.tv_cache));

        click(settings.findViewById(R.id.tv_notice));
        NoticeActivity notice = follow(settings, NoticeActivity.class);
        click(notice.findViewById(R.id.open_sound));
        // Turning the sound switch off stores is_sound 0.
        await(() -> backend.user(73).getIntValue("is_sound") == 0);
        assertFalse(((CheckBox) notice.findViewById(R.id.open_sound)).isChecked());

        click(settings.findViewById(R.id.tv_custom));
        CustomerActivity customer = follow(settings, CustomerActivity.class);
        ShadowWebView web = shadowOf((WebView) customer.findViewById(R.id.web_view));
        // The customer page loads its content as HTML data; the test waits for that load and then
        // checks the agreement text in it.
        await(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("用户协议"));
        click(settings.findViewById(R.id.tv_qr_code));
        NormalWebViewActivity agreement = follow(settings, NormalWebViewActivity.class);
        // The row with id tv_qr_code opens the web screen with the user agreement URL.
        assertEquals(NetUrlUtils.USER_PRO, agreement.getIntent().getStringExtra("url"));

        click(settings.findViewById(R.id.setting_app_lock));
        // The row with id setting_app_lock opens the QR code screen.
        MyQrCodeActivity qr = follow(settings, MyQrCodeActivity.class);
        ImageView code = qr.findViewById(R.id.iv_qr_code);
        await(() -> code.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The bitmap's ARGB pixels are copied row by row, with the width as the stride, for the
        // luminance source.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The ZXing QR reader decodes the image to its text: the share-page link on the backend's
        // domain.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(backend.domain() + "share.html", link);
        // Fetching that link returns a page containing the app's name.
        assertTrue(fetch(link).contains(str(R.string.app_name)));

        click(settings.findViewById(R.id.btn_exit));
        click(dialogOk());
        assertEquals(LoginActivity.class.getName(), opened(settings).getComponent().getClassName());
        // Logout drops the user's token in the backend and the local store, signs out of the chat
        // client and stops push.
        assertFalse(backend.tokens.containsValue("73"));
        assertEquals("", MyApplication.mPreferenceProvider.getToken());
        assertNull(EMClient.getInstance().getCurrentUser());
        // The push state is read by reflection from JPushInterface's static field.
        Field stopped = JPushInterface.class.getDeclaredField("stopped");
        stopped.setAccessible(true);
        assertTrue((boolean) stopped.get(null));
    }

    /** Opening the settings leaves the language alone; removing the account signs out and deletes it. */
    @Test
    public void settingRules() {
        // The local preference says English, while the backend row holds is_en 1, which means
        // English off.
        SPUtils.getInstance().put("is_english", true);
        openSettings("13800000075");
        assertFalse(((CheckBox) settings.findViewById(R.id.open_english)).isChecked());
        assertFalse(SPUtils.getInstance().getBoolean("is_english"));
        // Opening the screen takes the server's value into the switch and the preference, and
        // sends nothing back.
        assertEquals(1, backend.user(75).getIntValue("is_en"));

        click(settings.findViewById(R.id.tv_out_service));
        click(dialogOk());
        assertEquals(LoginActivity.class.getName(), opened(settings).getComponent().getClassName());
        // Removal deletes the user row and its tokens and signs out of chat.
        assertNull(backend.user(75));
        assertFalse(backend.tokens.containsValue("75"));
        assertNull(EMClient.getInstance().getCurrentUser());
        // No setting request was sent in the whole test, so the opening above wrote nothing to the
        // server.
        assertEquals(0, sent(NetUrlUtils.USER_SETTING));
    }

    /** J35: privacy switches (0 is on: hidden) and the permission rows. */
    @Test
    public void privacyAndPermissions() throws Exception {
        openSettings("13800000074");
        click(settings.findViewById(R.id.setting_privacy));
        PrivacySettingActivity privacy = follow(settings, PrivacySettingActivity.class);
        CheckBox stealth = privacy.findViewById(R.id.open_conceal);
        CheckBox distance = privacy.findViewById(R.id.open_conceal_distance);
        // The switches are inverted: unchecked stores 1, and checked, meaning hidden, stores 0.
        assertFalse(stealth.isChecked());
        click(stealth);
        await(() -> backend.user(74).getIntValue("is_stealth") == 0 && stealth.isChecked());
        click(distance);
        await(() -> backend.user(74).getIntValue("is_distance") == 0 && distance.isChecked());
        click(stealth);
        await(() -> backend.user(74).getIntValue("is_stealth") == 1 && !stealth.isChecked());

        click(settings.findViewById(R.id.application_policy_set));
        PolicySetActivity policy = follow(settings, PolicySetActivity.class);
        // The camera row shows as selected only while the permission is held.
        assertFalse(policy.findViewById(R.id.sw_camera).isSelected());
        click(policy.findViewById(R.id.rl_camera));
        // Without the permission, tapping the row asks for it.
        assertEquals(Manifest.permission.CAMERA, shadowOf(policy).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The row rereads the permission state on resume.
        resume(policy);
        assertTrue(policy.findViewById(R.id.sw_camera).isSelected());
        click(policy.findViewById(R.id.rl_camera));
        // With the permission held, tapping the row opens the app's system details page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(policy).getNextStartedActivity().getAction());
    }

    /** J36: change the password (the old one checked, the forgotten-password link) and the phone number. */
    @Test
    public void passwordAndPhone() {
        openSettings("13800000076");
        click(settings.findViewById(R.id.tv_update_pwd));
        UpdatePassword update = follow(settings, UpdatePassword.class);
        ((EditText) update.findViewById(R.id.edt_login_account)).setText("abc999");
        ((EditText) update.findViewById(R.id.edt_new_pwd)).setText("new456");
        ((EditText) update.findViewById(R.id.edt_new_repwd)).setText("new456");
        click(update.findViewById(R.id.btn_confirm));
        // A wrong old password is rejected by the backend with a toast, and the screen stays open.
        await(() -> "原密码错误".equals(lastToast()));
        ((EditText) update.findViewById(R.id.edt_login_account)).setText("abc123");
        click(update.findViewById(R.id.btn_confirm));
        // The right old password saves, and the new one is stored as typed.
        await(update::isFinishing);
        assertEquals("new456", backend.user(76).getString("password"));
        // The title's right-hand text links to the forgotten-password screen.
        click(update.findViewById(R.id.right_title));
        assertEquals(ForgetPassActivity.class.getName(), opened(update).getComponent().getClassName());

        click(settings.findViewById(R.id.rel_number));
        // Changing the number asks for confirmation first.
        click(dialogOk());
        BindPhoneActivity phone = follow(settings, BindPhoneActivity.class);
        ((EditText) phone.findViewById(R.id.edt_phone)).setText("13900000076");
        click(phone.findViewById(R.id.tv_code));
        // Requesting a code makes the backend record it under the new number; the test reads it
        // back and types it in.
        await(() -> backend.smsCodes.containsKey("13900000076"));
        ((EditText) phone.findViewById(R.id.edt_verification_code)).setText(backend.smsCodes.get("13900000076"));
        click(phone.findViewById(R.id.btn_submit));
        await(phone::isFinishing);
        assertEquals("13900000076", backend.user(76).getString("mobile"));
        // The new number is saved in the user row.
        assertNotNull(backend.find("users", "mobile", "13900000076"));
    }
}
