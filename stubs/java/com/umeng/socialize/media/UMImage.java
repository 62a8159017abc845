// Stands in for Umeng share's image media (com.umeng.socialize.media): there is no share service to hand it to.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
