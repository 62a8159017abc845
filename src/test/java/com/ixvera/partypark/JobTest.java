package com.ixvera.partypark;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.partypark.host.AppHost;
import com.ixvera.partypark.http.OkHttpManager;
import com.ixvera.partypark.server.Backend;
import com.ixvera.partypark.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Base of the job tests: the backend stand-in reset to its seed, and the steps a user takes. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected Backend backend;

    @Before
    public void startBackend() {
        backend = AppHost.prepare();
        backend.reset();
    }

    /** Runs the main looper (where answers from the backend arrive) until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not reached");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the app from its launcher, as the user does. */
    protected static Activity launch() {
        Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * A returning user (policy agreed, guide seen) starts the app and logs in with phone and password
     * (seed users' password: abc123), reaching the main screen.
     */
    protected static MainActivity signIn(String mobile) {
        MyApplication.mPreferenceProvider.setPolicyAgree(true);
        MyApplication.mPreferenceProvider.put(RuntimeEnvironment.getApplication(), "first_login", false);
        LoginActivity login = follow(launch(), LoginActivity.class);
        click(login.findViewById(R.id.iv_check));
        if (login.findViewById(R.id.et_pass).getVisibility() != View.VISIBLE) click(login.findViewById(R.id.tv_type));
        ((EditText) login.findViewById(R.id.edt_login_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pass)).setText("abc123");
        click(login.findViewById(R.id.btn_login));
        return follow(login, MainActivity.class);
    }

    /** A tap; the looper then runs, which also re-arms ButterKnife's one-tap-at-a-time guard. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts, with its lifecycle, the activity that the given one started last (waiting for it). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        // system screens (permission settings and the like) are passed over
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        if (!expected.getName().equals(next[0].getComponent().getClassName())) {
            fail("expected " + expected.getName() + " but " + next[0].getComponent().getClassName() + " started");
        }
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** The first view under root showing exactly this text. */
    protected static TextView withText(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Each test is a new start of the app: what lives only in memory (EventBus's default instance, the chat client,
     * PictureSelector's preference cache) would otherwise carry earlier tests' screens and state into it.
     */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        setStatic(com.hyphenate.chat.EMClient.class, "instance", null);
        ((java.util.Map<?, ?>) getStatic(com.luck.picture.lib.tools.SPUtils.class, "SP_UTILS_MAP")).clear();
    }

    /** Requests still under way reach their screens before the next test resets the backend. */
    @After
    public void finishRequests() throws ReflectiveOperationException {
        okhttp3.Dispatcher requests = ((okhttp3.OkHttpClient) getField(OkHttpManager.getInstance(), "mClient")).dispatcher();
        await(() -> requests.runningCallsCount() == 0);
    }

    private static java.lang.reflect.Field field(Class<?> c, String name) throws NoSuchFieldException {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object getStatic(Class<?> c, String name) throws ReflectiveOperationException {
        return field(c, name).get(null);
    }

    private static Object getField(Object o, String name) throws ReflectiveOperationException {
        return field(o.getClass(), name).get(o);
    }

    private static void setStatic(Class<?> c, String name, Object value) throws ReflectiveOperationException {
        field(c, name).set(null, value);
    }
}
