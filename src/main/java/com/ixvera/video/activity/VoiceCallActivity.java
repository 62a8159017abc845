package com.ixvera.video.activity;

/**
 * A voice call: the call screen without the video gifts.
 */
public class VoiceCallActivity extends VideoCallActivity {
    @Override
    protected boolean isVideo() {
        return false;
    }
}
