/*
 * Lets the user create a channel from a cover picture, a title and a price. Tapping the cover
 * opens DialogUtils' camera/album chooser, and the chosen photo comes back in onActivityResult.
 * There it is uploaded to UPLOUDPIC, and the server-side id of the upload is kept in imgId.
 * Confirm checks imgId, the title and the price locally before making any network request. The
 * issue request is sent only from inside the success callback of the first request, so the two
 * calls always run one after the other, never in parallel.
 */
package com.ixvera.partypark.ui.service;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.UploadImageBean;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.utils.DialogUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Opens the user's own channel: cover image, title and price. IS_HAVE_BROADCAST is asked first,
 * then ISSUE_BROADCAST.
 */
public class AddChannelActivity extends BaseActivity {
    private ImageView ivCover;
    private EditText etTitle;
    private EditText etPrice;
    /**
     * An empty string means no cover has been uploaded yet. It is set only in the upload success
     * callback, and confirm refuses to proceed while it is empty.
     */
    private String imgId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_channel;
    }

    @Override
    protected String getActTitle() {
        return getString(R.string.add_channel);
    }

    @Override
    protected void initData() {
        ivCover = findViewById(R.id.iv_cover);
        etTitle = findViewById(R.id.et_title);
        etPrice = findViewById(R.id.et_price);
        // The activity is itself the click listener, so both the cover image and the confirm
        // button are dispatched through onClick by view id.
        ivCover.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_cover:
                // The photo comes back to this activity's onActivityResult with request code 1 for
                // the camera or 2 for the album.
                DialogUtils.showDialogUpload(mContext);
                break;
            case R.id.btn_confirm:
                // Trimmed, so input made only of spaces counts as empty and is rejected below.
                String title = etTitle.getText().toString().trim();
                String price = etPrice.getText().toString().trim();
                // The image is checked first: if the cover, title and price are all missing, only
                // the choose-image message is shown.
                if (imgId.isEmpty()) {
                    toast(R.string.ple_choose_img);
                    return;
                }
                if (title.isEmpty() || price.isEmpty()) {
                    toast(R.string.content_not_null);
                    return;
                }
                // title and price are captured by the callback as they are now. Text edited while
                // the first request is in flight is not sent.
                BaseOkHttpClient.newBuilder().url(NetUrlUtils.IS_HAVE_BROADCAST).get().build()
                        .enqueue(mContext, new ToastCallBack() {
                            @Override
                            public void onSuccess(String data, String msg) {
                                issue(title, price);
                            }
                        });
                break;
        }
    }

    /**
     * Sends the cover's uploaded id rather than the file itself. The price goes out as the raw
     * trimmed text, with no numeric check here.
     */
    private void issue(String title, String price) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ISSUE_BROADCAST)
                .addParam("title", title)
                .addParam("img", imgId)
                .addParam("price", price)
                .post().build()
                .enqueue(mContext, new ToastCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast(msg);
                        // Closes the screen only when the issue request succeeds; on any other
                        // outcome the user stays on the form.
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and any request code other than the two the upload dialog uses.
        if (data == null || resultCode != RESULT_OK || (requestCode != 1 && requestCode != 2)) {
            return;
        }
        ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
        // Only the first returned photo is used.
        File file = new File(photos.get(0).path);
        // Sends the file as multipart field "file[]" together with the fixed fields module=user
        // and dir=user_avatar.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOUDPIC)
                .addFile("file[]", file.getName(), file)
                .addParam("module", "user")
                .addParam("dir", "user_avatar")
                .post().build()
                .enqueue(mContext, new ToastCallBack() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        // The response is parsed as an array and its first entry is used: its id
                        // becomes imgId for the issue request, and its path is shown in the cover
                        // view.
                        UploadImageBean bean = JSONUtils.jsonString2Beans(json, UploadImageBean.class).get(0);
                        imgId = bean.getId();
                        ImageUtils.getPic(bean.getPath(), ivCover, mContext, R.mipmap.ic_default_shape);
                    }
                });
    }
}
