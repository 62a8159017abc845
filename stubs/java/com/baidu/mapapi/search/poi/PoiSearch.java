// Stands in for the Baidu search SDK's PoiSearch (com.baidu.mapapi.search.poi): there is no search server; a city
// search looks through the short list of places in ShippedPlaces (name or address containing the keyword) and answers one page
// on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.ShippedPlaces;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        if (option.city != null && option.keyword != null && !option.keyword.isEmpty()) {
            for (PoiInfo place : ShippedPlaces.ALL) {
                if (cityName(place.getCity()).equals(cityName(option.city))
                        && (place.getName().contains(option.keyword) || place.getAddress().contains(option.keyword))) {
                    found.add(place);
                }
            }
        }
        int from = Math.min(option.pageNum * option.pageCapacity, found.size());
        final PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, Math.min(from + option.pageCapacity, found.size()))));
        main.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static String cityName(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
