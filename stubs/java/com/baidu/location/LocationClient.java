// Stands in for the Baidu location SDK's LocationClient (com.baidu.location): there is no positioning service.
// start() reports, on the main looper, the position that these system properties name:
//   partypark.location.lat, partypark.location.lon  latitude and longitude in degrees (BD09LL); both set: a GPS fix
//   partypark.location.city                         the fix's city, as the SDK names it (e.g. 北京市)
//   partypark.location.alt                          altitude in metres (optional)
// Without lat/lon it reports TypeCriteriaException (no basis for a fix) with Double.MIN_VALUE coordinates and no city.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        main.post(this::report);
    }

    public void stop() {
        started = false;
    }

    private void report() {
        if (!started) {
            return;
        }
        String lat = System.getProperty("partypark.location.lat");
        String lon = System.getProperty("partypark.location.lon");
        BDLocation location;
        if (lat != null && lon != null) {
            String alt = System.getProperty("partypark.location.alt");
            location = new BDLocation(BDLocation.TypeGpsLocation, Double.parseDouble(lat), Double.parseDouble(lon),
                    alt == null ? Double.MIN_VALUE : Double.parseDouble(alt), System.getProperty("partypark.location.city"));
        } else {
            location = new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, Double.MIN_VALUE, null);
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
