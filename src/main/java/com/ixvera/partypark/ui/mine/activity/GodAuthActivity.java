/*
 * Runs a two-stage verification screen against the ATTESTATION endpoint. The first query uses
 * auth_type 1; only when it reports status 2 is a second query made with auth_type 2. onResume
 * starts the first query. Its callback styles the status banner and, on status 2, chains the
 * second query, whose callback restyles the banner and the btn_belle button. Button clicks branch
 * on the stored realPersonStatus. A face image returned through onActivityResult is uploaded, and
 * its server id is then posted to UPDATE_PERSON.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.PrivilegeAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.RightBean;
import com.ixvera.partypark.bean.UploadImageBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.DynamicsPop;
import com.ixvera.partypark.pop.FaceKnowPop;
import com.ixvera.partypark.utils.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神仙认证中心页面
 */
public class GodAuthActivity extends BaseActivity {


    @BindView(R.id.iv_car_tong)
    ImageView iv_car_tong;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.btn_immortal_nv)
    Button btnImmortalNv;

    @BindView(R.id.btn_belle)
    Button btnBelle;


    @BindView(R.id.rcl_privilege)
    RecyclerView rclPrivilege;
    /**
     * Holds the six fixed privilege entries built in initData. The adapter receives this list
     * through refreshList.
     */
    private ArrayList<RightBean> list = new ArrayList<>();
    @BindView(R.id.ll_status)
    LinearLayout ll_status;

    @BindView(R.id.iv_right)
    ImageView iv_right;

    /**
     * Last status from the auth_type 1 query. It stays 0 until the first response arrives, so an
     * early tap on btn_belle shows DynamicsPop and an early tap on btn_immortal_nv opens
     * ImmortalActivity.
     */
    private int realPersonStatus;
    /**
     * Last status from the auth_type 2 query, which is made only after realPersonStatus comes back
     * as 2.
     */
    private int godStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aut_god;
    }

    @Override
    protected String getActTitle() {
        return getString(R.string.authentication_center);
    }

    /**
     * Builds six RightBean entries, each with only a name set, in the order the grid shows them.
     */
    @Override
    protected void initData() {
        RightBean bean = new RightBean();
        bean.setName("免费发广播");
        list.add(bean);
        RightBean bean1 = new RightBean();
        bean1.setName("评论男士活动");
        list.add(bean1);

        RightBean bean2 = new RightBean();
        bean2.setName("报名男士广播");
        list.add(bean2);

        RightBean bean3 = new RightBean();
        bean3.setName("私聊男士");
        list.add(bean3);

        RightBean bean4 = new RightBean();
        bean4.setName("红包照片");
        list.add(bean4);

        RightBean bean5 = new RightBean();
        bean5.setName("收费相册");
        list.add(bean5);

        // Two columns with six entries give three rows.
        rclPrivilege.setLayoutManager(new GridLayoutManager(mContext, 2));
        PrivilegeAdapter adapter = new PrivilegeAdapter(mContext);

        Util.addGrid(mContext, rclPrivilege, R.color.transparent, 0, 16);
        rclPrivilege.setAdapter(adapter);
        adapter.refreshList(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume refreshes the statuses and banner whenever the screen comes
        // back into view, such as after GodAuthCenterActivity closes.
        getAttestation();
    }

    /**
     * 查询认证中心
     */
    private void getAttestation() {
        // Same endpoint as getGodAttestation. Only auth_type differs, 1 here, and each query has
        // its own callback.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ATTESTATION)
                .addParam("auth_type", 1)
                .get()
                .build()
                .enqueue(mContext, new StringRenZhengBaseCallBack());
    }

    /**
     * 神仙认证
     */
    private void getGodAttestation() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ATTESTATION)
                .addParam("auth_type", 2)
                .get()
                .build()
                .enqueue(mContext, new StringGodBaseCallBack());
    }

    /**
     * 神仙认证认证
     */
    private class StringGodBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String message) {
            try {
                // A response without an integer status throws JSONException. The exception is only
                // printed, so godStatus and the banner stay as they were.
                JSONObject object = new JSONObject(data);
                godStatus = object.getInt("status");

                // Base styling is applied first, and each status branch then overrides only what
                // differs. A status value other than 0, 1 or 2 keeps this base look.
                ll_status.setBackgroundResource(R.drawable.auth_status);
                ll_status.setVisibility(View.VISIBLE);
                iv_car_tong.setVisibility(View.VISIBLE);
                iv_right.setImageResource(R.mipmap.right_icon);
                if (godStatus == 0) {
                    // Html.fromHtml appends the in-review label, in smaller text, after the
                    // button's main label.
                    btnBelle.setText(Html.fromHtml(getString(R.string.god_auth_txt) + "<font><small>  " + getString(R.string.god_authing) + "</small></font>"));
                    tvStatus.setText(R.string.god_checking_txt);
                    ll_status.setBackgroundResource(R.drawable.god_checking_bg_shape);
                    iv_right.setImageResource(R.mipmap.tips_icon_white);
                    iv_car_tong.setVisibility(View.GONE);
                } else if (godStatus == 1) {
                    tvStatus.setText(R.string.god_check_succ_txt);
                    btnBelle.setVisibility(View.GONE);
                    // Only the status 1 branch writes to preferences. Statuses 0 and 2 leave the
                    // stored value as it was.
                    MyApplication.mPreferenceProvider.setGod(godStatus);
                } else if (godStatus == 2) {
                    tvStatus.setText(R.string.god_check_refuse_txt);
                    iv_car_tong.setVisibility(View.GONE);
                    iv_right.setImageResource(R.mipmap.tips_icon_white);
                    ll_status.setBackgroundResource(R.drawable.god_checking_bg_shape);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int code, String message) {
            // An error response hides the banner. A network failure leaves it as it is.
            ll_status.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    /**
     * 查询认证中心
     */
    private class StringRenZhengBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String message) {
            try {
                JSONObject object = new JSONObject(data);
                // This value drives both the banner styling here and the branches in
                // onViewClicked.
                realPersonStatus = object.getInt("status");

                ll_status.setBackgroundResource(R.drawable.auth_status);
                ll_status.setVisibility(View.VISIBLE);
                iv_car_tong.setVisibility(View.VISIBLE);
                iv_right.setImageResource(R.mipmap.right_icon);
                // Status 2 is stored in preferences and chains the auth_type 2 query, whose
                // callback later restyles the banner again. Status 3 shows the refused look. Every
                // other value hides the banner.
                if (realPersonStatus == 2) {
                    btnImmortalNv.setText(R.string.update_face_record);
                    tvStatus.setText(R.string.already_pass_real_person);
                    MyApplication.mPreferenceProvider.setRealPerson(realPersonStatus);

                    getGodAttestation();
                } else if (realPersonStatus == 3) {
                    tvStatus.setText(R.string.fail_real_person);
                    iv_right.setImageResource(R.mipmap.tips_icon_white);
                    iv_car_tong.setVisibility(View.GONE);
                    ll_status.setBackgroundResource(R.drawable.god_checking_bg_shape);
                } else {
                    ll_status.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int code, String message) {
            ll_status.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // This is the only callback in the activity that toasts on a network failure. The
            // others stay silent or only dismiss the loading dialog.
            ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
        }
    }

    @OnClick({R.id.btn_immortal_nv, R.id.btn_belle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_immortal_nv:
                // A verified user updates the face record: FaceKnowPop, then request 100 below.
                if (realPersonStatus == 2) {
                    new FaceKnowPop(mContext).showPopupWindow();
                    break;
                }
                // Any status other than 2 opens ImmortalActivity and closes this screen.
                MyApplication.openActivity(mContext, ImmortalActivity.class);
                finish();
                break;
            case R.id.btn_belle:
                // Continuing needs two things: realPersonStatus 2 from the latest query and a
                // nonzero real-person value in preferences. If the stored value is still 0, the
                // tap does nothing.
                if (realPersonStatus != 2) {
                    new DynamicsPop(mContext).showPopupWindow();
                    return;
                }

                if (MyApplication.mPreferenceProvider.getRealPerson() == 0) {
                    return;
                }
                MyApplication.openActivity(mContext, GodAuthCenterActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent is ignored before the codes are checked.
        if (data == null) {
            return;
        }

        // Only request code 100 together with result code 1000 starts an upload. The intent's path
        // extra must name the image file.
        if (requestCode == 100 && resultCode == 1000) {
            uploadFaceImg(data.getStringExtra("path"));
        }
    }

    private void uploadFaceImg(String path) {
        // The loading dialog shown here is dismissed in each of UploadFaceImgBaseCallBack's three
        // outcomes.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOUDPIC);

        List<File> files = new ArrayList<>();
        List<String> fileNames = new ArrayList<>();

        File file = new File(path);
        files.add(file);
        fileNames.add(file.getName());

        // Sends the single file under the array field name file[], with fixed module and dir
        // parameters.
        builder.addFiles("file[]", fileNames, files)
                .addParam("module", "user")
                .addParam("dir", "user_avatar");

        builder.post()
                .build()
                .enqueue(this, new UploadFaceImgBaseCallBack());
    }

    private class UploadFaceImgBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String message) {
            StyledDialogUtils.getInstance().dismissLoading();
            // Only the first bean's id is used, so get(0) needs the response list to hold at least
            // one entry.
            List<UploadImageBean> list = JSONUtils.jsonString2Beans(data, UploadImageBean.class);
            String id = list.get(0).getId();
            // Upload and record update are chained: submit runs only after a successful upload,
            // using the returned id as face_photo.
            submit(id);
        }

        @Override
        public void onError(int code, String message) {
            StyledDialogUtils.getInstance().dismissLoading();
            toast(message);

        }

        @Override
        public void onFailure(Call call, IOException e) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
    }

    private void submit(String faceId) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPDATE_PERSON)
                .addParam("face_photo", faceId)
                .post()
                .build()
                .enqueue(this, new FaceRecordBaseCallBack());
    }

    /**
     * Uses the raw BaseCallBack because the response data is never read. Success and error both
     * just toast the server message.
     */
    private class FaceRecordBaseCallBack extends BaseCallBack {

        @Override
        public void onSuccess(Object data, String message) {
            toast(message);
        }

        @Override
        public void onError(int code, String message) {
            toast(message);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }
}
