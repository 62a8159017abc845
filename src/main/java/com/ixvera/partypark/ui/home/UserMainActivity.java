/*
 * Shows another user's profile page and the actions a viewer can take on it. The profile id and an
 * optional lat/lon come from the launching intent; initData starts two requests whose results land
 * in is_mike and the system-settings field bean, and every onResume starts location listening and
 * calls getData, whose response is parsed into userMainBean and drawn by setData. setData also
 * decides whether the album and video are shown or locked, from the album privacy value and the
 * unlock and review flags. The click handlers send unlock, like, blacklist, browse-request and
 * comment requests or open other screens. Most success callbacks call getData again so the page is
 * redrawn from fresh server data. Because userMainBean, bean and is_mike are filled by
 * asynchronous callbacks, handlers return early or fall back while they are still null or 0.
 */
package com.ixvera.partypark.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.PicAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.CommentListBean;
import com.ixvera.partypark.bean.SomeoneSetBean;
import com.ixvera.partypark.bean.SystemSettingBean;
import com.ixvera.partypark.bean.UserMainBean;
import com.ixvera.partypark.config.Constants;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.ChatVideoPop;
import com.ixvera.partypark.pop.EvaluatePopup;
import com.ixvera.partypark.pop.UserMainMorePop;
import com.ixvera.partypark.ui.dynamics.RemarkActivity;
import com.ixvera.partypark.ui.dynamics.ReportActivity;
import com.ixvera.partypark.utils.CoustomPhotoActivity;
import com.ixvera.partypark.utils.EnlargePhotoActivity;
import com.ixvera.partypark.utils.IToast;
import com.ixvera.partypark.utils.LinearItemDecoration;
import com.ixvera.partypark.utils.LocationUtils;
import com.ixvera.partypark.utils.RequestUtils;
import com.ixvera.partypark.utils.Util;
import com.ixvera.video.activity.VoiceCallActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Profile screen for the user whose id arrives in the "id" extra; the layout, title and init hooks
 * are supplied to BaseActivity through the overrides near the end.
 */
