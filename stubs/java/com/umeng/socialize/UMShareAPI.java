// Stands in for Umeng share's UMShareAPI (com.umeng.socialize): there is no sign-in service. getPlatformInfo answers,
// on the main looper, with the platform account that these system properties name (map keys in brackets):
//   partypark.signin.uid     the account's id ("openid")
//   partypark.signin.name    its nickname ("name")
//   partypark.signin.avatar  its avatar URL ("profile_image_url")
// With no uid set it reports a cancel.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void setShareConfig(UMShareConfig config) {
    }

    /** No platform screen is opened, so no result comes back to it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String uid = System.getProperty("partypark.signin.uid");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (uid == null) {
                listener.onCancel(platform, 0);
                return;
            }
            Map<String, String> data = new HashMap<>();
            data.put("openid", uid);
            data.put("name", System.getProperty("partypark.signin.name"));
            data.put("profile_image_url", System.getProperty("partypark.signin.avatar"));
            listener.onComplete(platform, 0, data);
        });
    }
}
