package com.ixvera.commoncore.utils;

/**
 * Posts on the app's hwangjr RxBus, where BaseActivity registers every screen.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        com.hwangjr.rxbus.RxBus.get().post(event);
    }
}
