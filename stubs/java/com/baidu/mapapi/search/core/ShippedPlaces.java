// Part of the stand-in for the Baidu search SDK (com.baidu.mapapi.search): the short list of places that PoiSearch and
// GeoCoder answer from, in place of the search server.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.List;

public final class ShippedPlaces {
    public static final List<PoiInfo> ALL = Arrays.asList(
            new PoiInfo("天安门广场", "北京市东城区东长安街", "北京市", new LatLng(39.9147, 116.4040)),
            new PoiInfo("王府井步行街", "北京市东城区王府井大街", "北京市", new LatLng(39.9199, 116.4173)),
            new PoiInfo("三里屯太古里", "北京市朝阳区三里屯路19号", "北京市", new LatLng(39.9396, 116.4612)),
            new PoiInfo("北京南站", "北京市丰台区永外大街车站路12号", "北京市", new LatLng(39.8712, 116.3851)),
            new PoiInfo("外滩", "上海市黄浦区中山东一路", "上海市", new LatLng(31.2457, 121.4971)),
            new PoiInfo("人民广场", "上海市黄浦区人民大道120号", "上海市", new LatLng(31.2383, 121.4820)),
            new PoiInfo("上海虹桥站", "上海市闵行区申贵路1500号", "上海市", new LatLng(31.2001, 121.3265)),
            new PoiInfo("世界之窗", "深圳市南山区深南大道9037号", "深圳市", new LatLng(22.5410, 113.9795)),
            new PoiInfo("深圳湾公园", "深圳市南山区滨海大道", "深圳市", new LatLng(22.5160, 113.9525)),
            new PoiInfo("深圳北站", "深圳市龙华区致远中路28号", "深圳市", new LatLng(22.6156, 114.0355)));

    private ShippedPlaces() {
    }
}
