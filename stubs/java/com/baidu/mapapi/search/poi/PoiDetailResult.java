// Stands in for the Baidu search SDK's PoiDetailResult (com.baidu.mapapi.search.poi): the stand-in search makes none.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
    private PoiDetailResult() {
    }
}
