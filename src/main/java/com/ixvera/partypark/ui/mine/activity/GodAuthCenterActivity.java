/*
 * Collects a video and up to three photos for a god-authentication request and submits them.
 * initData fetches temporary OSS credentials and registers MyOnUploadFile. Picking a video
 * (request 188) grabs a frame as a cover, uploads the cover over HTTP, then uploads the video to
 * OSS, whose callback stores videoUrl. Photos picked through EasyPhotos (request 256) fill
 * mSelected. Confirm requires a non-empty videoUrl and at least one photo; it uploads the photos,
 * keeps the first returned id as godImg, and godSubmit posts videoUrl, godImg and coverUrl,
 * opening GodAuthResultActivity on success.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.IssueInfoPictureAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.AliyunBean;
import com.ixvera.partypark.bean.PicImageBean;
import com.ixvera.partypark.bean.UploadImageBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.ui.dynamics.ReleaseDynamicsActivity;
import com.ixvera.partypark.utils.AliYunOssUploadOrDownFileConfig;
import com.ixvera.partypark.utils.PhotoSelectSingleUtile;
import com.ixvera.partypark.utils.Util;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.hyphenate.easeui.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GodAuthCenterActivity extends BaseActivity {

    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.rl_price)
    RecyclerView rlPrice;
    /**
     * Photos currently chosen, without the extra trailing grid item; handed to EasyPhotos as the
     * preselection and uploaded on confirm.
     */
    private ArrayList<Photo> mSelected;
    private IssueInfoPictureAdapter pictureAdapter;
    @BindView(R.id.iv_add_video)
    ImageView iv_add_video;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    /**
     * Selection list handed to the video picker; the picked video itself is read from the result
     * Intent in onActivityResult.
     */
    private ArrayList<LocalMedia> mSelectedVideo = new ArrayList<>();
    private File file;
    private String string;
    private AliYunOssUploadOrDownFileConfig instance;
    /**
     * Null until the credential request succeeds; uploadVideo checks it before using the uploader.
     */
    private AliyunBean aliyunBean;
    /**
     * godImg is the id of the first uploaded photo, coverUrl the path returned for the cover
     * frame, and videoUrl the OSS upload result; godSubmit sends all three, and an empty videoUrl
     * blocks confirm.
     */
    private String godImg;
    private String coverUrl;
    private String videoUrl;

    @Override
    protected String getActTitle() {
        return getString(R.string.authentication_center);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_center_auth_god;
    }

    @Override
    protected void initData() {
        mSelected = new ArrayList<>();
        instance = AliYunOssUploadOrDownFileConfig.getInstance(mContext);
        instance.setOnUploadFile(new MyOnUploadFile());

        rlPrice.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Requested as soon as the screen opens; until this request succeeds, uploadVideo shows
        // the failure toast instead of uploading.
        getOssMsg();
    }

    private void getOssMsg() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ALIYUN_MSG)
                .get().build().enqueue(mContext, new AliyunBaseCallBack());
    }

    @OnClick({R.id.btn_confirm, R.id.iv_add_photo, R.id.iv_add_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // videoUrl is set only when the OSS upload reports success, so a video that is
                // picked but still uploading also stops here.
                if (TextUtils.isEmpty(videoUrl)) {
                    toast(getString(R.string.plea_choose_video));
                    return;
                }
                if (mSelected == null || mSelected.size() <= 0) {
                    toast(getString(R.string.plea_choose_pic));
                    return;
                }
                uploadImg();
                break;
            case R.id.iv_add_photo:
                showDilogUpload();
                break;
            case R.id.iv_add_video:
                // Opens a video-only picker limited to one item.
                PhotoSelectSingleUtile.selectPhoto(mContext, PictureMimeType.ofVideo(), 1, mSelectedVideo);
                break;
        }
    }

    private void showDilogUpload() {
        // Album without the puzzle menu, capped at three photos and preselecting mSelected; its
        // result comes back under request code 256.
        EasyPhotos.createAlbum(this, false,
                        GlideEngine.getInstance())
                .setPuzzleMenu(false)
                .setCount(3)
                .setSelectedPhotos(mSelected)
                .start(256);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an Intent there is nothing to read, so both result branches stop here.
        if (data == null) return;
        if (requestCode == 256 && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // The new result replaces the whole previous selection instead of adding to it.
            if (mSelected != null && mSelected.size() > 0) {
                mSelected.clear();
            }
            mSelected.addAll(resultPhotos);
            // Example: picking two photos A and B gives mSelected [A, B], while the adapter
            // receives [A, B, A] after the extra item is appended below.
            if (mSelected != null && mSelected.size() > 0) {
                rlPrice.setVisibility(View.VISIBLE);
                // A new adapter and click listener are created on each pick, replacing the
                // previous ones.
                pictureAdapter = new IssueInfoPictureAdapter(this);
                // the first photo is appended again as an extra trailing item of the grid
                resultPhotos.add(resultPhotos.get(0));
                rlPrice.setAdapter(pictureAdapter);
                pictureAdapter.refreshList(resultPhotos);
                // The standalone add image is hidden once the grid shows; tapping a picture in the
                // grid reopens the album instead.
                ivAddPhoto.setVisibility(View.GONE);
                Log.i("tag_img", resultPhotos.get(0).path);
                pictureAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<Photo>() {
                    @Override
                    public void onItemClick(View view, int position, Photo item) {
                        switch (view.getId()) {
                            case R.id.iv_delete_location:
                                // The adapter list, including its trailing extra item, is the
                                // source for rebuilding mSelected.
                                pictureAdapter.getList().remove(position);
                                pictureAdapter.notifyDataSetChanged();
                                mSelected.clear();
                                List<Photo> photoList = new ArrayList();
                                // skip the trailing extra item
                                for (int i = 0; i < pictureAdapter.getList().size() - 1; i++) {
                                    photoList.add(pictureAdapter.getList().get(i));
                                }
                                mSelected.addAll(photoList);
                                photoList.clear();
                                break;
                            case R.id.riv_picture:
                                showDilogUpload();
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position, Photo item) {
                    }
                });
            }
        }
        if (requestCode == 188 && resultCode == RESULT_OK) {
            if (data == null) return;
            // This loading dialog is dismissed by the OSS upload callbacks or when a step before
            // the video upload fails.
            StyledDialogUtils.getInstance().loading(mContext);
            // Only the first selected media item is used.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The Android Q path is preferred, with the item's original path as the fallback when
            // it is empty.
            String videoPath = selectList.get(0).getAndroidQToPath();
            if (TextUtils.isEmpty(videoPath)) {
                videoPath = selectList.get(0).getPath();
            }
            Log.d(ReleaseDynamicsActivity.class.getName() + "----", videoPath);
            // Starts the chain of cover frame, cover upload, then video upload; a failing step
            // before the OSS upload dismisses the loading dialog and shows a failure toast.
            getCover(videoPath);
        }
    }

    private void getCover(String path) {

        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            media.setDataSource(path);

            // Takes the sync frame nearest to 1 microsecond into the video as the cover image.
            bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            showUploadFailed();
            return;
        }
        // The cover is written to disk because the upload request sends a File.
        String coverPath = saveBitmapFile(bitmap);
        if (coverPath == null) {
            showUploadFailed();
            return;
        }
        Log.d(ReleaseDynamicsActivity.class.getName(), coverPath + "-----");
        uploadCoverImg(new File(coverPath), path);
    }

    private void uploadCoverImg(File file, String path) {
        // Unlike the other requests this uses enqueueNoDialog; the loading dialog opened in
        // onActivityResult stays up across the cover and video uploads.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_IMG)
                .post()
                .addFile("file[]", file.getName(), file)
                .addParam("module", "user")
                .addParam("dir", "user_avatar")
                .build().enqueueNoDialog(mContext, new UploadCoverBaseCallBack(path));
    }


    /**
     * Ends the video chain on failure: dismisses the shared loading dialog and shows a failure
     * toast.
     */
    private void showUploadFailed() {
        StyledDialogUtils.getInstance().dismissLoading();
        ToastUtils.show(mContext, "上传失败");
    }

    private void uploadVideo(String path) {
        // Without credentials the video cannot go to OSS, so the chain ends as a failure.
        if (aliyunBean == null) {
            showUploadFailed();
            return;
        }
        File file = new File(path);
        // The object key is "video/" plus the local file name, in the bucket from the credentials;
        // the outcome arrives on MyOnUploadFile.
        instance.uploadFile(aliyunBean.getBucket(), "video/" + file.getName(), path, file.getName(), 1);


    }

    /**
     * Carries the local video path across the asynchronous cover upload, so the video upload can
     * start once coverUrl is known.
     */
    private class UploadCoverBaseCallBack extends BaseCallBack<String> {

        private String path;

        public UploadCoverBaseCallBack(String path) {
            this.path = path;
        }

        @Override
        public void onSuccess(String data, String msg) {
            List<PicImageBean> list = JSONUtils.jsonString2Beans(data, PicImageBean.class);
            // An empty response list means there is no cover path, which ends the chain before the
            // video upload.
            if (Util.isEmpty(list)) {
                showUploadFailed();
                return;
            }
            coverUrl = list.get(0).getPath();
            uploadVideo(path);
        }

        @Override
        public void onError(int code, String msg) {
            StyledDialogUtils.getInstance().dismissLoading();
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            showUploadFailed();
        }
    }

    public String saveBitmapFile(Bitmap bitmap) {
        // The file name comes from the current time in milliseconds, at the root of external
        // storage. On an IOException the partial file is removed and null is returned.
        File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Writes the frame as JPEG at quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Sends every photo in mSelected in one multipart request, each under "file[]" with its own
     * file name; UploadBaseCallBack dismisses the loading dialog opened here.
     */
    private void uploadImg() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder upload = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOUDPIC);
        List<File> files = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < mSelected.size(); i++) {
            File file = new File(mSelected.get(i).path);
            files.add(file);
            keys.add(file.getName());
        }
        upload.addFiles("file[]", keys, files)
                .addParam("module", "user")
                .addParam("dir", "user_avatar");
        upload.post().build().enqueue(this, new UploadBaseCallBack());

    }

    /**
     * Only the first uploaded photo counts: its id becomes godImg and its path is loaded into
     * ivAddPhoto before submission starts.
     */
    private class UploadBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            StyledDialogUtils.getInstance().dismissLoading();
            List<UploadImageBean> uploadImageBean = JSONUtils.jsonString2Beans(data, UploadImageBean.class);
            godImg = uploadImageBean.get(0).getId();
            Glide.with((Activity) mContext).load(uploadImageBean.get(0).getPath()).into(ivAddPhoto);
            godSubmit();
        }

        @Override
        public void onError(int code, String msg) {
            StyledDialogUtils.getInstance().dismissLoading();
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
    }

    /**
     * Runs after both chains: videoUrl and coverUrl come from the video chain, godImg from
     * UploadBaseCallBack.
     */
    private void godSubmit() {

        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GOD_AUTH)
                .addParam("god_video", videoUrl)
                .addParam("god_photo", godImg)
                .addParam("god_video_img", coverUrl)
                .post().build().enqueue(this, new GodAuthBaseCallBack());
    }

    /**
     * On success the result screen opens and this screen finishes, so going back does not return
     * to the form.
     */
    private class GodAuthBaseCallBack extends BaseCallBack {

        @Override
        public void onSuccess(Object data, String msg) {
            MyApplication.openActivity(mContext, GodAuthResultActivity.class);
            finish();
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private class AliyunBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            // A response that does not parse leaves aliyunBean null and skips initOss, so later
            // video uploads fail in uploadVideo.
            aliyunBean = JSONUtils.jsonString2Bean(data, AliyunBean.class);

            if (null == aliyunBean)
                return;

            instance.initOss(aliyunBean.getAccessKeyId(),
                    aliyunBean.getAccessKeySecret(),
                    aliyunBean.getSecurityToken());
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }


    /**
     * Each OSS callback switches to the UI thread before it touches views, fields or the loading
     * dialog.
     */
    private class MyOnUploadFile implements AliYunOssUploadOrDownFileConfig.OnUploadFile {

        @Override
        public void onUploadFileSuccess(final String info) {
            Log.d("-----upload-----", info);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StyledDialogUtils.getInstance().dismissLoading();
                    // This is the only place videoUrl is set, which lets confirm pass its first
                    // check; the play icon and cover thumbnail show only for a non-empty result.
                    videoUrl = info;
                    ToastUtils.show(mContext, "上传成功");
                    if (!TextUtils.isEmpty(videoUrl)) {
                        iv_play.setVisibility(View.VISIBLE);
                        ImageUtils.loadCover(iv_add_video, videoUrl, mContext);
                    }
                }
            });
        }

        @Override
        public void onUploadFileFailed(String info) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StyledDialogUtils.getInstance().dismissLoading();
                    ToastUtils.show(mContext, "上传失败");
                }
            });
        }

    }
}
