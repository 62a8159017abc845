/*
 * Wraps asynchronous Baidu SDK tasks and direct map edits behind static calls that share no state.
 * locateByBaiduMap and getPoisByGeoCode each create their own client or coder. Each reports
 * through a listener interface declared here and releases its client in the first callback, so
 * every call stands alone. showMarkerByResource can also recentre the map on the marker it adds,
 * through moveToTarget. goneMapViewChild looks only at the MapView's direct children.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;

/**
 * Baidu map helpers: one location fix, markers, moving the map, and the places at a point.
 */
public class BaiduMapUtilByRacer {

    /**
     * Callbacks of locateByBaiduMap: onLocating runs first, on the calling thread, before the
     * client starts; then one of the other two runs for the fix received.
     */
    public interface LocateListener {
        void onLocateSucceed(LocationBean locationBean);

        /**
         * Called for every location type other than GPS and network.
         */
        void onLocateFiled();

        void onLocating();
    }

    /**
     * Callbacks of getPoisByGeoCode; one of the two runs for each reverse-geocode reply.
     */
    public interface GeoCodePoiListener {
        void onGetSucceed(List<PoiInfo> poiList);

        void onGetFailed();
    }

    /** Hides the map's logo and/or its zoom controls. */
    public static void goneMapViewChild(MapView mapView, boolean goneLogo, boolean goneZoomControls) {
        // Only direct children are checked, and any ImageView among them matches when goneLogo is
        // set, so hiding goes by type alone, not by position.
        for (int i = 0; i < mapView.getChildCount(); i++) {
            View child = mapView.getChildAt(i);
            if ((goneLogo && child instanceof ImageView) || (goneZoomControls && child instanceof ZoomControls)) {
                child.setVisibility(View.GONE);
            }
        }
    }

    /** Takes a single fix, so the scan interval {@code time} (ms) does not come into play. */
    public static void locateByBaiduMap(Context context, int time, final LocateListener listener) {
        final LocationClient client = new LocationClient(context);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The client is stopped and this listener removed before anything else, so only
                // this first fix reaches the caller.
                client.stop();
                client.unRegisterLocationListener(this);
                // Only the GPS and network fix types count as success; any other type goes to
                // onLocateFiled.
                int type = location.getLocType();
                if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation) {
                    listener.onLocateSucceed(new LocationBean(location.getLatitude(), location.getLongitude()));
                } else {
                    listener.onLocateFiled();
                }
            }
        });
        // onLocating is called before the client is started, so the caller can show progress
        // before any fix can be delivered.
        listener.onLocating();
        client.start();
    }

    public static Marker showMarkerByResource(double latitude, double longitude, int iconRes, BaiduMap map, int zIndex, boolean moveTo) {
        // addOverlay returns an Overlay; the cast holds because the options passed are
        // MarkerOptions.
        Marker marker = (Marker) map.addOverlay(new MarkerOptions().position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromResource(iconRes)));
        if (moveTo) {
            moveToTarget(latitude, longitude, map);
        }
        return marker;
    }

    public static void moveToTarget(double latitude, double longitude, BaiduMap map) {
        // Changes only the map centre; the zoom level is left as it is.
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
    }

    /** Reverse geocoding: the places around a point, nearest first. */
    public static void getPoisByGeoCode(double latitude, double longitude, final GeoCodePoiListener listener) {
        // A fresh GeoCoder is made for each call and destroyed in its own callback, so lookups
        // that run at the same time never share one.
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            // Forward geocoding is never requested here, so this callback has nothing to do.
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Destroyed before the result is examined, so the coder is released whether the
                // lookup succeeds or fails.
                geoCoder.destroy();
                // A null result or a null POI list counts as failure; an empty list still goes to
                // onGetSucceed.
                if (result == null || result.getPoiList() == null) {
                    listener.onGetFailed();
                } else {
                    listener.onGetSucceed(result.getPoiList());
                }
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));
    }
}
