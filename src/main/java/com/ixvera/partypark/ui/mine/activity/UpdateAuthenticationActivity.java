/*
 * Shows the verification screen and drives the face-record update. Every time the screen resumes,
 * it requests the verification status with auth_type 1 and stores the returned "status". A status
 * of 2 relabels the button. A click then either shows FaceKnowPop, or opens ImmortalActivity and
 * closes this screen. A result with request 100 and result code 1000 carries a "path" extra. That
 * file is uploaded, the first id in the response is posted as face_photo, and success closes the
 * screen.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.ixvera.partypark.pop.FaceKnowPop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAuthenticationActivity extends BaseActivity {


    @BindView(R.id.llyt_nan)
    LinearLayout llytNan;
    @BindView(R.id.btn_immortal_nan)
    Button btnImmortalNan;
    /**
     * Holds the "status" from the latest successful attestation response. It stays 0 until the
     * first response arrives, and only the value 2 changes the button text and the click path.
     */
    private int realPersonStatus;

    @Override
    protected String getActTitle() {
        return getString(R.string.authentication_center);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication_update;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetched here rather than in initData, so the status and button text are re-read each
        // time the screen returns to the foreground.
        getAttestation();
    }

    private void getAttestation() {
        // The GET result goes to StringRenZhengBaseCallBack, which is the only writer of
        // realPersonStatus.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ATTESTATION)
                .addParam("auth_type", 1).get().build().enqueue(mContext, new StringRenZhengBaseCallBack());
    }

    @OnClick({R.id.btn_immortal_nan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_immortal_nan:
                // A verified user updates the face record: FaceKnowPop, then request 100 below.
                if (realPersonStatus == 2) {
                    new FaceKnowPop(mContext).showPopupWindow();
                    break;
                }
                // Reached for any status other than 2, including the initial 0 before the first
                // response. The screen finishes, so it is not resumed when ImmortalActivity
                // closes.
                MyApplication.openActivity(mContext, ImmortalActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent returns here, before getStringExtra is called on it.
        if (data == null) {
            return;
        }
        // Both codes must match. For example, request 100 with result 1000 uploads the "path"
        // extra, while request 100 with any other result code does nothing.
        if (requestCode == 100 && resultCode == 1000) {
            uploadFaceImg(data.getStringExtra("path"));
        }
    }

    /**
     * 上传头像文件
     *
     * @param path
     */
    private void uploadFaceImg(String path) {
        // The loading dialog opened here is dismissed in every branch of
        // UploadFaceImgBaseCallBack.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOUDPIC);
        List<File> files = new ArrayList<>();
        List<String> fileNames = new ArrayList<>();
        File file = new File(path);
        files.add(file);
        fileNames.add(file.getName());
        // The single file is sent as a one-element list under "file[]", alongside the module and
        // dir form fields.
        builder.addFiles("file[]", fileNames, files).addParam("module", "user").addParam("dir", "user_avatar");
        builder.post().build().enqueue(this, new UploadFaceImgBaseCallBack());
    }

    /**
     * Posts the uploaded file's id as face_photo; FaceRecordBaseCallBack closes the screen on
     * success.
     */
    private void submit(String id) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPDATE_PERSON)
                .addParam("face_photo", id).post().build().enqueue(this, new FaceRecordBaseCallBack());
    }

    /**
     * Raw-typed callback: success finishes the activity, a server error shows its message, and a
     * network failure is ignored.
     */
    private class FaceRecordBaseCallBack extends BaseCallBack {

        @Override
        public void onSuccess(Object data, String msg) {
            finish();
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }
    }

    private class UploadFaceImgBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            StyledDialogUtils.getInstance().dismissLoading();
            // The response is parsed as a list and only its first element is used. An empty list
            // makes get(0) throw IndexOutOfBoundsException, and submit is not reached.
            List<UploadImageBean> list = JSONUtils.jsonString2Beans(data, UploadImageBean.class);
            String id = list.get(0).getId();
            submit(id);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            StyledDialogUtils.getInstance().dismissLoading();
        }

        @Override
        public void onError(int code, String msg) {
            StyledDialogUtils.getInstance().dismissLoading();
            toast(msg);
        }
    }

    private class StringRenZhengBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            try {
                JSONObject object = new JSONObject(data);
                // getInt throws JSONException when "status" is missing or not numeric. The catch
                // then leaves realPersonStatus and the button text unchanged.
                realPersonStatus = object.getInt("status");
                // Only status 2 relabels the button; other values keep the layout's default text.
                if (realPersonStatus == 2) {
                    btnImmortalNan.setText(R.string.update_face_record);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // A network failure shows a generic service-error toast, while a server error is
            // ignored.
            ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
        }

        @Override
        public void onError(int code, String msg) {
        }
    }
}
