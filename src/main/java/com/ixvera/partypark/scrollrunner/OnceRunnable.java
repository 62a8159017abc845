/*
 * Runnable that a View queues at most once at a time; the mScheduled flag blocks repeat posts
 * until the runnable runs or is removed.
 */
package com.ixvera.partypark.scrollrunner;

import android.view.View;

public abstract class OnceRunnable implements Runnable {

    private boolean mScheduled;


    /**
     * 使用final以禁止在子类中覆盖
     */
    @Override
    public final void run() {
        onRun();
        // The flag is cleared only after onRun, so postSelf calls made inside onRun are ignored.
        mScheduled = false;
    }

    public abstract void onRun();

    public void postSelf(View view) {
        postDelaySelf(view, 0);
    }

    public void postDelaySelf(View view, int delay) {
        if (!mScheduled) {
            view.postDelayed(this, delay);
            mScheduled = true;
        }
    }

    public void removeSelf(View view) {
        mScheduled = false;
        view.removeCallbacks(this);
    }
}
