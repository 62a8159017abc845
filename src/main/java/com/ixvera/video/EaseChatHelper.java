package com.ixvera.video;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.ixvera.video.activity.VideoCallActivity;

/**
 * Starts the chat client and joins video conferences that a chat message invites to.
 */
public class EaseChatHelper {
    private static final EaseChatHelper INSTANCE = new EaseChatHelper();
    private Context appContext;

    public static EaseChatHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
        EMClient.getInstance().init(appContext);
    }

    /** Opens the call screen for the conference as an incoming call. */
    public void goConference(String conferenceId, String password, String extension) {
        appContext.startActivity(new Intent(appContext, VideoCallActivity.class)
                .putExtra("username", conferenceId)
                .putExtra("isComingCall", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
