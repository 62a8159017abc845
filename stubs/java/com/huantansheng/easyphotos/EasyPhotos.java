// Stands in for EasyPhotos (com.huantansheng.easyphotos): starts the photo picker or the camera for a result of Photos.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;

public class EasyPhotos {

    /** Key of the result's ArrayList of Photo. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    /** The system's picker shows the photos, so the engine is not needed and no camera is offered. */
    public static Builder createAlbum(Activity activity, boolean showCamera, ImageEngine imageEngine) {
        return new Builder(activity, false);
    }

    public static Builder createCamera(Activity activity) {
        return new Builder(activity, true);
    }

    public static class Builder {

        private final Activity activity;
        private final Intent intent;

        Builder(Activity activity, boolean camera) {
            this.activity = activity;
            intent = new Intent(activity, EasyPhotosActivity.class).putExtra(EasyPhotosActivity.EXTRA_CAMERA, camera);
        }

        public Builder setCount(int count) {
            intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, count);
            return this;
        }

        /** Kept at the head of the result, within the count. */
        public Builder setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
            intent.putParcelableArrayListExtra(EasyPhotosActivity.EXTRA_SELECTED, selectedPhotos);
            return this;
        }

        /** The system's picker has no puzzle menu. */
        public Builder setPuzzleMenu(boolean puzzleMenu) {
            return this;
        }

        public Builder setFileProviderAuthority(String authority) {
            intent.putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, authority);
            return this;
        }

        public void start(int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
