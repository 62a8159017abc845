// Stands in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map): no renderer, only the map's centre and zoom. A status set
// through setMapStatus reaches the status listener on the main looper; taps on the MapView reach the click listener.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private OnMapStatusChangeListener statusListener;
    private OnMapClickListener clickListener;

    BaiduMap() {
    }

    /** Only the normal map exists here. */
    public void setMapType(int type) {
    }

    /** No location layer is drawn. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapStatus(MapStatusUpdate update) {
        final MapStatus from = status;
        final MapStatus to = update.applyTo(from);
        status = to;
        main.post(() -> {
            if (statusListener != null) {
                statusListener.onMapStatusChangeStart(from);
                statusListener.onMapStatusChange(to);
                statusListener.onMapStatusChangeFinish(to);
            }
        });
    }

    /** Nothing is drawn, so the marker keeps no state. */
    public Marker addOverlay(MarkerOptions options) {
        return new Marker();
    }

    /** No markers are kept, so there is nothing to clear. */
    public void clear() {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /** A tap dx, dy pixels from the view's centre, at 256 px per 360 degrees at zoom 0. */
    void click(float dx, float dy) {
        if (clickListener != null) {
            double degreesPerPixel = 360 / (256 * Math.pow(2, status.zoom));
            clickListener.onMapClick(new LatLng(status.target.latitude - dy * degreesPerPixel,
                    status.target.longitude + dx * degreesPerPixel));
        }
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }
}
