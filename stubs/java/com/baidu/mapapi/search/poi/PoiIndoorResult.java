// Stands in for the Baidu search SDK's PoiIndoorResult (com.baidu.mapapi.search.poi): the stand-in search makes none.
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
    private PoiIndoorResult() {
    }
}
