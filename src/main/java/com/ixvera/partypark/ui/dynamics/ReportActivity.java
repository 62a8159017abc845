/*
 * Files a report against the user given by the "id" extra. initData sets up the submit action and
 * loads the report reasons, and tapping a reason marks it as the only choice and stores its id in
 * reasonId. Photo results with request code 1 (camera) or 2 (album) arrive in onActivityResult,
 * which uploads them and stores the first returned image id in pathId. Submit sends the typed text
 * together with reasonId, pathId and the target user, then closes on success. reasonId and pathId
 * are state set by these callbacks and read when submitting.
 */
package com.ixvera.partypark.ui.dynamics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.ReportAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.ReportBean;
import com.ixvera.partypark.bean.UploadImageBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.utils.DialogUtils;
import com.ixvera.partypark.utils.Util;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.hyphenate.easeui.utils.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rcl_complain)
    RecyclerView rclComplain;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_instruct)
    TextView tv_instruct;
    /**
     * Holds the photos from the latest picker result; it is cleared before each refill, so an
     * upload sends only the newest pick.
     */
    List<Photo> mSelected = new ArrayList<Photo>();
    private ReportAdapter reportAdapter;
    /**
     * Server id of the uploaded image, sent as thumb; null until an upload succeeds.
     */
    private String pathId;
    /**
     * Id of the tapped reason, sent as type; null until a reason row is tapped.
     */
    private String reasonId;
    private String title;
    /**
     * The reported user's id, taken from the "id" extra.
     */
    private String to_user_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected String getActTitle() {
        return getString(R.string.no_name_report);
    }

    @Override
    protected void initData() {
        to_user_id = getIntent().getStringExtra("id");
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText(getString(R.string.submit_txt));
        rightTitle.setTextColor(getResources().getColor(R.color.txt_operate_color));
        rclComplain.setLayoutManager(new LinearLayoutManager(mContext));
        Util.addVertical(mContext, rclComplain, R.color.white_10, 0.5f);
        reportAdapter = new ReportAdapter(mContext);
        rclComplain.setAdapter(reportAdapter);
        // Runs after the adapter is attached, because both the response handler and the item
        // listener use reportAdapter.
        getComplainType();
    }

    private void getComplainType() {
        // The value 20 sent as type here is the same value setConfig sends as complaint_type.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.COMPLAIN_TYPE)
                .addParam("type", 20)
                .post().build().enqueue(mContext, new StringListBaseCallBack());

        // The item listener is attached regardless of how the request ends, so it applies to
        // whatever rows refreshList later supplies.
        reportAdapter.setOnItemClickListener(new ListBeanOnItemClickListener());
    }

    @OnClick({R.id.rl_back, R.id.iv_add_photo, R.id.right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                //返回
                finish();
                break;
            case R.id.iv_add_photo:
                //点击添加图片
                DialogUtils.showDialogUpload(mContext);
                break;
            case R.id.right_title:
                //提交
                setConfig();
                break;
        }
    }

    private void setConfig() {
        String content = etContent.getText().toString();
        // The text is not trimmed, so only an empty string is rejected here; a body of spaces
        // passes.
        if (content.isEmpty()) {
            ToastUtils.show(mContext, getString(R.string.content_not_null));
            return;
        }

        // No check requires a reason or a photo, so reasonId and pathId are passed with whatever
        // they hold, which is null if nothing was chosen.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.COMPLAIN)
                .addParam("type", reasonId)
                .addParam("complaint_type", 20)
                .addParam("body", content)
                .addParam("thumb", pathId)
                .addParam("to_user_id", to_user_id)
                .post().build().enqueue(mContext, new StringBaseCallBack());
    }

    /**
     * Builds a bottom sheet with camera, album and cancel options. Camera starts EasyPhotos with
     * request code 1 and album with code 2, the two codes onActivityResult checks.
     */
    private void showDialogUpload() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_uploud, null);
        TextView tvMobileTake = view.findViewById(R.id.tv_mobile_take);
        TextView tvMobilePhoto = view.findViewById(R.id.tv_mobile_photo);
        TextView tvMobileCancel = view.findViewById(R.id.tv_mobile_cansel);
        final Dialog alertDialog = new Dialog(mContext, R.style.dialog01);
        alertDialog.setContentView(view);

        Window window = alertDialog.getWindow();
        window.setWindowAnimations(R.style.take_photo_anim); //anim
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // The sheet is as wide as the display and 195 dp tall, converted to pixels by DensityUtil.
        lp.width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        lp.height = DensityUtil.dip2px(mContext, 195);
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.setCancelable(true);

        alertDialog.show();

        tvMobileTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The authority must match a FileProvider declared by the app so the camera can
                // write its photo to a shareable URI.
                EasyPhotos.createCamera((Activity) mContext)
                        .setFileProviderAuthority("com.ixvera.partypark.fileprovider")
                        .start(1);
                // The sheet is dismissed right after the picker starts, so it is gone when the
                // result comes back.
                alertDialog.dismiss();
            }
        });
        tvMobilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasyPhotos.createAlbum((Activity) mContext, false, GlideEngine.getInstance())
                        .start(2);
                alertDialog.dismiss();
            }
        });
        tvMobileCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker can return without an Intent; returning here avoids reading extras
        // from null.
        if (data == null) {
            return;
        }
        // Both request codes handle the result the same way; the only difference is camera (1)
        // versus album (2).
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            mSelected.clear();
            mSelected.addAll(resultPhotos);
            // Upload starts right after each pick, and the preview changes only when the upload
            // succeeds.
            uploudImg();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            mSelected.clear();
            mSelected.addAll(resultPhotos);
            uploudImg();
        }
    }

    private void uploudImg() {
        // This loading dialog is dismissed in each of the three callback paths below.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOUDPIC);
        List<File> lisrfile = new ArrayList<>();
        List<String> listName = new ArrayList<>();
        // Each selected photo becomes a "file[]" part with its own file name. The two lists are
        // filled together, so their indexes must stay aligned.
        for (int i = 0; i < mSelected.size(); i++) {
            File file = new File(mSelected.get(i).path);
            lisrfile.add(file);
            listName.add(file.getName());
        }
        builder.addFiles("file[]", listName, lisrfile)
                .addParam("module", "user")
                .addParam("dir", "user_avatar");
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Only the first returned entry is used: its path goes into ivAddPhoto and its id
                // into pathId, so when several photos were sent, one is attached to the report.
                List<UploadImageBean> list = JSONUtils.jsonString2Beans(data, UploadImageBean.class);
                String url = list.get(0).getPath();
                pathId = list.get(0).getId();
                ImageUtils.getPic(url, ivAddPhoto, mContext, R.mipmap.ic_default_shape);
            }

            @Override
            public void onError(int code, String msg) {
                // A server error closes the loading dialog and shows the message.
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure dismisses the loading dialog and shows a generic service
                // error.
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
    }

    private class ListBeanOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<ReportBean.ListBean> {
        @Override
        public void onItemClick(View view, int position, ReportBean.ListBean data) {
            //单选
            reportAdapter.singleChoose(position);
            // Tapping another row overwrites the stored id, so only the last tapped reason is
            // submitted.
            reasonId = data.getId();
        }

        @Override
        public void onItemLongClick(View view, int position, ReportBean.ListBean data) {

        }
    }

    /**
     * Handles the reason-list response: it fills the instruction text and the adapter rows.
     */
    private class StringListBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            ReportBean reportBean = JSONUtils.jsonString2Bean(data, ReportBean.class);
            // A null bean leaves both the instruction text and the list as they were.
            if (reportBean == null) {
                return;
            }
            tv_instruct.setText(reportBean.getText());

            // When the reason list is empty, the instruction text set above stays but refreshList
            // is skipped, so the adapter keeps its previous rows.
            if (Util.isEmpty(reportBean.getList())) {
                return;
            }
            reportAdapter.refreshList(reportBean.getList());
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
        }
    }

    /**
     * Handles the submit response: success shows the server message and closes the report screen.
     */
    private class StringBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            ToastUtils.show(mContext, msg);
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
}
