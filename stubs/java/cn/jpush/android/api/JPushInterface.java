// Stands in for JPush's client API (cn.jpush.android.api): there is no push server; the calls only set the client's
// state, and nothing is pushed.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    static boolean stopped;

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }
}
