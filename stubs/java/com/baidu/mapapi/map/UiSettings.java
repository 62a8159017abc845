// Stands in for the Baidu map SDK's UiSettings (com.baidu.mapapi.map): the stand-in map has no gestures to switch.
package com.baidu.mapapi.map;

public class UiSettings {
    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
