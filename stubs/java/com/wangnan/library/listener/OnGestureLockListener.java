// Stands in for GestureLockView's OnGestureLockListener (com.wangnan.library.listener): the dots drawn, as digits 0-8.
package com.wangnan.library.listener;

public interface OnGestureLockListener {

    void onStarted();

    void onProgress(String progress);

    void onComplete(String result);
}
