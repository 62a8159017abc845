// Stands in for the Baidu map SDK's initializer (com.baidu.mapapi): the stand-in map needs no engine or key, and keeps BD09LL.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
