// Stands in for the Baidu map SDK's BitmapDescriptor (com.baidu.mapapi.map): a marker image; the stand-in map draws none.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
