// The host that starts the app here: Robolectric in place of a device. It starts the backend stand-in, points
// NetUrlUtils.DOMAIN at it, sets the location and sign-in stand-ins' settings, launches the manifest's launcher
// activity and prints the screen it reaches. Run: mvn -B -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
package com.ixvera.partypark.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.partypark.server.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    /** Sets the stand-ins' settings (unless given on the command line) and starts the backend. */
    public static Backend prepare() {
        setDefault("partypark.location.lat", "39.915");
        setDefault("partypark.location.lon", "116.404");
        setDefault("partypark.location.city", "北京市");
        setDefault("partypark.signin.uid", "wx_openid_demo");
        setDefault("partypark.signin.name", "微信用户");
        setDefault("partypark.signin.avatar", "");
        return Backend.shared();
    }

    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) System.setProperty(key, value);
    }

    @Test
    public void start() {
        Backend backend = prepare();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(launcherClass(launch), launch).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("backend: " + backend.domain());
        System.out.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        PopupWindow popup = Shadows.shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("popup: " + popup.getClass().getName());
            print(popup.getContentView());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherClass(Intent launch) {
        try {
            return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
