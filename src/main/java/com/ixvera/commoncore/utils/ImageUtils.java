/*
 * Each loader hands a single request to Glide, tied to the caller's context. The plain loader and
 * the rounded loader show the same placeholder while loading and also on error.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loaders.
 */
public class ImageUtils {
    public static void getPic(String url, ImageView imageView, Context context, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    /**
     * Corners rounded by radius (px).
     */
    public static void getCircularPic(String url, ImageView imageView, Context context, int radius, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(imageView);
    }

    /**
     * Shows the video's frame at one second.
     */
    public static void loadCover(ImageView imageView, String videoUrl, Context context) {
        // frameOf takes microseconds, so 1000000 picks the frame one second into the video.
        Glide.with(context).load(videoUrl).apply(RequestOptions.frameOf(1000000)).into(imageView);
    }
}
