/*
 * Keeps the application context and two preference helpers in static fields. They are set once in
 * onCreate, so they stay null until onCreate has run. Any code can reach them without a Context of
 * its own. Every openActivity and openActivityForResult overload builds its Intent through the
 * private intent helper, which copies a non-null bundle into the extras.
 */
package com.ixvera.partypark;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.ixvera.commoncore.utils.PreferenceProvider;

public class MyApplication extends Application {
    public static PreferenceProvider mPreferenceProvider;
    public static EasePreferencesUtils mEasePreferencesUtils;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        mPreferenceProvider = new PreferenceProvider(context);
        mEasePreferencesUtils = new EasePreferencesUtils(context);
    }

    public static Context getContext() {
        return context;
    }

    public static void openActivity(Context context, Class<?> cls) {
        openActivity(context, cls, null);
    }

    /**
     * The bundle's values arrive as intent extras. A context that is not an Activity starts the
     * screen in a new task.
     */
    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = intent(context, cls, bundle);
        // Starting an activity from a non-Activity context, such as the stored application
        // context, needs FLAG_ACTIVITY_NEW_TASK, or the platform refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        openActivityForResult(activity, cls, null, requestCode);
    }

    /**
     * Results come back only to an activity, so this takes an Activity and adds no new-task flag.
     */
    public static void openActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        activity.startActivityForResult(intent(activity, cls, bundle), requestCode);
    }

    private static Intent intent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
