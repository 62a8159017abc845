/*
 * Shows the signed-in user's own profile page and routes its taps to other screens, popups, the
 * dialer or photo-picker flows. Each onResume fetches the profile and the real-person verification
 * status. The profile callback fills the header, VIP, album grid, privacy label and video widgets,
 * then requests the comment list; a verified status chains a second verification query. Picked
 * photos are uploaded as files, and the returned ids are posted either as the new avatar or as
 * album entries, after which the profile is fetched again. The callbacks share loginInfoBean,
 * album_list, commentListBeans, realPersonStatus and the id strings that means() sends back.
 */
package com.ixvera.partypark.ui.mine.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AlbumAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.LazyBaseFragments;
import com.ixvera.partypark.bean.CommentListBean;
import com.ixvera.partypark.bean.PersonageBean;
import com.ixvera.partypark.bean.ReferHealthBean;
import com.ixvera.partypark.bean.SystemSettingBean;
import com.ixvera.partypark.bean.UploadImageBean;
import com.ixvera.partypark.config.Constants;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.AlertDialog;
import com.ixvera.partypark.pop.ApplyPopup;
import com.ixvera.partypark.pop.EvaluatePopup;
import com.ixvera.partypark.pop.PhotoPrivacyPopup;
import com.ixvera.partypark.pop.SharePopup;
import com.ixvera.partypark.ui.mine.activity.AlbumActivity;
import com.ixvera.partypark.ui.mine.activity.AuthenticationActivity;
import com.ixvera.partypark.ui.mine.activity.BlackListActivity;
import com.ixvera.partypark.ui.mine.activity.ComplainActivity;
import com.ixvera.partypark.ui.mine.activity.EventActivity;
import com.ixvera.partypark.ui.mine.activity.GodAuthActivity;
import com.ixvera.partypark.ui.mine.activity.HistoryActivity;
import com.ixvera.partypark.ui.mine.activity.PersonEditorActivity;
import com.ixvera.partypark.ui.mine.activity.SettingActivity;
import com.ixvera.partypark.ui.mine.activity.UpdateAuthenticationActivity;
import com.ixvera.partypark.ui.mine.activity.VipActivity;
import com.ixvera.partypark.ui.mine.activity.WalletActivity;
import com.ixvera.partypark.ui.mine.bean.UserInfoBean;
import com.ixvera.partypark.ui.msg.EmChatActivity;
import com.ixvera.partypark.utils.MyPhotoActivity;
import com.ixvera.partypark.utils.RequestUtils;
import com.ixvera.partypark.utils.Util;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.ui.PreferenceProvider;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.luck.picture.lib.PictureVideoPlayActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class MineFragment extends LazyBaseFragments implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = "MineFragment";
    /**
     * Request code passed with PERMISSIONS_STORAGE when initView asks for storage access on the
     * activity.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Request code for the dial permission; onPermissionsGranted matches it to open the dialer
     * after the user grants.
     */
    private static final int CALL_PHONE = 3;
    /**
     * Request code for the picker's storage and camera permissions. onPermissionsGranted acts only
     * on CALL_PHONE, so after this grant the picker opens on the user's next tap.
     */
    private static final int PRC_PHOTO_PICKER = 1;
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.llyt_top)
    LinearLayout llytTop;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_occupation)
    TextView tvOccupation;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.personage_date)
    TextView personageDate;
    @BindView(R.id.browse)
    TextView browse;
    @BindView(R.id.rv_album)
    RecyclerView rv_album;
    /*信息认证*/
    @BindView(R.id.rl_authentication)
    RelativeLayout rlAuthentication;
    @BindView(R.id.tv_authentication)
    TextView tvAuthentication;

    /*信息活动*/
    @BindView(R.id.rl_event)
    RelativeLayout rlEvent;
    @BindView(R.id.tv_event)
    TextView tvEvent;


    //照片权限
    @BindView(R.id.rcl_privacy)
    RelativeLayout rclPrivacy;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.rcl_photo)
    RelativeLayout rclPhoto;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;
    @BindView(R.id.rcl_black_list)
    RelativeLayout rclBlackList;
    @BindView(R.id.rcl_back)
    RelativeLayout rcl_back;
    @BindView(R.id.tv_burn_num)
    TextView tv_burn_num;

    /*邀请码*/
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;

    /*投诉建议*/
    @BindView(R.id.rl_complain)
    RelativeLayout rlComplain;

    /*客服*/
    @BindView(R.id.rl_server)
    RelativeLayout rlServer;

    /*设置*/
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.tv_setting)
    TextView tvSetting;

    /*分享*/
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;

    /*多媒体*/
    @BindView(R.id.rl_video)
    RelativeLayout rlvideo;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_pause)
    ImageView iv_pause;

    @BindView(R.id.recl)
    RelativeLayout recl;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    //会员开关
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;

    //钱包
    @BindView(R.id.wallet)
    TextView wallet;
    @BindView(R.id.llyt_amend)
    LinearLayout llyt_amend;

    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.line_vip_up)
    View mViewLine;

    @BindView(R.id.uploading)
    TextView uploading;

    /**
     * Created once in initAdapter and refreshed by setAlbumList whenever a profile response
     * arrives.
     */
    private AlbumAdapter albumAdapter;
    private String user_money;
    //照片墙列表
    private ArrayList<PersonageBean.AlbumListBean> album_list;
    /**
     * Latest parsed profile; the video tap reads its god info, which is present only once a
     * response has arrived.
     */
    private PersonageBean loginInfoBean;
    /**
     * Text for drawTips, loaded from resources in initView.
     */
    private String paintText = "";

    //照片权限 10  公开   20  加密   30  认证后查看
    private int album_privacy;
    private EasePreferencesUtils preferencesUtils;
    /**
     * Stores the chat avatar URL and user name from profile and avatar-update responses, plus the
     * other party's details when the service chat opens.
     */
    private EasePreferencesUtils priPreferencesUtils;
    /**
     * Comma-joined ids of the last album upload; uploadImgPhoto rebuilds it from scratch each
     * time.
     */
    private String album_ids = "";
    private UserInfoBean mBean;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Created lazily on the first drawTips call and reused afterwards, together with the cached
     * textHeight and textWidth.
     */
    private TextPaint mTextPaint;
    int textHeight, textWidth;
    /**
     * Built once on the first drawTips call, so its width is fixed by the offsets of that first
     * call.
     */
    StaticLayout tipsLayout;
    /**
     * Comma-joined ids and values captured from the last profile response so means() can send them
     * back unchanged with a new avatar; they stay empty or null until the first response.
     */
    private String hobby = "";
    private String expectation = "";
    private String birthday = "";
    private String constellation;
    private String cityId;
    private String workId;
    /**
     * Status from the auth_type 1 query; stays 0 until that response arrives and picks which
     * verification screen rl_authentication opens.
     */
    private int realPersonStatus;
    /**
     * Null until CommentListBaseCallBack fills it; the evaluate tap ignores taps while it is null
     * or empty.
     */
    private List<CommentListBean> commentListBeans;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Registration here is paired with unregister in onDestroy, so both bus subscribers stay
        // live for the whole fragment lifetime, even while it is in the background.
        EventBus.getDefault().register(this);
        mRootView = inflater.inflate(R.layout.frag_mine, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Must exist before any network callback runs, because the profile and service-chat
        // callbacks write through it.
        priPreferencesUtils = new EasePreferencesUtils(mContext);
        paintText = getString(R.string.long_press_order_del);
        StatusBarUtils.setStatusBarColor(mContext, R.color.theme);
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, false);
        // Storage access is requested up front on the host activity, so the result goes to the
        // activity rather than to this fragment's EasyPermissions callbacks.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(mContext, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void initData() {
        preferencesUtils = new EasePreferencesUtils(mContext);
        initAdapter();
    }

    private void initAdapter() {
        // A four-column grid with vertical scrolling turned off; setLayout gives it a fixed height
        // of one or two rows instead.
        rv_album.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_album.setAdapter(albumAdapter = new AlbumAdapter(getActivity(), false));
        albumAdapter.setOnClickListener(new AlbumAdapter.OnClickListener() {
            @Override
            public void onClick(int position, PersonageBean.AlbumListBean bean) { //查看更多照片
                // With more than eight photos, the eighth cell (index 7) opens the full album. For
                // example, with 12 photos, tapping index 7 sends all 12 to AlbumActivity. With
                // exactly 8 photos, the same tap enlarges that photo instead.
                if (position == 7 && album_list.size() > 8) {
                    Intent intent = new Intent(getActivity(), AlbumActivity.class);
                    intent.putExtra("list", album_list);
                    startActivity(intent);
                } else {
                    //扩大图片
                    Bundle bundle = new Bundle();
                    // The viewer gets the tapped index and the whole list, so it can page from the
                    // tapped photo.
                    bundle.putInt(Constants.EXTRA_ENLARGE_INDEX, position);
                    bundle.putSerializable(Constants.EXTRA_ENLARGE_PHOTO, album_list);
                    MyApplication.openActivity(mContext, MyPhotoActivity.class, bundle);
                }
            }

            // Long press is accepted but does nothing here.
            @Override
            public void onLongClick(AlbumAdapter.MyHolder holder) {

            }
        });
    }

    /**
     * Real-person query (auth_type 1); its callback sets realPersonStatus and on status 2 chains
     * the auth_type 2 query.
     */
    private void getAttestation() {
        //实名认证
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ATTESTATION)
                .addParam("auth_type", 1)
                .get()
                .build()
                .enqueue(mContext, new StringRenZhengBaseCallBack());
    }

    @OnClick({R.id.rcl_back, R.id.browse, R.id.rl_share, R.id.rl_server, R.id.tv_evaluate, R.id.uploading, R.id.rl_authentication, R.id.rl_event,  R.id.rl_code, R.id.rcl_black_list, R.id.rcl_privacy, R.id.rl_video
            , R.id.rl_complain, R.id.rl_setting, R.id.iv_video, R.id.rl_vip, R.id.llyt_amend, R.id.wallet, R.id.iv_header, R.id.personage_date,R.id.rl_telephone_server})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Code 1001 selects the avatar flow: a single photo, later sent through uploudImg and
            // means().
            case R.id.iv_header:
                //更换头像
                showUploadDialog(1001);
                break;
            case R.id.tv_evaluate:
                // The comment list arrives asynchronously after the profile, so a tap before it
                // arrives, or with no comments, does nothing.
                if (Util.isEmpty(commentListBeans)) return;
                new EvaluatePopup(mContext, 0, commentListBeans, "").
                        showPopupWindow();
                break;
            case R.id.browse:
                MyApplication.openActivity(mContext, HistoryActivity.class);
                break;
            case R.id.uploading:
                showUploadDialog(1002);
                break;
            case R.id.llyt_amend:
                MyApplication.openActivity(mContext, GodAuthActivity.class);
                break;
            case R.id.iv_video:
                //点击播放视频
                Bundle bundle = new Bundle();
                // Concatenating with an empty string turns a null video path into the text "null"
                // instead of passing null.
                bundle.putString("videoPath", loginInfoBean.getGod_info().getGod_video() + "");
                MyApplication.openActivity(mContext, PictureVideoPlayActivity.class, bundle);
                break;

            case R.id.wallet:
                startActivity(new Intent(mContext, WalletActivity.class));
                break;
            case R.id.personage_date:
                MyApplication.openActivity(mContext, PersonEditorActivity.class);
                break;
            //会员
            case R.id.rl_vip:
                MyApplication.openActivity(mContext, VipActivity.class);
                break;
            //投诉建议
            case R.id.rl_complain:
                MyApplication.openActivity(mContext, ComplainActivity.class);
                break;
            // The chat does not open directly: system settings are fetched first, and
            // SysSettingBaseCallBack builds the customer-service chat from the returned id.
            case R.id.rl_server:
                RequestUtils.getSystemSetting(mContext, new SysSettingBaseCallBack());
                break;
            case R.id.rl_setting:
                //设置
                MyApplication.openActivity(mContext, SettingActivity.class);
                break;
            case R.id.rl_share:
                new SharePopup(mContext).showPopupWindow();
                break;
            case R.id.rl_authentication:
                // Status 2 means the real-person check passed. Sex "1", as stored by the profile
                // callback, opens the update or initial verification screen. Any other value opens
                // GodAuthActivity in both branches.
                if (realPersonStatus == 2) {
                    if (MyApplication.mPreferenceProvider.getSex().equals("1")) {
                        MyApplication.openActivity(mContext, UpdateAuthenticationActivity.class);
                    } else {
                        MyApplication.openActivity(mContext, GodAuthActivity.class);
                    }
                } else {
                    if (MyApplication.mPreferenceProvider.getSex().equals("1")) {
                        MyApplication.openActivity(mContext, AuthenticationActivity.class);
                    } else {
                        MyApplication.openActivity(mContext, GodAuthActivity.class);
                    }
                }
                break;
            case R.id.rl_telephone_server:
                String[] perms = {Manifest.permission.CALL_PHONE};
                // If permission is already held, the dialer opens at once; otherwise
                // EasyPermissions asks, and onPermissionsGranted dials once the user grants.
                if (EasyPermissions.hasPermissions(mContext, perms)) {
                    callTelephoneServer("12300000000");
                } else {
                    // Do not have permissions, request them now
                    EasyPermissions.requestPermissions(this, getString(R.string.str_phone_need_permission),
                            CALL_PHONE, perms);
                }
                break;
            case R.id.rl_event:
                MyApplication.openActivity(mContext, EventActivity.class);
                break;
            case R.id.rl_code://申请邀请码
                // The request is sent only when the user confirms; cancel just closes the dialog.
                new AlertDialog(getActivity()).builder().setGone()
                        .setTitle(getString(R.string.tips))
                        .setMsg(getString(R.string.apply_invite_code_is_free))
                        .setNegativeButton(getString(R.string.cancel_txt), null)
                        .setPositiveButton(getString(R.string.confirm_apply), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                applyCode();
                            }
                        }).show();
                break;
            case R.id.rcl_privacy://点击查看照片   选择查看方式
                new PhotoPrivacyPopup(mContext).showPopupWindow();
                break;
            case R.id.rcl_back:
                // On success the profile is fetched again, so the burn counter and its row update.
                oneKeyBack();
                break;
            case R.id.rcl_black_list://黑名单
                MyApplication.openActivity(mContext, BlackListActivity.class);
                break;
        }
    }

    private void callTelephoneServer(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * On success InviteCodeBaseCallBack shows a toast and then ApplyPopup.
     */
    private void applyCode() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.APPLY_INVITE_CODE)
                .get().build().enqueue(mContext, new InviteCodeBaseCallBack());
    }


    //一键阅后即焚
    private void oneKeyBack() {
        // Posts type 20 and refreshes the profile on success; network failure is silent.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ONE_KEY_BACK_READ)
                .addParam("type", 20)
                .post()
                .build()
                .enqueue(mContext, new OneKeyBaseCallBack());
    }


    /**
     * The type doubles as the activity request code that onActivityResult matches. 1001 allows one
     * photo (avatar) and 1002 up to nine (album); any other type does nothing.
     */
    private void showUploadDialog(int type) {

        if (type == 1002) {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            if (EasyPermissions.hasPermissions(mContext, perms)) {
                // Camera shots from the picker are written to this folder under the external
                // storage root.
                File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(mContext)
                        .cameraFileDir(takePhotoDir).maxChooseCount(9).pauseOnScroll(false)
                        .build(), 1002);
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.pic_premission), PRC_PHOTO_PICKER, perms);
            }
        } else if (type == 1001) {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            if (EasyPermissions.hasPermissions(mContext, perms)) {
                File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(mContext)
                        .cameraFileDir(takePhotoDir).maxChooseCount(1).pauseOnScroll(false)
                        .build(), 1001);
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.pic_premission), PRC_PHOTO_PICKER, perms);
            }
        }

    }


    /**
     * Profile fetch, run on every resume, after an album upload or a one-key burn, and when a type
     * 927 bus message arrives.
     */
    public void getData() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MEANS).get().build()
                .enqueue(mContext, new StringBaseCallBack());
    }

    private void setAlbumList() {
        // A null or empty album hides the grid and shows the placeholder text instead.
        if (Util.isEmpty(album_list)) {
            rv_album.setVisibility(View.GONE);
            tvPhoto.setVisibility(View.VISIBLE);
        } else {
            setLayout(album_list);
            rv_album.setVisibility(View.VISIBLE);
            tvPhoto.setVisibility(View.GONE);
            albumAdapter.refreshList(album_list);
        }
    }

    /**
     * Requires the grid's layout params to be RelativeLayout params, since they are cast. More
     * than four photos gives two 85dp rows: 5 photos give 170dp, 4 photos give 85dp.
     */
    private void setLayout(ArrayList<PersonageBean.AlbumListBean> album_list) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rv_album.getLayoutParams();
        if (album_list.size() > 4) {
            params.height = ScreenUtils.dip2px(mContext, 170);
        } else {
            params.height = ScreenUtils.dip2px(mContext, 85);
        }
        rv_album.setLayoutParams(params);
    }

    /**
     * Fetches comments for the given user id; the result replaces commentListBeans.
     */
    private void getCommentList(int id) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.COMMENT_LIST)
                .get().addParam("class_id", id)
                .build().enqueue(mContext, new CommentListBaseCallBack());
    }


    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    /**
     * Fetching here rather than once means edits made in launched screens show up when the user
     * returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
        getAttestation();
    }

    /**
     * Reached only after the real-person query returns status 2; its callback can overwrite the
     * label that query just set.
     */
    private void getGodAttestation() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ATTESTATION)
                .addParam("auth_type", 2)
                .get()
                .build()
                .enqueue(mContext, new StringGodBaseCallBack());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning before the request code is checked covers a cancelled picker that sends no
        // data.
        if (data == null) {
            return;
        }

        // The avatar branch uploads whenever data is present; only the album branch also requires
        // RESULT_OK.
        if (requestCode == 1001) { //头像
            ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            uploudImg(selectedPhotos);
        } else if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) { //照片墙
                upLoadImg(BGAPhotoPickerActivity.getSelectedPhotos(data));
            }
        }
    }

    private void uploudImg(ArrayList<String> album_img) {
        // The loading dialog is dismissed in all three callback outcomes.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOUDPIC);
        List<File> fileList = new ArrayList<>();
        List<String> filekey = new ArrayList<>();
        for (int i = 0; i < album_img.size(); i++) {
            File file = new File(album_img.get(i));
            fileList.add(file);
            filekey.add(file.getName());
        }
        // Each file is keyed by its own name under "file[]"; the avatar and album flows send the
        // same module and dir values.
        builder.addFiles("file[]", filekey, fileList).addParam("module", "user").addParam("dir", "user_avatar");

        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                List<UploadImageBean> uploadImageBeans = JSONUtils.jsonString2Beans(data, UploadImageBean.class);
                // Only the first returned record is used: its path is shown at once and its id is
                // saved as the new avatar through means().
                Glide.with(MineFragment.this.mContext).load(uploadImageBeans.get(0).getPath()).into(ivHeader);
                means(uploadImageBeans.get(0).getId());
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Same upload as uploudImg but with no loading dialog; ImgUploadBaseCallBack posts the
     * returned ids to the album.
     */
    private void upLoadImg(ArrayList<String> selectedPhotos) {
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOUDPIC);
        List<File> fileList = new ArrayList<>();
        List<String> filekey = new ArrayList<>();
        for (int i = 0; i < selectedPhotos.size(); i++) {
            File file = new File(selectedPhotos.get(i));
            fileList.add(file);
            filekey.add(file.getName());
        }
        builder.addFiles("file[]", filekey, fileList).addParam("module", "user").addParam("dir", "user_avatar");

        builder.post().build().enqueue(mContext, new ImgUploadBaseCallBack(selectedPhotos));
    }

    /**
     * Ids joined with commas and no trailing comma: records 5, 8 and 9 give "5,8,9", one record
     * gives "5", and an empty list gives "". The reset keeps ids from an earlier upload out of
     * this request.
     */
    private void uploadImgPhoto(List<UploadImageBean> list) {
        album_ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (i != list.size() - 1) {
                album_ids += list.get(i).getId() + ",";
            } else {
                album_ids += list.get(i).getId();
            }
        }
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.ALBUM);
        builder.addParam("album_ids", album_ids);
        builder.post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
                // Refetching the profile is what shows the new photos in the grid.
                getData();
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Draws the tip text so its box ends just above and left of (offsetX, offsetY). With offsetX
     * 500 and a text width of 120, left is 380. The canvas is translated without save or restore,
     * so callers must save and restore it themselves.
     */
    private void drawTips(Canvas canvas, int offsetX, int offsetY) {
        if (mTextPaint == null) {
            mTextPaint = new TextPaint();
            mTextPaint.setColor(Color.parseColor("#cccccc"));
            mTextPaint.setTextSize(DensityUtil.dip2px(mContext, 12));
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Height spans the font's top to bottom, plus one pixel so truncation toward zero does
            // not clip the text.
            textHeight = (int) (fm.bottom - fm.top) + 1;
            textWidth = (int) mTextPaint.measureText(paintText) + 1;
        }
        int left = offsetX - textWidth;
        int top = offsetY - textHeight;
        if (tipsLayout == null) {
            tipsLayout = new StaticLayout(paintText, mTextPaint, left, Layout.Alignment.ALIGN_NORMAL, 1.5f, 0.0f, false);
        }
        canvas.translate(left, top);
        tipsLayout.draw(canvas);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(String message) {
        // Matches the incoming string against localized resource strings. Public maps to text_0,
        // auth-required to text_2 and unlock to text_1, the same mapping the profile callback uses
        // for codes 10, 30 and 20. Unmatched strings are ignored.
        if (message.equals(getString(R.string.public_txt))) {
            tvPrivacy.setText(mContext.getString(R.string.photo_privacy_popup_text_0));
        } else if (message.equals(getString(R.string.check_before_need_auth))) {
            tvPrivacy.setText(mContext.getString(R.string.photo_privacy_popup_text_2));
        } else if (message.equals(getString(R.string.album_unlock_check))) {
            tvPrivacy.setText(mContext.getString(R.string.photo_privacy_popup_text_1));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than in view teardown, so events can still reach the
        // handlers after the view is gone until the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(EventMessage<Integer> message) {
        if (message != null) {
            // Only type 927 triggers a profile refetch; every other type, including the 278 this
            // class posts, is ignored.
            if (message.getType() == 927) {
                getData();
            }
        }
    }

    private class ImgUploadBaseCallBack extends BaseCallBack<String> {
        /**
         * Keeps the picked paths, but onSuccess works only from the server's returned records.
         */
        private final ArrayList<String> selectedPhotos;

        public ImgUploadBaseCallBack(ArrayList<String> selectedPhotos) {
            this.selectedPhotos = selectedPhotos;
        }

        @Override
        public void onSuccess(String data, String msg) {
            // The returned upload records go to uploadImgPhoto, which registers their ids as album
            // photos.
            List<UploadImageBean> list = JSONUtils.jsonString2Beans(data, UploadImageBean.class);
            uploadImgPhoto(list);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }
    }

    /**
     * 刷新界面
     */
    private class StringBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            // Parses the whole response into a PersonageBean and then updates each widget; later
            // steps re-read the raw JSON for the "class" array.
            Gson gson = new Gson();
            loginInfoBean = gson.fromJson(data, PersonageBean.class);
            iv_vip.setVisibility(loginInfoBean.getIs_vip() == 1 ? View.VISIBLE : View.GONE);
            // Shows the number of users who burned this user's photos; the row with the one-key
            // burn action appears only when that count is above zero.
            tv_burn_num.setText(mContext.getString(R.string.already_have) + loginInfoBean.getAlbum_count_user() + mContext.getString(R.string.people_burn_your_photo));
            if (loginInfoBean.getAlbum_count_user() > 0) {
                rcl_back.setVisibility(View.VISIBLE);
            } else {
                rcl_back.setVisibility(View.GONE);
            }
            // Saves the VIP expiry time from the response into application preferences.
            MyApplication.mPreferenceProvider.setVip_login_time(loginInfoBean.getVip_last_time());
            if (loginInfoBean.getIs_vip() == 1) {
                iv_vip.setVisibility(View.VISIBLE);
                tvVip.setText(R.string.already_be_member);
            } else {
                tvVip.setText(R.string.frag_mine_text_11);
                iv_vip.setVisibility(View.GONE);
            }
            // Sex is saved as a string because the verification tap compares it with "1".
            MyApplication.mPreferenceProvider.setSex(loginInfoBean.getSex() + "");
            MyApplication.mPreferenceProvider.setSexualOrientation(loginInfoBean.getSex_orientation() + "");
            ImageUtils.getPic(loginInfoBean.getHead_img(), ivHeader, mContext, R.mipmap.iv_head);
            tvNick.setText("" + loginInfoBean.getUser_nickname());
            // The chat avatar and name are refreshed from each profile response.
            priPreferencesUtils.setChatHeadUrl(loginInfoBean.getHead_img());
            priPreferencesUtils.setUserName(loginInfoBean.getUser_nickname());
            tvAddress.setText("" + loginInfoBean.getCity());
            tvOccupation.setText("" + loginInfoBean.getWork());
            tvAge.setText(loginInfoBean.getAge() + getString(R.string.age_) + loginInfoBean.getConstellation());
            user_money = loginInfoBean.getUser_money();
            // Casts the list to ArrayList so it can go into intents and bundles as a Serializable.
            album_list=(ArrayList<PersonageBean.AlbumListBean>) loginInfoBean.getAlbum_list();
            album_privacy = loginInfoBean.getAlbum_privacy();
            // Codes other than 10, 20 and 30 leave the label as it was.
            if (album_privacy == 10) {
                tvPrivacy.setText(mContext.getString(R.string.photo_privacy_popup_text_0));
            } else if (album_privacy == 20) {
                tvPrivacy.setText(mContext.getString(R.string.photo_privacy_popup_text_1));
            } else if (album_privacy == 30) {
                tvPrivacy.setText(mContext.getString(R.string.photo_privacy_popup_text_2));
            }
            constellation = loginInfoBean.getConstellation();
            birthday = loginInfoBean.getBirthday();
            workId = loginInfoBean.getWork_id() + "";

            // Hobby ids joined with commas and no trailing comma: ids 2 and 7 give "2,7", and no
            // hobbies leaves "".
            hobby = "";
            if (loginInfoBean.getHobby().size() > 0) {
                for (int i = 0; i < loginInfoBean.getHobby().size(); i++) {
                    if (i != loginInfoBean.getHobby().size() - 1) {
                        hobby += loginInfoBean.getHobby().get(i).getId() + ",";
                    } else {
                        hobby += loginInfoBean.getHobby().get(i).getId();
                    }
                }
            }

            cityId = String.valueOf(loginInfoBean.getCity_id());

            // The loop runs over the raw "class" array but takes each id from getClassX at the
            // same index. Ids 3 and 4 give "3,4". A JSONException stops the loop and keeps
            // whatever was joined so far.
            expectation = "";
            if (loginInfoBean.getClassX() != null && loginInfoBean.getClassX().size() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray opt_class = jsonObject.getJSONArray("class");
                    if (opt_class != null && opt_class.length() > 0) {
                        ArrayList<PersonageBean.ClassBean> infoBeanList = new ArrayList<PersonageBean.ClassBean>();
                        for (int i = 0; i < opt_class.length(); i++) {
                            JSONObject res = new JSONObject(opt_class.get(i).toString());
                            LogUtils.e("zhefu_test_*****", "name = " + res.optString("name", "") + " id = " + res.optInt("id", 0));
                            if (i != loginInfoBean.getClassX().size() - 1) {
                                expectation += loginInfoBean.getClassX().get(i).getId() + ",";
                            } else {
                                expectation += loginInfoBean.getClassX().get(i).getId();
                            }
                        }
                        loginInfoBean.setClassX(infoBeanList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            setAlbumList();
            // The comment list is requested only after a profile arrives, because it needs the
            // user id.
            getCommentList(loginInfoBean.getId());
            PersonageBean.GodInfoBean godInfo = loginInfoBean.getGod_info();
            // Sex 2 hides the VIP row and its divider; nothing here shows them again.
            if (loginInfoBean.getSex() == 2) {
                mViewLine.setVisibility(View.GONE);
                rlVip.setVisibility(View.GONE);
            }
            // A null god info hides the whole video group; otherwise the group is shown and the
            // cover image is loaded.
            if (godInfo == null) {
                rlvideo.setVisibility(View.GONE);
                recl.setVisibility(View.GONE);
                ivVideo.setVisibility(View.GONE);
                iv_pause.setVisibility(View.GONE);
            } else {
                rlvideo.setVisibility(View.VISIBLE);
                recl.setVisibility(View.VISIBLE);
                ivVideo.setVisibility(View.VISIBLE);
                iv_pause.setVisibility(View.VISIBLE);
                ImageUtils.getPic(godInfo.getGod_video_img(), ivVideo, mContext, R.mipmap.banner_default);
            }
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

            // Network failure gets a generic service-error toast; onError shows the server's
            // message instead.
            ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
        }
    }

    private class OneKeyBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            // Refetching after success updates the burn counter and hides the row once the count
            // is zero.
            getData();
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    /*申请邀请码*/
    private class InviteCodeBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            // The popup appears only on success; network failure gives no feedback.
            toast(msg);
            new ApplyPopup(mContext).showPopupWindow();
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private class StringGodBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            try {
                JSONObject object = new JSONObject(data);
                // Status 1 sets the god label and saves it; status 2 shows the failure text. Any
                // other status keeps the real-person label set just before this query.
                int status = object.getInt("status");
                if (status == 1) {
                    tvAuthentication.setText(R.string.god_txt);
                    MyApplication.mPreferenceProvider.setGod(status);
                } else if (status == 2) {
                    tvAuthentication.setText(R.string.auth_fail);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int code, String msg) {
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private class StringRenZhengBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            try {
                JSONObject object = new JSONObject(data);
                // Stored before branching so the click handler reads the latest status. Only 2 and
                // 3 change the label; 2 also saves the value and starts the god query.
                realPersonStatus = object.getInt("status");
                if (realPersonStatus == 2) {
                    tvAuthentication.setText(mContext.getString(R.string.real_person));
                    MyApplication.mPreferenceProvider.setRealPerson(realPersonStatus);
                    getGodAttestation();
                } else if (realPersonStatus == 3) {
                    tvAuthentication.setText(getString(R.string.auth_fail));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
        }

        @Override
        public void onError(int code, String msg) {
        }
    }


    /**
     * 上传个人信息  头像和头像信息
     */
    private void means(String headImg) {
        // The nickname comes from the on-screen TextView. The other fields are the values captured
        // from the last profile response, so they travel back unchanged with the new avatar id.
        String trim = tvNick.getText().toString().trim();
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MEANS_AMEND)
                .addParam("head_img", headImg)
                .addParam("user_nickname", trim)
                .addParam("birthday", birthday)
                .addParam("city_id", cityId)
                .addParam("hobby", hobby)
                .addParam("class", expectation)
                .addParam("work_id", workId + "")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {

                        // A local bean is parsed here, so the fragment's loginInfoBean is not
                        // updated; only the chat avatar and name are refreshed.
                        PersonageBean loginInfoBean = new Gson().fromJson(data, PersonageBean.class);
                        priPreferencesUtils.setChatHeadUrl(loginInfoBean.getHead_img());
                        priPreferencesUtils.setUserName(loginInfoBean.getUser_nickname());
                        toast(msg);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

        // Only the phone request code leads to an action; a photo-picker grant waits for the next
        // tap.
        if (requestCode == CALL_PHONE) {
            callTelephoneServer("12300000000");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // The same denial toast is shown for every request code.
        ToastUtils.show(getActivity(), "没有权限将暂时不可使用此功能");
    }

    /**
     * 评论列表
     */
    private class CommentListBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            // Replaces the list whole; the evaluate popup reads it on the next tap.
            commentListBeans = JSONUtils.jsonString2Beans(data, CommentListBean.class);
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
     * 此处是 ： 在线客服 的回调
     */
    private class SysSettingBaseCallBack extends BaseCallBack<String> {


        @Override
        public void onSuccess(String data, String msg) {
            // Builds the chat target from the returned service id: id 15 gives the chat id
            // "park_15" and the id string "15". The avatar is empty, and both names use the
            // service label.
            SystemSettingBean systemSettingBean = JSONUtils.jsonString2Bean(data, SystemSettingBean.class);
            int customer_service_id = systemSettingBean.getCustomer_service_id();
            ReferHealthBean startChatData = new ReferHealthBean();
            startChatData.setAvatar("");
            //此处 的 类似 park_7( 后台+ID )
            startChatData.setEchat_id("park_" + customer_service_id);
            startChatData.setId(customer_service_id + "");
            startChatData.setRealname(getString(R.string.party_park_service_txt));
            startChatData.setNickname(getString(R.string.party_park_service_txt));
            PreferenceProvider preferenceProvider = new PreferenceProvider(mContext);
            // Chat type 1 is saved in a new PreferenceProvider before the chat activity starts.
            preferenceProvider.setChatType(1);


            Intent intent = new Intent(mContext, EmChatActivity.class);
            intent.putExtra("data_key", startChatData);
            intent.putExtra("type", 3);
            intent.putExtra("customer_service", "客服");
            priPreferencesUtils.setChatOppositeHeadUrl(startChatData.getAvatar());
            priPreferencesUtils.setChatOppositeName(startChatData.getNickname());

            startActivity(intent);
            //read 消息未读状态
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(startChatData.getEchat_id());
            if (conversation != null) {
                conversation.markAllMessagesAsRead();
            }
            // Posts an EventMessage of type 278 once the messages are marked read; this fragment's
            // own subscriber ignores it.
            EventBusUtils.post(new EventMessage(278));
        }

        /**
         * Errors and failures leave the tap without any feedback.
         */
        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }
}
