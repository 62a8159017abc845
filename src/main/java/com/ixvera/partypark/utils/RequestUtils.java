/*
 * Static helpers that each build one BaseOkHttpClient request to a NetUrlUtils address and enqueue
 * it, passing the response to the caller's callback with the activity as context.
 */
package com.ixvera.partypark.utils;

import android.app.Activity;

import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;

public class RequestUtils {

    public static void getSystemSetting(Activity activity, BaseCallBack callBack) {
        // A GET with no parameters, queued through enqueueNoDialog, as del_dynamics is too.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SYSTEM_SETTING)
                .get().build().enqueueNoDialog(activity, callBack);
    }

    public static void getSystemSetting(Activity activity, BaseCallBack callBack, String true1) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SYSTEM_SETTING)
                .get().build().enqueueNoDialog(activity, callBack);
    }
    public static void del_dynamics(Activity activity, String topic_id, BaseCallBack<String> callBack) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DEL_DYNAMICS).addParam("id", topic_id)
                .post().build().enqueueNoDialog(activity, callBack);
    }

    public static void applyConnect(Activity activity, String uid, BaseCallBack<String> callBack) {
        // Posts to UNLOCK_ALBUM with type fixed at 30 and the user id as id, queued through
        // enqueue rather than enqueueNoDialog.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.UNLOCK_ALBUM)
                .post().addParam("type", 30).addParam("id", uid)
                .build().enqueue(activity,callBack);
    }
}
