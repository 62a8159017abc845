// Stands in for the Hyphenate chat SDK's EMLocationMessageBody (com.hyphenate.chat).
package com.hyphenate.chat;

public class EMLocationMessageBody extends EMMessageBody {
    /**
     * Hyphenate's class has getLatitude and getLongitude, but here the coordinates cannot be read
     * back.
     */
    private final double latitude;
    private final double longitude;
    private final String address;

    public EMLocationMessageBody(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
