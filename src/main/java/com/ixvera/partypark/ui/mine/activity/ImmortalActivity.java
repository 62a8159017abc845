/*
 * Runs a real-person check with two paths that end in the same request. In the photo path the user
 * picks an image into mSelected, and btn_next sets type to 1, compresses the first image off the
 * main thread and uploads it. In the face path the button sets type to 2 and opens
 * FaceLivenessActivity, whose returned file path is uploaded unchanged. Both uploads share
 * UploadImgBaseCallBack, which posts the returned image id with type to REAL_PERSON.
 * SubmitFirstBaseCallBack then updates the step labels and panels by type and stores a status
 * value.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.UploadImageBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.CheckFailPop;
import com.ixvera.partypark.utils.DialogUtils;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import top.zibin.luban.Luban;

/**
 * 真人认证
 */


public class ImmortalActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.btn_recognition)
    TextView btnRecognition;
    @BindView(R.id.btn_accomplish)
    TextView btnAccomplish;
    @BindView(R.id.btn_immortal_nan)
    Button btnImmortalNan;
    @BindView(R.id.btn_update_nan)
    Button btnUpdateNan;
    @BindView(R.id.llyt_update_nan)
    LinearLayout llytUpdateNan;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.llyt_immortal_nan)
    LinearLayout llytImmortalNan;
    @BindView(R.id.btn_immortal_nv)
    Button btnImmortalNv;
    @BindView(R.id.btn_update_nv)
    Button btnUpdateNv;
    @BindView(R.id.llyt_update_nv)
    LinearLayout llytUpdateNv;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.llyt_add_photo)
    LinearLayout llytAddPhoto;
    @BindView(R.id.llyt_immortal_nv)
    LinearLayout llytImmortalNv;
    /**
     * Replaced wholesale on each picker result; only element 0 is ever uploaded.
     */
    private List<Photo> mSelected = new ArrayList<>();
    /**
     * Holds the id parsed from the latest upload response and sent as face_photo.
     */
    private String imgId;
    /**
     * Set just before each path starts and read both when building the REAL_PERSON request and in
     * SubmitFirstBaseCallBack to choose the UI branch.
     */
    private int type; // 1 拍照 2 人脸识别

    @Override
    protected int getLayoutId() {
        return R.layout.activity_immortal;
    }

    @Override
    protected String getActTitle() {
        return  getString(R.string.real_person);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rl_back, R.id.btn_next, R.id.btn_immortal_nan, R.id.btn_update_nan, R.id.iv_add_photo, R.id.btn_immortal_nv, R.id.btn_update_nv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_next:
                type = 1;
                submit();
                break;
            // This button only closes the screen; it is shown with the completion text after a
            // type 2 submission succeeds.
            case R.id.btn_update_nan:
                finish();
                break;
            case R.id.iv_add_photo:
                // Nothing is uploaded from here; the upload waits for btn_next, which reads
                // mSelected.
                DialogUtils.showDialogUpload(mContext);
                break;
            case R.id.btn_immortal_nan:
                face();
                break;
        }
    }

    private void face() {
        // type is set before launching so the submission after the liveness result reports 2, even
        // if an earlier photo attempt left it at 1.
        type = 2;
        // Request code 100 is the one onActivityResult checks for the liveness result.
        MyApplication.openActivityForResult(mContext, FaceLivenessActivity.class,100);
    }

    private void submit() {
        // Without a selected photo, no loading dialog opens and nothing is sent; the user only
        // sees a toast.
        if (mSelected != null && mSelected.size() > 0) {
            uploadImg();
        } else {
            toast(getString(R.string.ple_choose_img));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that arrives without an Intent is ignored before any request code is checked.
        if (data == null) {
            return;
        }
        // Request codes 1 and 2 are handled the same way: the returned photo list replaces the
        // selection and its first entry is previewed in ivAddPhoto.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            mSelected.clear();
            mSelected.addAll(resultPhotos);
            Glide.with(mContext).load(resultPhotos.get(0).path).into(ivAddPhoto);
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            mSelected.clear();
            mSelected.addAll(resultPhotos);
            Glide.with(mContext).load(resultPhotos.get(0).path).into(ivAddPhoto);
        }
        // Only result code 1000 under request 100 leads to an upload, using the file path in the
        // path extra; any other liveness outcome leaves the screen unchanged.
        if (requestCode ==100 && resultCode == 1000) { // 人脸识别
            uploadFaceImg(data.getStringExtra("path"));
        }
    }

    private void compressWithRx(File file) {
        // The first observeOn moves Luban compression onto the IO scheduler so the main thread
        // never blocks on image work. The second brings the result back to the main thread, where
        // the request is built and enqueued.
        Flowable.just(file)
                .observeOn(Schedulers.io())
                .map(new Function<File, File>() {
                    @Override
                    public File apply(File file) throws Exception {
                        // Luban returns a list for the loaded input; with one file in, the
                        // compressed file is at index 0.
                        return Luban.with(mContext).load(file).get().get(0);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        Log.d("TAG",file.getAbsolutePath());
                        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                                .url(NetUrlUtils.UPLOUDPIC);
                        List<File> list = new ArrayList<>();
                        List<String> stringList = new ArrayList<>();
                        list.add(file);
                        stringList.add(file.getName());
                        // The upload carries one file under the part name file[] with its own file
                        // name, plus the module and dir fields; uploadFaceImg builds the same
                        // request.
                        builder.addFiles("file[]",stringList,list).addParam("module", "user").addParam("dir", "user_avatar");
                        builder.post()
                                .build()
                                .enqueue(mContext, new UploadImgBaseCallBack());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // If compression throws, this is the only place that dismisses the loading
                        // dialog opened in uploadImg.
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext,mContext.getString(R.string.toast_service_error));
                    }
                });
    }

    private void uploadImg() {
        // The loading dialog opened here is closed by UploadImgBaseCallBack or by the compression
        // error consumer, whichever ends the flow.
        StyledDialogUtils.getInstance().loading(mContext);
        compressWithRx(new File(mSelected.get(0).path));
    }

    private void uploadFaceImg(String face) {
        StyledDialogUtils.getInstance().loading(mContext);
        // The liveness file is sent as is, without the Luban step used for picked photos.
        File file = new File(face);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOUDPIC);
        List<File> list = new ArrayList<>();
        List<String> stringList = new ArrayList<>();
        list.add(file);
        stringList.add(file.getName());
        builder.addFiles("file[]",stringList,list).addParam("module", "user").addParam("dir", "user_avatar");
        // Sharing UploadImgBaseCallBack means both paths post to REAL_PERSON, and only type tells
        // them apart.
        builder.post()
                .build()
                .enqueue(mContext, new UploadImgBaseCallBack());
    }

    /**
     * Turns the upload response into a REAL_PERSON submission. The loading dialog closes before
     * the second request, which runs without one.
     */
    private class UploadImgBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            StyledDialogUtils.getInstance().dismissLoading();
            // data is parsed as a JSON array of UploadImageBean; for a one-file upload, the first
            // entry holds the stored image id.
            List<UploadImageBean> imageBeans = JSONUtils.jsonString2Beans(data, UploadImageBean.class);
            imgId = imageBeans.get(0).getId();
            BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.REAL_PERSON)
                    .addParam("face_photo",imgId)
                    .addParam("type",type)
                    .post()
                    .build()
                    .enqueue(mContext, new SubmitFirstBaseCallBack());
        }

        @Override
        public void onError(int code, String msg) {
            StyledDialogUtils.getInstance().dismissLoading();
            toast(msg);
        }

        /**
         * Transport failures show a generic service error, while onError shows the server's own
         * message.
         */
        @Override
        public void onFailure(Call call, IOException e) {
            StyledDialogUtils.getInstance().dismissLoading();
            ToastUtils.show(mContext,mContext.getString(R.string.toast_service_error));
        }
    }

    private class UploadFaceImgBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            StyledDialogUtils.getInstance().dismissLoading();
            List<UploadImageBean> imageBeans = JSONUtils.jsonString2Beans(data, UploadImageBean.class);
            imgId = imageBeans.get(0).getId();
            submit();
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
     * Applies the outcome of the REAL_PERSON submission to the three step labels and the two
     * panels.
     */
    private class SubmitFirstBaseCallBack extends BaseCallBack {

        @Override
        public void onSuccess(Object data, String msg) {
            // After a photo submission, only btnRecognition gets bg_dialog and black text, and the
            // face panel replaces the photo picker so the face button can start the next step.
            if (type == 1) {
                btnConfirm.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_dialog_12121));
                btnRecognition.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_dialog));
                btnAccomplish.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_dialog_12121));
                btnAccomplish.setTextColor(mContext.getResources().getColor(R.color.white));
                btnConfirm.setTextColor(mContext.getResources().getColor(R.color.white));
                llytImmortalNan.setVisibility(View.VISIBLE);
                llytAddPhoto.setVisibility(View.GONE);
                btnRecognition.setTextColor(mContext.getResources().getColor(R.color.black));
            } else {
                // After a face submission, only btnAccomplish gets bg_dialog and black text, and
                // the update panel with the completion text replaces the face panel.
                btnConfirm.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_dialog_12121));
                btnRecognition.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_dialog_12121));
                btnAccomplish.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_dialog));
                llytUpdateNan.setVisibility(View.VISIBLE);
                llytImmortalNan.setVisibility(View.GONE);
                btnUpdateNan.setText(getString(R.string.complete_txt));
                btnRecognition.setTextColor(mContext.getResources().getColor(R.color.white));
                btnConfirm.setTextColor(mContext.getResources().getColor(R.color.white));
                btnAccomplish.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            // Status 2 is stored on every success, whichever type was submitted.
            MyApplication.mPreferenceProvider.setRealPerson(2);
        }

        @Override
        public void onError(int code, String msg) {
            // Status 3 is stored on a rejected submission, and the popup's button restarts the
            // liveness check through face(), which resets type to 2.
            MyApplication.mPreferenceProvider.setRealPerson(3);
            CheckFailPop failPop = new CheckFailPop(mContext,new CheckFailPop.OnClickListener() {
                @Override
                public void onClick() {
                    face();
                }
            });
            failPop.showPopupWindow();
        }

        @Override
        public void onFailure(Call call, IOException e) {
        }
    }
}
