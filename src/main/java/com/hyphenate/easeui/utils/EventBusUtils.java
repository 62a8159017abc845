/*
 * Thin pass-throughs to greenrobot's default EventBus, so every register, unregister and post made
 * here goes through that one shared bus.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.config.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(EventMessage event) {
        EventBus.getDefault().post(event);
    }
}
