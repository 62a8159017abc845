/*
 * Immutable latitude/longitude pair that locateByBaiduMap builds from a GPS or network fix, in
 * degrees as BDLocation reports them.
 */
package com.hyphenate.easeui.adapter;

/**
 * A location fix as BaiduMapUtilByRacer reports it.
 */
public class LocationBean {
    private final double latitude;
    private final double longitude;

    public LocationBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
