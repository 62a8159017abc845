/*
 * Composes and publishes a dynamic post with text, optional contact details and either up to nine
 * photos or one video. Setup starts location tracking and requests the system settings (which hold
 * the post price) and the OSS credentials. Each chosen photo is uploaded at once, and the returned
 * records collect in picList. A video runs a chain instead: first-frame extraction, cover upload,
 * then OSS upload, which sets videoUrl. The release tap checks the input, shows confirmation
 * dialogs that depend on Util.isFemale, and toRelease posts the text, picList ids, video and cover
 * URLs, switch flags and the latest coordinates.
 */
package com.ixvera.partypark.ui.dynamics;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.ReleaseDynamicPictureAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.AliyunBean;
import com.ixvera.partypark.bean.PicImageBean;
import com.ixvera.partypark.bean.SystemSettingBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.AlertDialog;
import com.ixvera.partypark.ui.mine.activity.EventActivity;
import com.ixvera.partypark.utils.AliYunOssUploadOrDownFileConfig;
import com.ixvera.partypark.utils.DialogUtils;
import com.ixvera.partypark.utils.LocationUtils;
import com.ixvera.partypark.utils.PhotoSelectSingleUtile;
import com.ixvera.partypark.utils.RequestUtils;
import com.ixvera.partypark.utils.Util;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.hyphenate.easeui.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * @description:动态
 */
public class ReleaseDynamicsActivity extends BaseActivity {

