/*
 * Opens the PictureSelector gallery for pictures or another media type and hands the choice back
 * to the calling activity. Both entry points build one selector request, and the shared Glide
 * engine loads every thumbnail and preview the gallery shows.
 */
package com.ixvera.partypark.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.List;

/**
 * Opens the PictureSelector gallery. The choice comes back to the activity's onActivityResult
 * with request code 188 (PictureConfig.CHOOSE_REQUEST), read with
 * PictureSelector.obtainMultipleResult.
 */
public class PhotoSelectSingleUtile {

    /**
     * Pictures, up to maxNum, starting from the given selection.
     */
    public static void selectPhoto(Activity activity, List<LocalMedia> selected, int maxNum) {
        // Images only, through the general overload.
        selectPhoto(activity, PictureMimeType.ofImage(), maxNum, selected);
    }

    /**
     * mimeType is a PictureMimeType.ofXxx() value.
     */
    public static void selectPhoto(Activity activity, int mimeType, int maxNum, List<LocalMedia> selected) {
        // A maxNum of 1 or less gives single choice; 2 or more gives multiple choice capped at
        // maxNum. selectionData marks the previous choice as already picked.
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .imageEngine(GlideImageEngine.INSTANCE)
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxNum)
                .selectionData(selected)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Holds no state, so one shared instance serves every gallery opened.
     */
    private static class GlideImageEngine implements ImageEngine {
        static final GlideImageEngine INSTANCE = new GlideImageEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // When the gallery shows its long-image view, that view loads the url itself;
            // otherwise Glide fills the plain ImageView.
            if (longImageView != null && longImageView.getVisibility() == View.VISIBLE) {
                longImageView.setImage(ImageSource.uri(url));
            } else {
                loadImage(context, url, imageView);
            }
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers load the same way as plain images.
            loadImage(context, url, imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            // centerCrop fills each grid cell without leaving bands.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
