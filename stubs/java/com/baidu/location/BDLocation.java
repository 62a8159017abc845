// Stands in for the Baidu location SDK's fix (com.baidu.location): position, city and the SDK's result codes.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final double altitude;
    private final String city;

    /**
     * Package-private with no setters, unlike Baidu's BDLocation, whose public constructor and
     * setters let any code build a fix.
     */
    BDLocation(int locType, double latitude, double longitude, double altitude, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getCity() {
        return city;
    }
}
