package com.ixvera.partypark;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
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

    /**
     * Runs the main looper (where answers from the backend arrive) until the condition holds with no request under way:
     * what a condition sees while an answer is still coming (the backend's store, a list about to reload) can change
     * when it comes.
     */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            boolean quiet = requestsUnderWay() == 0; // then every answer is posted, and idle() hands it on
            shadowOf(Looper.getMainLooper()).idle();
            if (quiet && requestsUnderWay() == 0 && condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not reached");
            try {
                Thread.sleep(quiet ? 20 : 2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper until no request is under way and every answer has reached its screen. */
    protected static void settle() {
        await(() -> true);
    }

    private static int requestsUnderWay() {
        okhttp3.Dispatcher requests;
        try {
            requests = ((okhttp3.OkHttpClient) getField(OkHttpManager.getInstance(), "mClient")).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        synchronized (requests) { // a call moves from the queue to running under this lock
            return requests.queuedCallsCount() + requests.runningCallsCount();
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

    /** Starts, with its lifecycle, the activity that the given one started last (waiting for it and its first loads). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        // system screens (permission settings and the like) are passed over
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        if (!expected.getName().equals(next[0].getComponent().getClassName())) {
            fail("expected " + expected.getName() + " but " + next[0].getComponent().getClassName() + " started");
        }
        T started = Robolectric.buildActivity(expected, next[0]).setup().get();
        settle(); // what it loads on opening arrives
        return started;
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

    /** A small PNG file in the cache. */
    protected static File image(String name) {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    /** The text of a page the backend serves at this address. */
    protected static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The photo picker that `host` opened hands back these files (through the system picker it asks). */
    protected static void pickPhotos(Activity host, File... files) {
        pickPhotos(host, EasyPhotosActivity.class, files);
    }

    /** The given photo picker that `host` opened hands back these files (through the system picker it asks). */
    protected static void pickPhotos(Activity host, Class<? extends Activity> pickerClass, File... files) {
        Activity picker = follow(host, pickerClass);
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, picked);
        shadowOf(host).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Logs the chat client in as another account of this device. */
    protected static void chatAs(String im) {
        EMClient.getInstance().login(im, "", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Each test is a new start of the app: what lives only in memory (EventBus's default instance, the chat client,
     * PictureSelector's preference cache) would otherwise carry earlier tests' screens and state into it.
     */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        setStatic(com.hyphenate.chat.EMClient.class, "instance", null);
        // ButterKnife ignores taps until its re-enabling post runs; the looper's reset after a test drops one left pending
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        ((java.util.Map<?, ?>) getStatic(com.luck.picture.lib.tools.SPUtils.class, "SP_UTILS_MAP")).clear();
    }

    /** Requests still under way reach their screens before the next test resets the backend. */
    @After
    public void finishRequests() {
        settle();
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
