// Stands in for the Baidu map SDK's MapPoi (com.baidu.mapapi.map): the stand-in map draws no POIs, so none is clicked.
package com.baidu.mapapi.map;

public class MapPoi {
}