public class UserMainActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;//头像
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_pause)
    ImageView iv_pause;
    @BindView(R.id.tv_add_love)
    TextView tv_add_love;//加喜欢
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;//星座
    @BindView(R.id.ll_real_person)
    LinearLayout ll_real_person;//真人
    @BindView(R.id.ll_god)
    LinearLayout ll_god;//大咖
    @BindView(R.id.iv_rainbow)
    ImageView iv_rainbow;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_common_city)
    TextView tv_common_city;
    @BindView(R.id.tv_personal_intro)
    TextView tv_personal_intro;
    @BindView(R.id.tv_fav)
    TextView tv_fav;
    @BindView(R.id.tv_expect_object)
    TextView tv_expect_object;
    @BindView(R.id.tv_dynamics)
    TextView tv_dynamics;//动态
    @BindView(R.id.rl_video)
    RelativeLayout rlvideo;
    @BindView(R.id.recl)
    RelativeLayout recl;
    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;//相册
    @BindView(R.id.llyt_video)
    LinearLayout llyt_video;
    @BindView(R.id.tv_album_txt)
    TextView tv_album_txt;
    @BindView(R.id.tv_no_pic)
    TextView tv_no_pic;
    @BindView(R.id.ll_album_lock)
    LinearLayout ll_album_lock;
    @BindView(R.id.tv_apply_album)
    TextView tv_apply_album;
    @BindView(R.id.tv_album_lock)
    TextView tv_album_lock;
    @BindView(R.id.tv_chat)
    TextView tv_chat;//发起私聊
    @BindView(R.id.chat_voice)
    TextView chatVoice;//语音通话
    @BindView(R.id.ll_apply)
    LinearLayout ll_apply;//申请
    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;


    /**
     * Id of the profile being viewed, from the "id" extra. It is sent as user_id, browse_id, a_id,
     * class_id or id depending on the endpoint, and with the "park_" prefix it is the chat SDK
     * name used for blacklisting.
     */
    private String id;
    /**
     * Last parsed profile detail. It is null until the first getData response and is replaced on
     * every refetch, which is why most handlers return early when it is null.
     */
    private UserMainBean userMainBean;
    /**
     * Voice-call switch of the viewed user, set by SettingBaseCallBack. It stays 0 until that
     * response arrives, so a tap on voice call before then reports that the user has voice chat
     * off.
     */
    private int is_mike;
    /**
     * System settings from MyBaseCallBack. The non-VIP locked chat and voice branches read
     * getPrivate_chat_money from it and do nothing while it is null.
     */
    private SystemSettingBean bean;
    private EasePreferencesUtils priPreferencesUtils;
    /**
     * Written together with altitude by the location listener on its first fix after each profile
     * load.
     */
    private double longitude;
    private double altitude;
    private MyBDAbstractLocationListener myBDAbstractLocationListener;
    /**
     * Copied from the profile in setData; null hides the whole video block (rlvideo and recl)
     * wherever the album is revealed.
     */
    private UserMainBean.GodInfoBean god_info;//god信息
    /**
     * From the "login_time" extra; 0 when the extra is absent.
     */
    private long longTime;//时间
    private PicAdapter myAdapter;
    /**
     * One list reused across refreshes: setData clears and refills it, the adapter draws it, and a
     * tapped photo passes the whole list to the enlarge screen.
     */
    private final ArrayList<UserMainBean.AlbumListBean> dataList = new ArrayList<>();
    /**
     * Start as empty strings, but initData overwrites them with intent extras that are null when
     * absent; getData falls back to the stored location in both cases.
     */
    private String lat = "";
    private String lon = "";
    /**
     * Gate for the location listener: false lets the next fix be recorded, and setData sets it
     * back to false after each profile load so a new fix is taken.
     */
    private boolean isFirst = false;


    /**
     * Avatar, album-apply, dynamics and comments taps. The avatar, album and dynamics cases need a
     * loaded profile; comments only needs the id.
     */
    @OnClick({R.id.tv_apply_album, R.id.tv_dynamics, R.id.tv_comments, R.id.iv_header})
    public void setClick(View v) {
        switch (v.getId()) {

            case R.id.iv_header:
                if (userMainBean == null) return;
                List<String> listStr = new ArrayList<>();
                // The viewer receives a one-item list holding only the head image, opened at index
                // 0.
                listStr.add(userMainBean.getHead_img());

                Intent intent = new Intent(mContext, CoustomPhotoActivity.class);
                intent.putExtra(Constants.EXTRA_ENLARGE_INDEX, 0); //从第一个点开查看图片
                // The cast holds because listStr was created as an ArrayList just above.
                intent.putStringArrayListExtra(Constants.EXTRA_ENLARGE_PHOTO, (ArrayList<String>) listStr);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
            case R.id.tv_apply_album://申请相册
                if (userMainBean == null) return;
                // Privacy 20 goes through the unlock flow and 30 sends a browse request; any other
                // value makes the tap do nothing.
                if (userMainBean.getAlbum_privacy() == 20) {
                    applyAlbum();
                } else if (userMainBean.getAlbum_privacy() == 30) {
                    applyVisit();
                    return;
                }

                break;
            case R.id.tv_comments:
                getCommentList();
                break;
            case R.id.tv_dynamics://动态
                if (userMainBean == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                // The sex value travels along so the dynamics screen can word its texts for this
                // user.
                bundle.putInt("sex", userMainBean.getSex());
                MyApplication.openActivity(mContext, PersonalDynamicsActivity.class, bundle);
                break;
        }
    }

    /**
     * 点赞
     */
    private void addLikeList(String id) {
        // Posts to the same ADD_BLACK endpoint as addBlackList, with type 20 where the blacklist
        // call sends 30; AddLikeCallBack then refetches so the like label updates.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ADD_BLACK)
                .post()
                .addParam("type", 20)
                .addParam("browse_id", id)
                .build()
                .enqueue(mContext, new AddLikeCallBack());
    }

    /**
     * 查看评论
     */
    private void getCommentList() {
        // The profile id is sent as class_id; CommentListBaseCallBack shows the popup only when
        // the list is non-empty.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.COMMENT_LIST)
                .get()
                .addParam("class_id", id)
                .build()
                .enqueue(mContext, new CommentListBaseCallBack());
    }

    @Override
    protected void onResume() {
        super.onResume();
        myBDAbstractLocationListener = new MyBDAbstractLocationListener();
        LocationUtils.initLocation(mContext, myBDAbstractLocationListener);
        getData();
    }


    /**
     * Three routes: when the server says the viewer is VIP (my_is_vip 1) it checks the remaining
     * album quota first; when the stored god value is 2 it reveals the album locally with no
     * request; otherwise it posts the unlock and lets UnlockBaseCallBack refetch.
     */
    private void applyAlbum() {
        int god = MyApplication.mPreferenceProvider.getGod();
        if ((userMainBean.getMy_is_vip()) == 1) {
            //查询是否有权限解锁相册
            BaseOkHttpClient
                    .newBuilder()
                    .url(NetUrlUtils.SYSTEM_SETTING)
                    .get()
                    .build()
                    .enqueueNoDialog(mContext, new BaseCallBack<String>() {
                        @Override
                        public void onSuccess(String str, String msg) {
                            SystemSettingBean bean = JSONUtils.jsonString2Bean(str, SystemSettingBean.class);
                            if (null == bean) {
                                return;
                            }
                            // With quota left the album is revealed at once on the screen and the
                            // unlock is posted afterwards; with none the unlock is posted and the
                            // refetch redraws the lock state.
                            if (bean.getPhoto_album_num() > 0) {
                                // The shown remaining count is photo_album_num minus one, counting
                                // the unlock being made now: a quota of 3 shows 2.
                                ToastUtils.show(mContext, getResources().getString(R.string.today_may_check_user2)
                                        + (bean.getPhoto_album_num() - 1) + getResources().getString(R.string.every_lady1));
                                rv_pic.setVisibility(View.VISIBLE);
                                llyt_video.setVisibility(View.VISIBLE);
                                ll_album_lock.setVisibility(View.GONE);

                                // Same reveal rule as in setData: the video block follows
                                // god_info, and the thumbnail comes from the profile's god video
                                // image.
                                if (god_info == null) {
                                    recl.setVisibility(View.GONE);
                                    rlvideo.setVisibility(View.GONE);
                                } else {
                                    rlvideo.setVisibility(View.VISIBLE);
                                    recl.setVisibility(View.VISIBLE);
                                    ivVideo.setVisibility(View.VISIBLE);
                                    iv_pause.setVisibility(View.VISIBLE);
                                    ImageUtils.getPic(userMainBean.getGod_info().getGod_video_img(), ivVideo, mContext, R.mipmap.banner_default);
                                }

                                // All three callbacks are empty, so this unlock does not refetch;
                                // the screen already shows the album from the steps above.
                                BaseOkHttpClient
                                        .newBuilder()
                                        .url(NetUrlUtils.UNLOCK_ALBUM)
                                        .post()
                                        .addParam("type", 20)
                                        .addParam("id", userMainBean.getId())
                                        .build().enqueue(mContext, new BaseCallBack() {
                                    @Override
                                    public void onSuccess(Object str, String msg) {

                                    }

                                    @Override
                                    public void onError(int code, String msg) {

                                    }

                                    @Override
                                    public void onFailure(Call call, IOException e) {

                                    }
                                });
                            } else {
                                // With the quota used up the unlock is still posted, and
                                // UnlockBaseCallBack refetches on success and on error alike, so
                                // setData decides what is shown.
                                ToastUtils.show(mContext, getResources().getString(R.string.no_vip_num_alreay_use_complete2));
                                BaseOkHttpClient
                                        .newBuilder()
                                        .url(NetUrlUtils.UNLOCK_ALBUM)
                                        .post()
                                        .addParam("type", 20)
                                        .addParam("id", userMainBean.getId())
                                        .build()
                                        .enqueue(mContext, new UnlockBaseCallBack());
                            }

                        }

                        // A failed settings request leaves the lock panel as it is, with no
                        // message.
                        @Override
                        public void onError(int code, String msg) {

                        }

                        @Override
                        public void onFailure(Call call, IOException e) {

                        }
                    });
        } else if (god == 2) {
            // The god value 2 branch only changes visibility; nothing is recorded on the server,
            // so the next getData redraws from the server flags.
            rv_pic.setVisibility(View.VISIBLE);
            llyt_video.setVisibility(View.VISIBLE);
            ll_album_lock.setVisibility(View.GONE);

            if (god_info == null) {
                recl.setVisibility(View.GONE);
                rlvideo.setVisibility(View.GONE);
            } else {
                rlvideo.setVisibility(View.VISIBLE);
                recl.setVisibility(View.VISIBLE);
                ivVideo.setVisibility(View.VISIBLE);
                iv_pause.setVisibility(View.VISIBLE);
                ImageUtils.getPic(userMainBean.getGod_info().getGod_video_img(), ivVideo, mContext, R.mipmap.banner_default);
            }

        } else {
            // Non-VIP viewers post the unlock directly; any charge or refusal is decided by the
            // server, and its message is shown by UnlockBaseCallBack.
            BaseOkHttpClient
                    .newBuilder()
                    .url(NetUrlUtils.UNLOCK_ALBUM)
                    .post()
                    .addParam("type", 20)
                    .addParam("id", userMainBean.getId())
                    .build()
                    .enqueue(mContext, new UnlockBaseCallBack());
        }

    }

    /**
     * Sends a browse request for privacy-30 albums with an empty message; VisitBaseCallBack shows
     * the server message and refetches.
     */
    private void applyVisit() {//申请浏览
        BaseOkHttpClient
                .newBuilder()
                .url(NetUrlUtils.APPLY_BROWSE_USER_MAIN)
                .post()
                .addParam("type", 20)
                .addParam("a_id", id)
                .addParam("msg", "") //msg 留空
                .build()
                .enqueue(mContext, new VisitBaseCallBack());
    }


    private void getData() {
        // The null checks must come before the isEmpty checks, since lat and lon are null when the
        // launching intent had no "lat" or "lon" extra.
        if (lat == null) {
            lat = "" + MyApplication.mPreferenceProvider.getLatitude();//纬度
        }
        if (lon == null) {
            lon = "" + MyApplication.mPreferenceProvider.getLongitude();//经度
        }
        // An empty string, the field's initial value, also falls back to the stored coordinates,
        // which are turned into strings by concatenation with "".
        if (lat.isEmpty()) {
            lat = "" + MyApplication.mPreferenceProvider.getLatitude();//纬度
        }
        if (lon.isEmpty()) {
            lon = "" + MyApplication.mPreferenceProvider.getLongitude();//经度
        }

        // The coordinates go with the user id so the server can return the distance that setData
        // formats into tvDistance.
        BaseOkHttpClient
                .newBuilder()
                .url(NetUrlUtils.USER_MAIN_DETAIL)
                .get()
                .addParam("user_id", id)
                .addParam("lat", lat)
                .addParam("lon", lon)
                .build()
                .enqueue(mContext, new StringBaseCallBack());
    }

    /**
     * Handles the profile detail response for getData.
     */
    private class StringBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String str, String msg) {
            // The field is assigned before setData runs, so handlers see the new profile even when
            // parsing yields null and setData returns early.
            userMainBean = JSONUtils.jsonString2Bean(str, UserMainBean.class);
            setData(userMainBean);
        }

        @Override
        public void onError(int code, String msg) {
            // Without a profile the page has nothing to show, so an error message closes the
            // screen.
            toast(msg);
            finish();

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    /**
     * Fills every profile view from one response and applies the album visibility rules. It runs
     * after each getData, so any view it does not set in a given case keeps its earlier state.
     */
    private void setData(UserMainBean bean) {
        if (bean == null) {
            return;
        }

        // The getter returns an object that may be null; values 3 and 4 show the rainbow icon,
        // other values hide it, and null leaves it as it was.
        if (bean.getSex_orientation() != null) {
            iv_rainbow.setVisibility((bean.getSex_orientation() == 3 || bean.getSex_orientation() == 4) ? View.VISIBLE : View.GONE);
        }

        iv_vip.setVisibility(Util.isCurrentUserVip(bean.getVip_last_time()) ? View.VISIBLE : View.GONE);
        ImageUtils.getPic(bean.getHead_img(), ivHeader, MyApplication.getContext(), R.mipmap.banner_default);

        // Values other than 1 and 0 leave the like label unchanged.
        if (bean.getIs_like() == 1) {//是否喜欢
            tv_add_love.setText(getResources().getString(R.string.already_add_love));
        } else if (bean.getIs_like() == 0) {
            tv_add_love.setText(getResources().getString(R.string.add_like));
        }

        tvCity.setText(bean.getCity());
        // Shows age and constellation joined by a dash, e.g. age 25 gives "25-" followed by the
        // constellation text.
        tvConstellation.setText(bean.getAge() + "-" + bean.getConstellation());
        tv_tag.setText(bean.getWork());

        tvDistance.setText(Util.distanceFormat(bean.getDistance()));//处理对方距离

        //0不在线 1在线
        if (bean.getOnline() == 1) {//在线
            tvOnline.setText(getResources().getString(R.string.online_txt));
        } else {
            long time = bean.getLast_login_time();
            tvOnline.setText(Util.getStandardDate(mContext, time * 1000));
        }

        int is_real_person = bean.getIs_real_person();
        int is_god = bean.getIs_god();
        ll_real_person.setVisibility((is_real_person == 1) ? View.VISIBLE : View.GONE);
        ll_god.setVisibility((is_god == 1) ? View.VISIBLE : View.GONE);

        // Units are appended only to non-empty values: "170" becomes "170CM", and an empty height
        // shows "".
        tv_height.setText(TextUtils.isEmpty(bean.getHeight()) ? "" : bean.getHeight() + "CM");
        tv_weight.setText(TextUtils.isEmpty(bean.getWeight()) ? "" : bean.getWeight() + "KG");
        tv_common_city.setText(bean.getCity());
        tv_personal_intro.setText(bean.getAutograph());
        god_info = bean.getGod_info();//god信息

        //爱好用/分隔
        if (Util.noEmpty(bean.getHobby())) {
            String names = "";
            for (int i = 0; i < bean.getHobby().size(); i++) {
                if (i != bean.getHobby().size() - 1) {
                    names += (bean.getHobby().get(i).getName() + "/");
                } else {
                    names += bean.getHobby().get(i).getName();
                }
            }
            tv_fav.setText(names);
        }


        //期望约会对象
        if (Util.noEmpty(bean.getClassX())) {
            String names = "";
            for (int i = 0; i < bean.getClassX().size(); i++) {
                if (i != bean.getClassX().size() - 1) {
                    names += (bean.getClassX().get(i).getName() + "/");
                } else {
                    names += bean.getClassX().get(i).getName();
                }
            }
            tv_expect_object.setText(names);
        }

        // Nickname followed by the remark in parentheses, coloured grey through Html.fromHtml;
        // nickname "Nick" with remark "gym" shows "Nick(gym)" with "(gym)" grey, and an empty
        // remark adds nothing.
        centerTitle.setText(Html.fromHtml(bean.getUser_nickname() + "<font color='#A0A0A5'>" + (TextUtils.isEmpty(bean.getRemarks()) ? "" : "(" + bean.getRemarks() + ")") + "</font>"));
        tv_dynamics.setText(Util.getSexText(mContext, bean.getSex()) + getString(R.string._dynamics_txt));
        tv_album_txt.setText(Util.getSexText(mContext, bean.getSex()) + getString(R.string._album_txt));

        // Cleared first so that a refetch does not add the same photos twice.
        dataList.clear();
        // Only a non-empty album refreshes the adapter; an empty album hides rv_pic instead.
        if (Util.noEmpty(bean.getAlbum_list())) {//相册有照片
            dataList.addAll(bean.getAlbum_list());
            myAdapter.refreshList(dataList);
            tv_no_pic.setVisibility(View.GONE);
            rv_pic.setVisibility(View.VISIBLE);
            llyt_video.setVisibility(View.VISIBLE);
            // Util.isVip picks a branch, but both branches map privacy 20, 30 and 10 to the same
            // views, so a change to one must be made in the other too. Other privacy values leave
            // the album visible from the steps above and ll_album_lock as it was.
            if (!Util.isVip()) {
                // Privacy 20: the album shows only when is_unlock_album is 1; otherwise the lock
                // panel offers the paid unlock.
                if (bean.getAlbum_privacy() == 20) {
                    if (bean.getIs_unlock_album() == 1) {//已解锁
                        rv_pic.setVisibility(View.VISIBLE);
                        llyt_video.setVisibility(View.VISIBLE);
                        ll_album_lock.setVisibility(View.GONE);

                        if (god_info == null) {
                            recl.setVisibility(View.GONE);
                            rlvideo.setVisibility(View.GONE);
                        } else {
                            rlvideo.setVisibility(View.VISIBLE);
                            recl.setVisibility(View.VISIBLE);
                            ivVideo.setVisibility(View.VISIBLE);
                            iv_pause.setVisibility(View.VISIBLE);
                            ImageUtils.getPic(bean.getGod_info().getGod_video_img(), ivVideo, mContext, R.mipmap.banner_default);
                        }

                    } else {//未解锁

                        // Builds the unlock offer from the unlock text, the sex text, the de_album
                        // text, the album_money price and the coin_vip_free text.
                        tv_apply_album.setText(getString(R.string.unlock) + Util.getSexText(mContext, bean.getSex())
                                + getString(R.string.de_album) + bean.getAlbum_money() + getString(R.string.coin_vip_free));
                        tv_album_lock.setText(Util.getSexText(mContext, bean.getSex()) + getString(R.string.set_album_lock));
                        rv_pic.setVisibility(View.GONE);
                        llyt_video.setVisibility(View.GONE);
                        ll_album_lock.setVisibility(View.VISIBLE);
                    }


                } else if (bean.getAlbum_privacy() == 30) {
                    if (bean.getIs_review_album() == 1) {//已能浏览
                        rv_pic.setVisibility(View.VISIBLE);
                        llyt_video.setVisibility(View.VISIBLE);
                        ll_album_lock.setVisibility(View.GONE);

                        if (god_info == null) {
                            recl.setVisibility(View.GONE);
                            rlvideo.setVisibility(View.GONE);
                        } else {
                            rlvideo.setVisibility(View.VISIBLE);
                            recl.setVisibility(View.VISIBLE);
                            ivVideo.setVisibility(View.VISIBLE);
                            iv_pause.setVisibility(View.VISIBLE);
                            ImageUtils.getPic(bean.getGod_info().getGod_video_img(), ivVideo, mContext, R.mipmap.banner_default);
                        }

                    } else {//不能浏览

                        tv_apply_album.setText(R.string.need_pass_my_auth);
                        tv_album_lock.setText(Util.getSexText(mContext, bean.getSex()) + getString(R.string.set_auth_premission));
                        rv_pic.setVisibility(View.GONE);
                        llyt_video.setVisibility(View.GONE);
                        ll_album_lock.setVisibility(View.VISIBLE);
                    }

                } else if (bean.getAlbum_privacy() == 10) {//相册公开

                    rv_pic.setVisibility(View.VISIBLE);
                    llyt_video.setVisibility(View.VISIBLE);
                    ll_album_lock.setVisibility(View.GONE);

                    if (god_info == null) {
                        recl.setVisibility(View.GONE);
                        rlvideo.setVisibility(View.GONE);
                    } else {
                        rlvideo.setVisibility(View.VISIBLE);
                        recl.setVisibility(View.VISIBLE);
                        ivVideo.setVisibility(View.VISIBLE);
                        iv_pause.setVisibility(View.VISIBLE);
                        ImageUtils.getPic(bean.getGod_info().getGod_video_img(), ivVideo, mContext, R.mipmap.banner_default);
                    }


                }
            } else {
                // VIP branch; the same rules as the non-VIP branch above.
                if (bean.getAlbum_privacy() == 20) {
                    if (bean.getIs_unlock_album() == 1) {//已解锁
                        rv_pic.setVisibility(View.VISIBLE);
                        llyt_video.setVisibility(View.VISIBLE);
                        ll_album_lock.setVisibility(View.GONE);

                        if (god_info == null) {
                            recl.setVisibility(View.GONE);
                            rlvideo.setVisibility(View.GONE);
                        } else {
                            rlvideo.setVisibility(View.VISIBLE);
                            recl.setVisibility(View.VISIBLE);
                            ivVideo.setVisibility(View.VISIBLE);
                            iv_pause.setVisibility(View.VISIBLE);
                            ImageUtils.getPic(bean.getGod_info().getGod_video_img(), ivVideo, mContext, R.mipmap.banner_default);
                        }
                    } else {//未解锁

                        tv_apply_album.setText(getString(R.string.unlock) + Util.getSexText(mContext, bean.getSex())
                                + getString(R.string.de_album) + bean.getAlbum_money() + getString(R.string.coin_vip_free));
                        tv_album_lock.setText(Util.getSexText(mContext, bean.getSex()) + getString(R.string.set_album_lock));
                        rv_pic.setVisibility(View.GONE);
                        llyt_video.setVisibility(View.GONE);
                        ll_album_lock.setVisibility(View.VISIBLE);
                    }
                } else if (bean.getAlbum_privacy() == 30) {
                    if (bean.getIs_review_album() == 1) {//已能浏览
                        rv_pic.setVisibility(View.VISIBLE);
                        llyt_video.setVisibility(View.VISIBLE);
                        ll_album_lock.setVisibility(View.GONE);

                        if (god_info == null) {
                            recl.setVisibility(View.GONE);
                            rlvideo.setVisibility(View.GONE);
                        } else {
                            rlvideo.setVisibility(View.VISIBLE);
                            recl.setVisibility(View.VISIBLE);
                            ivVideo.setVisibility(View.VISIBLE);
                            iv_pause.setVisibility(View.VISIBLE);
                            ImageUtils.getPic(bean.getGod_info().getGod_video_img(), ivVideo, mContext, R.mipmap.banner_default);
                        }
                    } else {//不能浏览

                        tv_apply_album.setText(R.string.need_pass_my_auth);
                        tv_album_lock.setText(Util.getSexText(mContext, bean.getSex()) + getString(R.string.set_auth_premission));
                        rv_pic.setVisibility(View.GONE);
                        llyt_video.setVisibility(View.GONE);
                        ll_album_lock.setVisibility(View.VISIBLE);
                    }


                } else if (bean.getAlbum_privacy() == 10) {//公开

                    rv_pic.setVisibility(View.VISIBLE);
                    llyt_video.setVisibility(View.VISIBLE);
                    ll_album_lock.setVisibility(View.GONE);

                    if (god_info == null) {
                        recl.setVisibility(View.GONE);
                        rlvideo.setVisibility(View.GONE);
                    } else {
                        rlvideo.setVisibility(View.VISIBLE);
                        recl.setVisibility(View.VISIBLE);
                        ivVideo.setVisibility(View.VISIBLE);
                        iv_pause.setVisibility(View.VISIBLE);
                        ImageUtils.getPic(bean.getGod_info().getGod_video_img(), ivVideo, mContext, R.mipmap.banner_default);
                    }
                }
            }

        } else {//相册为空

            String name = Util.getSexText(mContext, bean.getSex());
            tv_no_pic.setText(name + getString(R.string.no_pics));
            tv_no_pic.setVisibility(View.VISIBLE);
            rv_pic.setVisibility(View.GONE);
            if (god_info == null) {
                recl.setVisibility(View.GONE);
                rlvideo.setVisibility(View.GONE);
            } else {
                rlvideo.setVisibility(View.VISIBLE);
                recl.setVisibility(View.VISIBLE);
                ivVideo.setVisibility(View.VISIBLE);
                iv_pause.setVisibility(View.VISIBLE);
                ImageUtils.getPic(bean.getGod_info().getGod_video_img(), ivVideo, mContext, R.mipmap.banner_default);
            }
        }

        // Re-arms the location listener so the next fix after this load is recorded.
        isFirst = false;


    }

    /**
     * Handles the more menu, like, video, chat and voice-call taps; chat and voice share the same
     * decision order: female check, then VIP, then unlock status.
     */
    @OnClick({R.id.chat_voice, R.id.tv_chat, R.id.iv_video, R.id.tv_add_love, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share://更多
                if (userMainBean == null) return;
                // The popup receives is_black so it can offer either adding to or removing from
                // the blacklist; each callback either sends the matching request or opens the
                // remark or report screen with the same id.
                new UserMainMorePop(mContext, userMainBean.getIs_black(), id, new UserMainMorePop.AddBlackListener() {
                    @Override
                    public void addBlack() {
                        addBlackList();
                    }

                    @Override
                    public void remark() {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        MyApplication.openActivity(mContext, RemarkActivity.class, bundle);
                    }

                    @Override
                    public void report() {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        MyApplication.openActivity(mContext, ReportActivity.class, bundle);
                    }

                    @Override
                    public void freeBlack() {
                        freeBlackList();
                    }
                })
                        .setPopupGravity(Gravity.BOTTOM)
                        .showPopupWindow();

                break;
            case R.id.tv_add_love:
                addLikeList(id);
                break;
            case R.id.iv_video:
                // Plays the god video by passing its address as "videoPath" to the picture
                // library's video player.
                if (userMainBean.getGod_info() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("videoPath", userMainBean.getGod_info().getGod_video() + "");
                    MyApplication.openActivity(mContext, PictureVideoPlayActivity.class, bundle);
                }
                break;
            case R.id.tv_chat://发起私聊
                // Users for whom Util.isFemale is true open chat directly, after the real-person
                // check passes and the profile has loaded; VIP and unlock status are not checked
                // for them.
                if (Util.isFemale()) {

                    if (Util.isRealPerson(mContext, mContext.getString(R.string.real_person_chat))) return;
                    if (userMainBean == null) return;
                    Util.toGoChat(mContext, userMainBean);
                    return;
                }
                if (userMainBean == null) return;
                if (Util.isVip()) {//判断会员
                    // VIP viewers chat at once when this user is already unlocked; otherwise a
                    // type 10 unlock is posted, and on success the system settings are fetched and
                    // SysSettingBaseCallBack opens the chat.
                    if (userMainBean.getIs_unlock_user() == 1) {//已解锁
                        Util.toGoChat(mContext, userMainBean);
                    } else {//未解锁

                        BaseOkHttpClient.newBuilder()
                                .url(NetUrlUtils.UNLOCK_ALBUM)
                                .addParam("id", id)
                                .addParam("type", 10)
                                .post()
                                .build()
                                .enqueue(mContext, new BaseCallBack<String>() {
                                    @Override
                                    public void onSuccess(String str, String msg) {
                                        RequestUtils.getSystemSetting(mContext, new SysSettingBaseCallBack(userMainBean), id);
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        toast(msg);
                                    }

                                    @Override
                                    public void onFailure(Call call, IOException e) {

                                    }
                                });
                    }

                } else {//非会员
                    if (userMainBean.getIs_unlock_user() == 1) {//已解锁
                        Util.toGoChat(mContext, userMainBean);

                    } else {//未解锁

                        // Non-VIP viewers of a locked user need the system settings, which supply
                        // the private chat price shown in the pay popup; while they are missing
                        // the tap does nothing.
                        if (bean == null) return;

                        if (MyApplication.mPreferenceProvider.getGod() == 2) {
                            // Sex 1 picks the is_private_male_chat prompt and any other value the
                            // female one; both god branches build the same popup.
                            String content = getString(userMainBean.getSex() == 1 ? R.string.is_private_male_chat : R.string.is_private_female_chat);
                            new ChatVideoPop(mContext, content, id, bean.getPrivate_chat_money(), userMainBean).showPopupWindow();
                        } else {
                            String content = getString(userMainBean.getSex() == 1 ? R.string.is_private_male_chat : R.string.is_private_female_chat);
                            new ChatVideoPop(mContext, content, id, bean.getPrivate_chat_money(), userMainBean).showPopupWindow();
                        }
                    }


                }

                break;
            case R.id.chat_voice://语音通话
                // 0 is also the value before SettingBaseCallBack has run, so an early tap shows
                // this message.
                if (is_mike == 0) {//没有开启语音通话
                    toast(getString(R.string.user_not_chat_by_voice));
                    return;
                }
                // Users for whom Util.isFemale is true skip the VIP and unlock checks. Only the
                // real-person check, which stops them when Util.isRealPerson returns true, and a
                // profile that has not loaded yet can stop them.
                if (Util.isFemale()) {
                    if (Util.isRealPerson(mContext, mContext.getString(R.string.real_person_chat))) return;
                    if (userMainBean == null) return;
                    //打开语音通话
                    toCall();
                    return;
                }

                if (userMainBean == null) return;
                // VIP voice path: when locked, a type 10 unlock is posted, then the settings are
                // fetched again to decide between calling and the pay popup.
                if (Util.isVip()) {
                    if (userMainBean.getIs_unlock_user() == 1) {//已解锁
                        //打开语音通话
                        toCall();

                    } else {//未解锁

                        BaseOkHttpClient.newBuilder()
                                .url(NetUrlUtils.UNLOCK_ALBUM)
                                .addParam("id", id)
                                .addParam("type", 10)
                                .post()
                                .build()
                                .enqueue(mContext, new BaseCallBack<String>() {
                                    @Override
                                    public void onSuccess(String str, String msg) {
                                        BaseOkHttpClient
                                                .newBuilder()
                                                .url(NetUrlUtils.SYSTEM_SETTING)
                                                .get()
                                                .build()
                                                .enqueueNoDialog(mContext, new BaseCallBack<String>() {
                                                    @Override
                                                    public void onSuccess(String str, String msg) {
                                                        // This local bean hides the bean field; only the
                                                        // fresh settings are used inside this callback.
                                                        SystemSettingBean bean = JSONUtils.jsonString2Bean(str, SystemSettingBean.class);
                                                        if (null == bean) {
                                                            return;
                                                        }
                                                        // Here a chat_num of 0 counts as used up and leads
                                                        // to the pay popup, while a positive value starts
                                                        // the call after a toast.
                                                        if (bean.getChat_num() > 0) {
                                                            ToastUtils.show(mContext, getResources().getString(R.string.today_may_check_user1)
                                                                    + bean.getChat_num() + getResources().getString(R.string.every_lady1));
                                                            toCall();
                                                        } else {
                                                            ToastUtils.show(mContext, getResources().getString(R.string.no_vip_num_alreay_use_complete1));
                                                            String content = getString(userMainBean.getSex() == 1 ? R.string.is_or_not_male_connect_mic : R.string.is_or_not_female_connect_mic);
                                                            new ChatVideoPop(mContext, content, id, bean.getPrivate_chat_money(), userMainBean).showPopupWindow();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(int code, String msg) {
                                                        toast(msg);
                                                    }

                                                    @Override
                                                    public void onFailure(Call call, IOException e) {

                                                    }
                                                });
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        toast(msg);
                                    }

                                    @Override
                                    public void onFailure(Call call, IOException e) {

                                    }
                                });
                    }

                } else {//非会员
                    if (userMainBean.getIs_unlock_user() == 1) {//已解锁
                        //打开语音通话
                        toCall();

                    } else {//未解锁

                        // Non-VIP locked voice path uses the settings loaded in initData, and its
                        // popup text depends on sex as in the chat case.
                        if (bean == null) return;

                        if (MyApplication.mPreferenceProvider.getGod() == 2) {
                            String content = getString(userMainBean.getSex() == 1 ? R.string.is_or_not_male_connect_mic : R.string.is_or_not_female_connect_mic);
                            new ChatVideoPop(mContext, content, id, bean.getPrivate_chat_money(), userMainBean).showPopupWindow();
                        } else {
                            String content = getString(userMainBean.getSex() == 1 ? R.string.is_or_not_male_connect_mic : R.string.is_or_not_female_connect_mic);
                            new ChatVideoPop(mContext, content, id, bean.getPrivate_chat_money(), userMainBean).showPopupWindow();
                        }
                    }


                }
                break;
        }
    }

    /**
     * Opens the chat after a type 10 unlock succeeds; the toast shows the remaining count from the
     * settings.
     */
    private class SysSettingBaseCallBack extends BaseCallBack<String> {
        private final UserMainBean model;

        public SysSettingBaseCallBack(UserMainBean userMainBean) {
            model = userMainBean;
        }

        @Override
        public void onSuccess(String str, String msg) {
            SystemSettingBean bean = JSONUtils.jsonString2Bean(str, SystemSettingBean.class);
            if (null == bean) {
                return;
            }
            // Any chat_num of 0 or more shows the remaining-count toast; both branches open the
            // chat, and a settings response that parses to null opens nothing.
            if (bean.getChat_num() >= 0) {
                ToastUtils.show(mContext, getResources().getString(R.string.today_may_check_user1)
                        + bean.getChat_num() + getResources().getString(R.string.every_lady1));
                Util.toGoChat(mContext, userMainBean);
            } else {

                Util.toGoChat(mContext, userMainBean);
            }
        }

        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }


    /**
     * Starts an outgoing call (isComingCall false) to the user's IM account, passing nickname and
     * head image for the call screen; callers make sure userMainBean is loaded first.
     */
    private void toCall() {
        startActivity(new Intent(mContext, VoiceCallActivity.class)
                .putExtra("username", userMainBean.getIm())
                .putExtra("user_nick", userMainBean.getUser_nickname())
                .putExtra("user_img", userMainBean.getHead_img())
                .putExtra("isComingCall", false));
    }

    /**
     * Removes this user from the viewer's blacklist on the server with type 30 and browse_id;
     * FreeBackCallBack then updates the chat SDK and the stored flag.
     */
    private void freeBlackList() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FREE_BLACK_LIST)
                .post()
                .addParam("type", 30)
                .addParam("browse_id", id)
                .build()
                .enqueue(mContext, new FreeBackCallBack());
    }

    /**
     * Server-side removal done: refetch first, then clear the chat SDK blacklist entry and the
     * stored flag.
     */
    private class FreeBackCallBack extends BaseCallBack {

        @Override
        public void onSuccess(Object str, String msg) {
            toast(msg);
            getData();
            try {
                // The stored flag is set to 0 only when the SDK call does not throw, since it
                // comes after it inside the try.
                EMClient.getInstance().contactManager().removeUserFromBlackList("park_" + id);
                MyApplication.mPreferenceProvider.setIsBlack("park_" + id, 0);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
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
     * Adds this user to the viewer's blacklist on the server; AddBackCallBack then updates the
     * chat SDK, records the flag and closes the page.
     */
    private void addBlackList() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ADD_BLACK)
                .post()
                .addParam("type", 30)
                .addParam("browse_id", id)
                .build()
                .enqueue(mContext, new AddBackCallBack());
    }

    private class AddBackCallBack extends BaseCallBack {

        @Override
        public void onSuccess(Object str, String msg) {
            toast(msg);
            try {
                // The stored flag, the result code 10 and finish all come after the SDK call, so
                // when it throws the screen stays open and nothing else is recorded.
                EMClient.getInstance().contactManager().addUserToBlackList("park_" + id, false);
                MyApplication.mPreferenceProvider.setIsBlack("park_" + id, 1);
                setResult(10);
                finish();
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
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
     * Reads the launch extras and starts two independent requests: the viewed user's own settings
     * (for is_mike) and the system settings (for bean). getData relies on the id read here.
     */
    @Override
    protected void initData() {
        priPreferencesUtils = new EasePreferencesUtils(mContext);

        id = getIntent().getStringExtra("id");
        // These extras may be absent, leaving lat and lon null; getData then substitutes the
        // stored coordinates.
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");
        longTime = getIntent().getLongExtra("login_time", 0);

        getSetting();
        RequestUtils.getSystemSetting(mContext, new MyBaseCallBack());
    }

    /**
     * Fetches the viewed user's own settings; SettingBaseCallBack keeps only the voice-call
     * switch.
     */
    private void getSetting() {
        //获取他人设置
        BaseOkHttpClient
                .newBuilder()
                .url(NetUrlUtils.SOMEONE_SETTING)
                .get()
                .addParam("user_id", id)
                .build()
                .enqueue(mContext, new SettingBaseCallBack());
    }

    /**
     * Stores the voice-call switch of the viewed user; errors and failures leave is_mike at 0.
     */
    private class SettingBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String str, String msg) {
            SomeoneSetBean bean = JSONUtils.jsonString2Bean(str, SomeoneSetBean.class);
            is_mike = bean.getIs_mike();//是否开启语音通话

        }

        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    /**
     * Keeps the system settings in the bean field for the non-VIP pay popups.
     */
    private class MyBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String str, String msg) {
            // A response that fails to parse sets the field to null, which makes those pay
            // branches do nothing.
            bean = JSONUtils.jsonString2Bean(str, SystemSettingBean.class);
        }

        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    @Override
    protected String getActTitle() {
        return getString(R.string.user_main);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_user;
    }

    /**
     * Turns the share icon into a "more" button with 3dp padding on each side.
     */
    @Override
    public void initView() {
        iv_share.setImageResource(R.mipmap.more_icon);
        int padding = ScreenUtils.dip2px(mContext, 3);
        iv_share.setPadding(padding, padding, padding, padding);

    }

    /**
     * Sets up the horizontal album strip; setData calls refreshList on this adapter, so it has to
     * exist before the first profile response arrives.
     */
    @Override
    public void initAdapter() {
        rv_pic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);

        // Divider made transparent and 16dp, so it only spaces the photos apart.
        LinearItemDecoration itemDecoration = new LinearItemDecoration(0);
        itemDecoration.dividerColor(mContext.getResources().getColor(R.color.transparent));
        itemDecoration.dividerHeight(ScreenUtils.dip2px(mContext, 16));
        rv_pic.addItemDecoration(itemDecoration);
        myAdapter = new PicAdapter(mContext);
        rv_pic.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new MyOnItemClickListener());
    }


    /**
     * A tapped photo opens the enlarge screen with the whole album list and the tapped position as
     * the start index.
     */
    private class MyOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<UserMainBean.AlbumListBean> {
        @Override
        public void onItemClick(View view, int position, UserMainBean.AlbumListBean data) {
            if (userMainBean == null) return;

            Bundle bundle = new Bundle();
            bundle.putSerializable(Constants.EXTRA_ENLARGE_PHOTO, dataList);
            bundle.putInt(Constants.EXTRA_ENLARGE_INDEX, position);
            MyApplication.openActivity(mContext, EnlargePhotoActivity.class, bundle);
        }

        @Override
        public void onItemLongClick(View view, int position, UserMainBean.AlbumListBean data) {

        }
    }

    /**
     * 获取评论列表
     */
    private class CommentListBaseCallBack extends BaseCallBack<String> {

        /**
         * An empty comment list, or a profile not yet loaded, shows nothing and no message.
         */
        @Override
        public void onSuccess(String str, String msg) {
            List<CommentListBean> beans = JSONUtils.jsonString2Beans(str, CommentListBean.class);
            if (Util.isEmpty(beans)) {
                return;
            }
            if (userMainBean == null) return;
            new EvaluatePopup(mContext, userMainBean.getSex(), beans, id)
                    .showPopupWindow();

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
     * 点赞
     */
    private class AddLikeCallBack extends BaseCallBack<String> {

        /**
         * Always shows the already_add_love toast rather than the server message, then refetches
         * so the like label matches the server.
         */
        @Override
        public void onSuccess(String str, String msg) {
            IToast.show(getString(R.string.already_add_love), R.mipmap.check_icon);
            getData();
        }

        @Override
        public void onError(int code, String msg) {
            ToastUtils.show(mContext, msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }


    /**
     * 申请浏览相册
     */
    private class VisitBaseCallBack extends BaseCallBack<String> {

        /**
         * Shows the server message and refetches so setData shows the new review state.
         */
        @Override
        public void onSuccess(String str, String msg) {
            ToastUtils.show(mContext, msg);
            getData();
        }

        @Override
        public void onError(int code, String msg) {
            ToastUtils.show(mContext, msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }


    /**
     * 解锁相册
     */
    private class UnlockBaseCallBack extends BaseCallBack<String> {

        /**
         * Refetches on error too, so the lock panel always matches the server after an unlock
         * attempt.
         */
        @Override
        public void onSuccess(String str, String msg) {
            toast(msg);
            getData();
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
            getData();
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    /**
     * Records altitude and longitude from the first fix only while isFirst is false; later fixes
     * are ignored until setData re-arms it.
     */
    private class MyBDAbstractLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (!isFirst) {
                isFirst = true;
                altitude = bdLocation.getAltitude();
                longitude = bdLocation.getLongitude();
            }

        }
    }


    /**
     * Unregisters the listener from the last onResume so location updates stop once the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationUtils.unRegisterListener(myBDAbstractLocationListener);
    }
}
