// Stands in for Transferee's UniversalImageLoader (com.vansz.universalimageloader): loads the viewer's images, handing on to Glide.
package com.vansz.universalimageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class UniversalImageLoader {

    private final Context context;

    private UniversalImageLoader(Context context) {
        this.context = context;
    }

    public static UniversalImageLoader with(Context context) {
        return new UniversalImageLoader(context);
    }

    public void loadSource(String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
