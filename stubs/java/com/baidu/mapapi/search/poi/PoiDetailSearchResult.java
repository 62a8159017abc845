// Stands in for the Baidu search SDK's PoiDetailSearchResult (com.baidu.mapapi.search.poi): the stand-in search makes none.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {
    private PoiDetailSearchResult() {
    }
}
