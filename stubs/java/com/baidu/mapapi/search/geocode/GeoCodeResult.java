// Stands in for the Baidu search SDK's GeoCodeResult (com.baidu.mapapi.search.geocode): the stand-in geocoder makes none.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
    private GeoCodeResult() {
    }
}