    /**
     * Opens the media picker; after a video upload succeeds, MyOnUploadFile also loads the video's
     * cover into this view.
     */
    @BindView(R.id.iv_add_pic)
    RoundedImageView iv_add_pic;
    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;
    @BindView(R.id.switch_off_on)
    Switch switchOffOn;
    @BindView(R.id.switch_off_on_1)
    Switch switchOffOn1;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.et_dynamics)
    EditText et_dynamics;
    @BindView(R.id.edt_connect)
    EditText edt_connect;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Shown and rv_pic hidden when the video option is picked; the photo option reverses this.
     */
    @BindView(R.id.fl_video)
    FrameLayout fl_video;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    private ReleaseDynamicPictureAdapter pictureAdapter;
    /**
     * Photos currently chosen: given to the album as its preselection and rebuilt by the delete
     * handler before re-uploading.
     */
    private ArrayList<Photo> mSelected = new ArrayList<>();
    /**
     * Only handed to PhotoSelectSingleUtile; the video result itself is read in onActivityResult.
     */
    private ArrayList<LocalMedia> mSelectedVideo = new ArrayList<>();
    /**
     * Server records from photo uploads, whose ids form the images parameter. Each response
     * appends as it arrives, so the order can follow response order, not selection order.
     */
    private ArrayList<PicImageBean> picList = new ArrayList<>();
    /**
     * Mirror the two switches; toRelease sends prohibitComments as is_comment 2 or 1 and
     * sameSexUser as is_hidden 1 or 0.
     */
    private boolean prohibitComments = false, sameSexUser = false;

    /**
     * content and connect are read from the text fields by showPop; videoUrl is set only by a
     * successful OSS upload.
     */
    private String content, connect, videoUrl;

    //百度地图相关
    private MyBDLocationListener myBDLocationListener;
    /**
     * Stay 0.0 until MyBDLocationListener receives a usable fix.
     */
    private double latitude, longitude;
    /**
     * Null until the settings request succeeds; showPop will not release without it, and its price
     * feeds the dialogs and the balance check.
     */
    private SystemSettingBean bean;
    /**
     * Null until the OSS info request succeeds; uploadVideo stops without it.
     */
    private AliyunBean aliyunBean;
    //阿里云OSS
    private AliYunOssUploadOrDownFileConfig instance;
    /**
     * Set once the video option is taken; later taps on iv_add_pic go straight to the video picker
     * without offering photos again.
     */
    private boolean isChoose = false;
    /**
     * Server path of the uploaded first frame, sent as video_image.
     */
    private String coverUrl;

    @Override
    protected String getActTitle() {
        return getString(R.string.release_dynamics);
    }

    @Override
    protected int getLayoutId() {
        // Switches the app resources to Simplified Chinese as a side effect of supplying the
        // layout id, so resources resolved afterwards use that locale.
        setLanguage(Locale.SIMPLIFIED_CHINESE);
        return R.layout.activity_dynamics_realease;
    }

    @Override
    protected void initData() {
        rv_pic.setLayoutManager(new GridLayoutManager(mContext, 3));
        pictureAdapter = new ReleaseDynamicPictureAdapter(mContext);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        // Spacing for the three-column grid: screen width minus 272dp, halved, then converted back
        // to dp. For example, a 1080px screen where 272dp is 816px gives (1080-816)/2 = 132px.
        int witchMax = screenWidth - ScreenUtils.dip2px(mContext, 272);
        int margin = witchMax / 2;
        Util.addGrid(mContext, rv_pic, R.color.transparent, 16, ScreenUtils.px2dip(mContext, margin));
        rv_pic.setAdapter(pictureAdapter);
        List<Photo> list = new ArrayList<>();
        // The list starts with one placeholder Photo of empty values. onActivityResult also
        // appends one extra trailing entry, and the delete handler skips the last entry, so the
        // last adapter entry is never counted as a chosen photo.
        Photo photo = new Photo("", Uri.parse(""), "", 0, 0, 0, 0, 0, "");
        list.add(photo);
        pictureAdapter.refreshList(list);
        pictureAdapter.setOnItemClickListener(new PhotoOnItemClickListener());
        switchOffOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prohibitComments = isChecked;
            }
        });

        switchOffOn1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sameSexUser = isChecked;
            }
        });

        // The three startup requests run independently; bean and aliyunBean stay null until their
        // callbacks succeed.
        myBDLocationListener = new MyBDLocationListener();
        LocationUtils.initLocation(mContext, myBDLocationListener);
        RequestUtils.getSystemSetting(mContext, new StringBaseCallBack());

        instance = AliYunOssUploadOrDownFileConfig.getInstance(mContext);
        instance.setOnUploadFile(new MyOnUploadFile());

        getOssMsg();
    }

    private void setLanguage(Locale locale) {
        Resources resources = this.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        configuration.locale = locale;
        // updateConfiguration changes the configuration of the Resources object in place, so the
        // locale also applies to other code using these resources.
        resources.updateConfiguration(configuration, metrics);
    }

    /**
     * AliyunBaseCallBack stores the reply and initialises the OSS client with its credentials.
     */
    private void getOssMsg() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ALIYUN_MSG)
                .get()
                .build()
                .enqueue(mContext, new AliyunBaseCallBack());
    }


    @OnClick({R.id.iv_add_pic, R.id.rl_back, R.id.tv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_pic:
                // After the video option has been taken once, the choice dialog is skipped.
                if (isChoose) {
                    PhotoSelectSingleUtile.selectPhoto(mContext, PictureMimeType.ofVideo(), 1, mSelectedVideo);
                } else {
                    DialogUtils.showRelease(mContext, new DialogUtils.OnSelectListener() {
                        @Override
                        public void video() {
                            // onActivityResult reads the video result under request code 188
                            // through PictureSelector.
                            isChoose = true;
                            PhotoSelectSingleUtile.selectPhoto(mContext, PictureMimeType.ofVideo(), 1, mSelectedVideo);
                            fl_video.setVisibility(View.VISIBLE);
                            rv_pic.setVisibility(View.GONE);
                        }

                        @Override
                        public void pic() {
                            // Opens the album for up to nine photos, answered under request code
                            // 256.
                            showDialogUpload();
                            fl_video.setVisibility(View.GONE);
                            rv_pic.setVisibility(View.VISIBLE);
                        }
                    });
                }
                break;
            case R.id.tv_release:
                showPop();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Checks run in order (text, media, settings) and each failure stops the release. The photo
     * check reads mSelected, not picList, so it passes while photo uploads are still pending.
     */
    private void showPop() {
        content = et_dynamics.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast(getResources().getString(R.string.activity_dynamics_realease_text_0));
            return;
        }
        connect = edt_connect.getText().toString().trim();

        if (TextUtils.isEmpty(videoUrl) && Util.isEmpty(mSelected)) {
            toast(getResources().getString(R.string.plea_choose_pic_or_video));
            return;
        }

        // Settings not loaded yet, or their request failed. The release tap then only requests
        // them again.
        if (bean == null) {
            RequestUtils.getSystemSetting(mContext, new StringBaseCallBack());
            return;
        }

        if (Util.isFemale()) {
            // A true result from Util.isRealPerson ends the release here.
            if (Util.isRealPerson(mContext, mContext.getString(R.string.real_person_chat2))) {
                return;
            }
            new AlertDialog(mContext).builder().setGone().setTitle("")
                    .setMsg(getString(R.string.real_person_chat1))
                    .setNegativeButton(getString(R.string.cancel_txt), null)
                    .setPositiveButton(getString(R.string.confirm_txt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toRelease();
                        }
                    }).show();
        } else {
            new AlertDialog(mContext).builder().setGone().setTitle("")
                    .setMsg(getString(R.string.release_dynamics_will_user) + bean.getDynamic_price() + getString(R.string.park_coin))
                    .setNegativeButton(getString(R.string.cancel_txt), null)
                    .setPositiveButton(getString(R.string.confirm_txt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AlertDialog(mContext).builder().setGone().setTitle("")
                                    .setMsg(getString(R.string.real_person_chat1))
                                    .setNegativeButton(getString(R.string.cancel_txt), null)
                                    .setPositiveButton(getString(R.string.confirm_txt), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toRelease();
                                        }
                                    }).show();
                        }
                    }).show();
        }
    }

    /**
     * Uses the values showPop and the callbacks stored. For a photo post, videoUrl and coverUrl
     * are still null and go to addParam as they are.
     */
    private void toRelease() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.RELEASE_DYNAMICS)
                .post()
                .addParam("content", content)
                .addParam("images", getImgString())
                .addParam("type", 10)
                .addParam("is_comment", prohibitComments ? 2 : 1)
                .addParam("is_hidden", sameSexUser ? 1 : 0)
                .addParam("video_url", videoUrl)
                .addParam("video_image", coverUrl)
                .addParam("lon", longitude)
                .addParam("lat", latitude)
                .addParam("contact_details", connect)
                .build()
                .enqueue(mContext, new submitBaseCallBack());
    }

    /**
     * On success, both dialog buttons finish the screen; the positive one first opens
     * EventActivity.
     */
    private class submitBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String info, String msg) {
            new AlertDialog(mContext).builder().setGone().setTitle("")
                    .setMsg(getString(R.string.release_succ_to_my_check))
                    .setNegativeButton(getString(R.string.cancel_txt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setPositiveButton(getString(R.string.confirm_txt), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.openActivity(mContext, EventActivity.class);
                    finish();
                }
            }).show();
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
            if (bean == null) {
                return;
            }
            // Runs for every error code once settings are loaded, passing the current post price.
            Util.balanceNotEnough(mContext, bean.getDynamic_price());
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    /**
     * Joins picList ids with commas and no trailing comma: ids 5, 8 and 13 give "5,8,13", and an
     * empty picList gives "".
     */
    private String getImgString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < picList.size(); i++) {
            if (i != picList.size() - 1) {
                builder.append(picList.get(i).getId() + ",");
            } else {
                builder.append(picList.get(i).getId());
            }
        }
        return builder.toString();
    }

    /**
     * 图片选择上传
     */
    private void showDialogUpload() {
        // Request code 256 is matched in onActivityResult; passing mSelected keeps earlier choices
        // ticked.
        EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                .setCount(9)
                .setSelectedPhotos(mSelected)
                .start(256);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new album result replaces mSelected and clears picList, then uploads every selected
        // photo again, so ids from earlier uploads are dropped.
        if (requestCode == 256 && resultCode == RESULT_OK) {
            // selectedPhotos是选中的图片集合
            ArrayList<Photo> selectedPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // 清除之前选中的图片
            if (mSelected != null && mSelected.size() > 0) {
                mSelected.clear();
            }
            mSelected.addAll(selectedPhotos);
            if (mSelected != null && mSelected.size() > 0) {
                picList.clear();

                // The first photo is appended again as the trailing entry. This goes only into
                // selectedPhotos, which the adapter receives; mSelected was filled before and
                // excludes it.
                Photo photo = selectedPhotos.get(0);
                selectedPhotos.add(photo);
                pictureAdapter.refreshList(selectedPhotos);
                for (Photo photo1 : mSelected) {
                    File file = new File(photo1.path);
                    uploadImg(file);
                }
            }
        } else if (requestCode == 188) {
            if (data == null) {
                return;
            }
            // This loading dialog stays open through the cover upload and the OSS video upload.
            // The OSS callbacks dismiss it, or a step before the video upload that fails.
            StyledDialogUtils.getInstance().loading(mContext);
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // Prefers the path from getAndroidQToPath and falls back to getPath when it is empty.
            String videoPath = result.get(0).getAndroidQToPath();
            if (TextUtils.isEmpty(videoPath)) {
                videoPath = result.get(0).getPath();
            }
            Log.d(ReleaseDynamicsActivity.class.getName() + "----", videoPath);
            //获取视频首帧
            getCover(videoPath);
        }
    }

    /**
     * Takes the sync frame closest to 1 microsecond (MediaMetadataRetriever times are in
     * microseconds). The retriever is released in finally on either path, then the frame is saved
     * as a JPEG and uploaded as the cover before the video.
     */
    private void getCover(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            media.setDataSource(path);
            frame = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A missing frame or a failed save ends the chain here and closes the loading dialog
        // opened in onActivityResult.
        String s = frame == null ? null : saveBitmapFile(frame);
        if (s == null) {
            StyledDialogUtils.getInstance().dismissLoading();
            return;
        }
        Log.d(ReleaseDynamicsActivity.class.getName(), s + "-----");
        File file = new File(s);
        uploadCoverImg(file, path);
    }

    /**
     * 保存bitmap到本地
     */

    public String saveBitmapFile(Bitmap bitmap) {
        // 获取SD卡
        File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");

        // Writes to the external storage root under the current time in milliseconds, at JPEG
        // quality 100.
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));

            // 把位图输出到指定文件中

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

            bos.flush();

            bos.close();

        } catch (IOException e) {

            e.printStackTrace();
            // A partly written file is removed, and the null return stops getCover.
            file.delete();
            return null;
        }

        // The path is returned only when writing succeeded.
        return file.getAbsolutePath();

    }

    /**
     * The object key is "video/" plus the file name, so /x/clip.mp4 becomes "video/clip.mp4". The
     * result arrives in MyOnUploadFile.
     */
    private void uploadVideo(String videoPath) {
        if (aliyunBean == null) {
            StyledDialogUtils.getInstance().dismissLoading();
            return;
        }
        File file = new File(videoPath);
        instance.uploadFile(aliyunBean.getBucket(), "video/" + file.getName(), videoPath, file.getName(), 1);
    }

    /**
     * One request per photo under the field name "file[]"; UploadBaseCallBack appends the reply to
     * picList.
     */
    private void uploadImg(File file) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_IMG)
                .post().addFile("file[]", file.getName(), file)
                .build().enqueue(mContext, new UploadBaseCallBack());
    }

    /**
     * Uses enqueueNoDialog, while the loading dialog opened in onActivityResult stays up for the
     * whole video chain.
     */
    private void uploadCoverImg(File file, String path) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_IMG)
                .post().addFile("file[]", file.getName(), file)
                .build().enqueueNoDialog(mContext, new UploadCoverBaseCallBack(path));
    }

    private class UploadBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            // Parses the reply as a list, so one response can add several records.
            List<PicImageBean> picImageBeans = JSONUtils.jsonString2Beans(data, PicImageBean.class);
            picList.addAll(picImageBeans);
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
     * Carries the video path, so the video upload can start only after the cover upload has
     * returned.
     */
    private class UploadCoverBaseCallBack extends BaseCallBack<String> {
        private String path;

        public UploadCoverBaseCallBack(String path) {
            this.path = path;
        }

        @Override
        public void onSuccess(String data, String msg) {
            List<PicImageBean> picImageBeans = JSONUtils.jsonString2Beans(data, PicImageBean.class);
            if (Util.isEmpty(picImageBeans)) {
                StyledDialogUtils.getInstance().dismissLoading();
                return;
            }
            // Only the first returned record is used; its path becomes video_image.
            coverUrl = picImageBeans.get(0).getPath();
            uploadVideo(path);
        }

        /**
         * Errors and transport failures both close the loading dialog, so the video is never
         * uploaded after a failed cover.
         */
        @Override
        public void onError(int code, String msg) {
            StyledDialogUtils.getInstance().dismissLoading();
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            StyledDialogUtils.getInstance().dismissLoading();
            toast(getString(R.string.toast_service_error));
        }
    }

    private class PhotoOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<Photo> {

        @Override
        public void onItemClick(View view, int position, Photo item) {
            switch (view.getId()) {
                // Removing an entry changes the adapter list and mSelected, then uploads the
                // remaining photos again so picList matches them.
                case R.id.iv_delete_location:
                    //删除照片
                    pictureAdapter.getList().remove(position);
                    pictureAdapter.notifyDataSetChanged();

                    mSelected.clear();

                    ArrayList<Photo> list = new ArrayList<>();
                    for (int i = 0; i < pictureAdapter.getList().size() - 1; i++) {
                        list.add(pictureAdapter.getList().get(i));
                    }
                    mSelected.addAll(list);
                    list.clear();
                    // The remaining photos are all uploaded again, so picList gets new ids for
                    // every kept photo.
                    picList.clear();
                    for (Photo photo : mSelected) {
                        uploadImg(new File(photo.path));
                    }

                    break;
                case R.id.riv_picture:
                    // Tapping a picture reopens the album with mSelected preselected.
                    showDialogUpload();
                    break;
            }
        }

        @Override
        public void onItemLongClick(View view, int position, Photo item) {

        }
    }

    private class AliyunBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            // A reply that parses to null leaves aliyunBean null, so later video uploads stop in
            // uploadVideo.
            aliyunBean = JSONUtils.jsonString2Bean(data, AliyunBean.class);
            if (aliyunBean == null) {
                return;
            }
            instance.initOss(aliyunBean.getAccessKeyId(), aliyunBean.getAccessKeySecret(),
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
     * 百度地图监听
     */
    private class MyBDLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            // Each good fix overwrites the coordinates, and toRelease sends the latest ones. Until
            // the first fix both stay 0.0.
            if (location.getLocType() != BDLocation.TypeServerError && location.getLocType() != BDLocation.TypeNetWorkException) {
                latitude = location.getLatitude();//获取纬度信息
                longitude = location.getLongitude();//获取经度信息
            }
        }
    }

    private class StringBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            // Once this parses, showPop can proceed; the price also appears in tv_money.
            bean = JSONUtils.jsonString2Bean(data, SystemSettingBean.class);
            if (bean == null) {
                return;
            }
            tv_money.setText(getString(R.string.vip_free_no_vip) + bean.getDynamic_price() + getString(R.string.park_coin));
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
     * Both callbacks go through runOnUiThread because they touch views and dialog state. Success
     * or failure closes the loading dialog opened in onActivityResult.
     */
    private class MyOnUploadFile implements AliYunOssUploadOrDownFileConfig.OnUploadFile {

        @Override
        public void onUploadFileSuccess(String string) {
            Log.d("-----upload-----", string);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StyledDialogUtils.getInstance().dismissLoading();
                    videoUrl = string;
                    ToastUtils.show(mContext, "上传成功");

                    // An empty result still closes the dialog and toasts, but leaves the play icon
                    // and cover unchanged, and showPop still treats the post as having no video.
                    if (!TextUtils.isEmpty(videoUrl)) {
                        iv_play.setVisibility(View.VISIBLE);
                        ImageUtils.loadCover(iv_add_pic, videoUrl, mContext);
                    }
                }
            });
        }

        @Override
        public void onUploadFileFailed(String string) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // videoUrl keeps its previous value, so a video that failed to upload is not
                    // sent.
                    StyledDialogUtils.getInstance().dismissLoading();
                    ToastUtils.show(mContext, "上传失败");
                }
            });
        }
    }
}
