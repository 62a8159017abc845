// Stands in for the Baidu map SDK's Marker (com.baidu.mapapi.map): the stand-in map draws no markers.
package com.baidu.mapapi.map;

public class Marker {
    Marker() {
    }

    public void remove() {
    }
}
