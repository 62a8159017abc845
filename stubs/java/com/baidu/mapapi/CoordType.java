// Stands in for the Baidu map SDK's coordinate types (com.baidu.mapapi).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
