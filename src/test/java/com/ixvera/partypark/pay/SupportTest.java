/*
 * Robolectric tests for the agreement pages opened from the settings, the complaint form, the
 * gesture lock shown at start, and how push follows login and logout. Each test signs in, then
 * walks the screens by clicking views and passing each activity to follow to get the one its click
 * started, polling with await wherever the app answers asynchronously. Results are checked in the
 * URLs and HTML the WebViews were given, in toasts, in the backend's stored complaints and in
 * JPushInterface's stopped flag. The private helpers sign out, read that flag, read a web screen's
 * URL and draw a pattern on the lock view.
 */
package com.ixvera.partypark.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.JobTest;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.NormalWebViewActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.ui.home.CheckLockActivity;
import com.ixvera.partypark.ui.login.LoginActivity;
import com.ixvera.partypark.ui.mine.activity.ComplainActivity;
import com.ixvera.partypark.ui.mine.activity.CustomerActivity;
import com.ixvera.partypark.ui.mine.activity.SettingActivity;
import com.ixvera.partypark.ui.service.JPushReceiver;
import com.ixvera.partypark.ui.service.JPushService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

public class SupportTest extends JobTest {

    /** J41: the agreement pages open from the settings, served by the backend; a complaint reaches the backend. */
    @Test
    public void agreementPagesAndComplaint() throws Exception {
        MainActivity main = signIn("13800000080");
        click(main.findViewById(R.id.rl_setting));
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting.findViewById(R.id.tv_qr_code));
        // The tv_qr_code entry must open NormalWebViewActivity on the backend's register page;
        // page reads the URL that screen's WebView last loaded.
        assertEquals(backend.domain() + "register.html", page(follow(setting, NormalWebViewActivity.class)));
        click(setting.findViewById(R.id.tv_feedback));
        String privacy = page(follow(setting, NormalWebViewActivity.class));
        assertEquals(backend.domain() + "privacy.html", privacy);
        // Beyond the URL, the page body is fetched from the backend to check that it really
        // carries the privacy policy text.
        assertTrue(fetch(privacy).contains("隐私政策"));
        click(setting.findViewById(R.id.tv_custom));
        WebView agreement = follow(setting, CustomerActivity.class).findViewById(R.id.web_view);
        // CustomerActivity hands the agreement to its WebView as HTML data, not as a URL, so the
        // test waits until a loadDataWithBaseURL call has been recorded before reading that data.
        await(() -> shadowOf(agreement).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(agreement).getLastLoadDataWithBaseURL().data.contains("用户协议"));

        click(main.findViewById(R.id.rl_complain));
        ComplainActivity complain = follow(main, ComplainActivity.class);
        RecyclerView reasons = complain.findViewById(R.id.rcl_complain);
        // The reasons come from the backend, so the list is read only once its three rows have
        // arrived.
        await(() -> reasons.getAdapter().getItemCount() == 3);
        ((EditText) complain.findViewById(R.id.et_content)).setText("充值后金币没有到账");
        // Submitting with text but no chosen reason must be refused with the ple_choose toast, and
        // the form must stay open.
        click(complain.findViewById(R.id.btn_submit));
        assertEquals(complain.getString(R.string.ple_choose), lastToast());
        // Choosing the row at position 1 (the second) must be stored as reason_id "2", as checked
        // below.
        click(PayTest.row(reasons, 1));
        click(complain.findViewById(R.id.btn_submit));
        await(complain::isFinishing);
        // The first stored complaint is read, so the check relies on this submission being the
        // only one in the table.
        JSONObject row = (JSONObject) backend.table("complaints").get(0);
        assertEquals("2", row.getString("reason_id"));
        assertEquals(10, row.getIntValue("complaint_type"));
        assertEquals("充值后金币没有到账", row.getString("body"));
    }

    /** J42: with a gesture lock set, the next start shows the lock; a wrong gesture is refused, the right one closes it. */
    @Test
    public void gestureLockAtStart() {
        // Nothing here sets a lock, so this account must already have one; launch restarts the app
        // and the lock screen must follow.
        signIn("13800000081");
        CheckLockActivity lock = follow(launch(), CheckLockActivity.class);
        // Back must be consumed (onKeyDown returns true), so the lock can't be left with the back
        // key.
        assertTrue(lock.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        View glv = lock.findViewById(R.id.glv);
        // Dots 0, 1, 2 are the top row only, which is refused with the error toast while the lock
        // stays open.
        draw(glv, 0, 1, 2);
        await(() -> "手势密码错误".equals(lastToast()));
        assertFalse(lock.isFinishing());
        // The top row plus the centre dot (4) is the accepted pattern, and the lock screen
        // finishes.
        draw(glv, 0, 1, 2, 4);
        await(lock::isFinishing);
    }

    /** J43: the push parts are in the manifest; login resumes push, logout stops it (a later start without a lock goes straight in). */
    @Test
    public void pushFollowsLoginAndLogout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager throws NameNotFoundException for a component the manifest does not
        // declare, so these two calls fail the test if the receiver or service is missing.
        app.getPackageManager().getReceiverInfo(new ComponentName(app, JPushReceiver.class), 0);
        app.getPackageManager().getServiceInfo(new ComponentName(app, JPushService.class), 0);
        // Push is stopped first, so the check after sign-in shows that signing in resumed it.
        JPushInterface.stopPush(app);
        signIn("13800000080");
        assertFalse(pushStopped());
        Activity splash = launch();
        MainActivity main = follow(splash, MainActivity.class);
        // Every activity the splash started is drained, and none may be the lock screen, since
        // this account has no lock.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(app, CheckLockActivity.class), next.getComponent());
        }
        signOut(main);
        assertTrue(pushStopped());
    }

    /**
     * Sign-out path: settings, the exit button, the confirm button of the dialog it opens, then
     * the login screen must follow.
     */
    private static void signOut(MainActivity main) {
        click(main.findViewById(R.id.rl_setting));
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting.findViewById(R.id.btn_exit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.found_alert_pos));
        follow(setting, LoginActivity.class);
    }

    /**
     * Reads the static stopped field that stopPush and resumePush set, by reflection because it is
     * not public; getBoolean takes null since the field is static.
     */
    private static boolean pushStopped() throws ReflectiveOperationException {
        java.lang.reflect.Field stopped = JPushInterface.class.getDeclaredField("stopped");
        stopped.setAccessible(true);
        return stopped.getBoolean(null);
    }

    /**
     * Gives the URL last passed to loadUrl on the screen's web_view, or null if none was loaded.
     */
    private static String page(NormalWebViewActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** A finger drawn over the 3x3 dots given (0-8, row by row). */
    private static void draw(View glv, int... dots) {
        // A cell is a third of the shorter side, so the dots form a square grid from the top-left;
        // for a 300x300 view cell is 100 and dot 4 lands at (150, 150), dot 5 at (250, 150).
        float cell = Math.min(glv.getWidth(), glv.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = (dots[i] % 3 + 0.5f) * cell, y = (dots[i] / 3 + 0.5f) * cell;
            // The first point is a DOWN and the rest are MOVEs, all stamped with the same time t;
            // the view must already be laid out, or every point collapses to (0, 0).
            glv.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // An UP ends the stroke; it is sent at (0, 0), inside dot 0's cell, which both patterns
        // drawn here already contain.
        glv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
