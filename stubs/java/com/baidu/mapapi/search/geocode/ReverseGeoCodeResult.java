// Stands in for the Baidu search SDK's ReverseGeoCodeResult (com.baidu.mapapi.search.geocode): the places around a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class ReverseGeoCodeResult {
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(List<PoiInfo> poiList) {
        this.poiList = poiList;
    }

    /** Null when no place is near, as the SDK gives. */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
