// Stands in for BGA photopicker's BGAPhotoPickerActivity (cn.bingoogolapple.photopicker.activity): the system's picker
// through EasyPhotosActivity, its result read back as file paths.
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.io.File;
import java.util.ArrayList;

public class BGAPhotoPickerActivity extends EasyPhotosActivity {

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<Photo> photos = intent.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
        for (Photo photo : photos) {
            paths.add(photo.path);
        }
        return paths;
    }

    public static class IntentBuilder {

        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /** The system's picker offers no camera, so no photo is taken into this folder. */
        public IntentBuilder cameraFileDir(File cameraFileDir) {
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_COUNT, maxChooseCount);
            return this;
        }

        /** The system's picker loads its own thumbnails. */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
