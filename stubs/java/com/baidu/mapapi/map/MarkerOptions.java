// Stands in for the Baidu map SDK's MarkerOptions (com.baidu.mapapi.map): the stand-in map draws no markers, so
// nothing is kept.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {
    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
