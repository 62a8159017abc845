/*
 * Keeps one shared chooser per activity: getInstance reuses the held instance while it belongs to
 * the same activity and otherwise builds a new one, which registers lifecycle callbacks so the
 * static reference is dropped when its activity is destroyed. initAudioVideoPopPop inflates the
 * chooser layout into a focusable, full-width popup and wires its three buttons. The audio and
 * video buttons dismiss the popup and then call the listener given to setOnAudioVideoListener, and
 * cancel only dismisses.
 */
package com.ixvera.video.pop;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvera.partypark.R;

/**
 * The choice between a voice call and a video call, for the screen it was last asked for.
 */
public class AudioVideoPop {
    public interface OnAudioVideoListener {
        void onAudioClick();

        void onVideoClick();
    }

    private static AudioVideoPop instance;
    private final Activity activity;
    private OnAudioVideoListener listener;

    private AudioVideoPop(Activity activity) {
        this.activity = activity;
        // Registered on the application so it sees every activity's destruction; it reacts only to
        // this instance's activity and then unregisters itself.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                    // Cleared only while this is still the held instance, because getInstance may
                    // already have replaced it with one for a newer activity.
                    if (instance == AudioVideoPop.this) {
                        instance = null;
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    public static AudioVideoPop getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new AudioVideoPop(activity);
        }
        return instance;
    }

    public void initAudioVideoPopPop() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_audio_video, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.av_tv_audio).setOnClickListener(v -> {
            popupWindow.dismiss();
            listener.onAudioClick();
        });
        view.findViewById(R.id.av_tv_video).setOnClickListener(v -> {
            popupWindow.dismiss();
            listener.onVideoClick();
        });
        view.findViewById(R.id.av_tv_cancel).setOnClickListener(v -> popupWindow.dismiss());
    }

    public void setOnAudioVideoListener(OnAudioVideoListener listener) {
        this.listener = listener;
    }
}
