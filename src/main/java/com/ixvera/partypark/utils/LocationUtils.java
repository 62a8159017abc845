/*
 * Gets a single Baidu location fix for each listener passed to initLocation. Every call starts a
 * new LocationClient, stored in a map keyed by the caller's listener, and the same listener later
 * stops that client. A second listener on the client removes the map entry and stops the client
 * once a fix arrives; unRegisterListener does the same work for a caller who gives up first.
 */
package com.ixvera.partypark.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import java.util.HashMap;
import java.util.Map;

/**
 * One Baidu location fix per initLocation call: the listener gets the fix, then its client stops
 * and is let go. unRegisterListener cancels a fix still pending.
 */
public class LocationUtils {
    /**
     * One client per listener, looked up by the listener's equals and hashCode.
     */
    private static final Map<BDAbstractLocationListener, LocationClient> clients = new HashMap<>();

    public static void initLocation(Context context, BDAbstractLocationListener listener) {
        // A fix still pending for this listener is stopped first, so only the newest client stays
        // in the map.
        unRegisterListener(listener);
        LocationClient client = new LocationClient(context.getApplicationContext());
        client.registerLocationListener(listener);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Only the client still stored for the listener may stop it; a replaced client's
                // late fix leaves the newer one running.
                if (clients.get(listener) == client) {
                    unRegisterListener(listener);
                }
            }
        });
        clients.put(listener, client);
        client.start();
    }

    public static void unRegisterListener(BDAbstractLocationListener listener) {
        LocationClient client = clients.remove(listener);
        if (client != null) {
            client.unRegisterLocationListener(listener);
            client.stop();
        }
    }
}
