// Stands in for the Baidu search SDK's GeoCoder (com.baidu.mapapi.search.geocode): there is no geocoding server; a
// reverse geocode answers, on the main looper, the places of ShippedPlaces within 5 km of the point, nearest first.
package com.baidu.mapapi.search.geocode;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.ShippedPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoCoder {
    private static final float RADIUS_METRES = 5000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK sends this request to Baidu's server; here the places are chosen at once from the
     * fixed list, only the answer waits for the main looper, and true is always returned.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        List<PoiInfo> near = new ArrayList<>();
        for (PoiInfo place : ShippedPlaces.ALL) {
            if (metres(option.location, place.getLocation()) <= RADIUS_METRES) {
                near.add(place);
            }
        }
        Collections.sort(near, (a, b) -> Float.compare(metres(option.location, a.getLocation()), metres(option.location, b.getLocation())));
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(near.isEmpty() ? null : near);
        main.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static float metres(LatLng from, LatLng to) {
        float[] result = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
        return result[0];
    }
}
