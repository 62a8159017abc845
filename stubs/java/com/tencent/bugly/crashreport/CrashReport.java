// Stand-in for Tencent Bugly's CrashReport: the served SDK uploads to its vendor's servers; here crashes stay local.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
