/*
 * Host for scroll work: posts and cancels runnables and receives move progress and completion
 * callbacks.
 */
package com.ixvera.partypark.scrollrunner;

import android.content.Context;

/**
 * 载体: 提供 removeCallbacks、post 及移动回调
 */
public interface ICarrier {

    boolean removeCallbacks(Runnable r);

    boolean post(Runnable r);

    Context getContext();

    void onMove(int fromPos, int toPos, int toX, int toY);

    void onDone();
}
