/*
 * Immutable value: both coordinates and the address text are fixed at construction and only read
 * afterwards; the address is kept exactly as passed, so it may be null.
 */
package com.hyphenate.easeui.config;

/**
 * A place picked on the map (EaseBaiduMapActivity), posted as EventMessage type 8.
 */
public class MyLocationBean {
    private final double latitude;
    private final double longitude;
    private final String adress;

    public MyLocationBean(double latitude, double longitude, String adress) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.adress = adress;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAdress() {
        return adress;
    }
}
