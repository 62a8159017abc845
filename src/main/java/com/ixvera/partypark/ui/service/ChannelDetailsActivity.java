/*
 * Shows one channel's details and lets the user start a video call with its owner. initData reads
 * the channel bean and coordinates from the launching Intent and finishes at once if the bean is
 * missing. Otherwise it calls goCall to load the display details from the server and wires the
 * click listeners. The call button chooses a path from VIP status, ownership of the channel,
 * unlock state and, for VIP users on a locked channel, a remaining count fetched from the server;
 * each path ends in toVideo, a ChatVideoPop prompt, a toast, or nothing. The model field is shared
 * by all of these and is set before goCall or any listener runs.
 */
package com.ixvera.partypark.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.ChannelBean;
import com.ixvera.partypark.bean.ChannelDetailsBean;
import com.ixvera.partypark.bean.SystemSettingBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.ChatVideoPop;
import com.ixvera.partypark.ui.home.UserMainActivity;
import com.ixvera.partypark.utils.Util;
import com.ixvera.video.activity.VideoCallActivity;
import com.hyphenate.chat.EMClient;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;

import okhttp3.Call;

/**
 * 频道详情页
 */
public class ChannelDetailsActivity extends BaseActivity {


    /**
     * The call button; its click listener in initData holds all of the call decision logic.
     */
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    /**
     * Filled only by goCall's success callback, with banner_default passed as the placeholder
     * resource, so the image stays empty until the details request returns.
     */
    @BindView(R.id.iv_image)
    RoundedImageView ivImage;


    /**
     * Channel passed in the "bean" extra. initData finishes the activity when it is null, so
     * goCall and the head-image listener read it without checking again.
     */
    private ChannelBean.DataBean model;
    /**
     * Replaced by the "lat" and "lng" extras in initData. If an extra is absent, getStringExtra
     * gives null, and the "" + concatenation in the head-image listener then sends the text
     * "null".
     */
    private String lat = "";
    private String lng = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel_details;
    }

    @Override
    protected String getActTitle() {
        return mContext.getResources().getString(R.string.channel);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        lat = intent.getStringExtra("lat");
        lng = intent.getStringExtra("lng");
        model = (ChannelBean.DataBean) intent.getSerializableExtra("bean");
        // Without a channel there is no id to query, so the page shows the service-error toast and
        // closes before goCall runs or any listener is attached.
        if (model == null) {
            ToastUtils.show(mContext, mContext.getResources().getString(R.string.toast_service_error));
            finish();
            return;
        }
        // 请求接口
        goCall();
        //跳转到该频道用户的主页
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // UserMainActivity receives the owner's user_id as text, and the longitude held in
                // lng is sent under the key "lon".
                bundle.putString("id", "" + model.getUser_id());
                bundle.putString("lat", "" + lat);
                bundle.putString("lon", "" + lng);
                MyApplication.openActivity(mContext, UserMainActivity.class, bundle);
            }
        });

        tvCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // VIP users on a locked channel trigger an UNLOCK_ALBUM request, while the non-VIP
                // branch never contacts the server before deciding.
                if (Util.isVip()) {

                    if (model == null) {
                        return;
                    }

                    // VIP users cannot call their own channel, whether or not it is unlocked.
                    if (("" + model.getUser_id()).equals(MyApplication.mPreferenceProvider.getUId())) {
                        ToastUtils.show(mContext, getString(R.string.not_connect_myself));
                        return;
                    }
                    if (model.getIs_unlock() == 1) {
                        // When Util.isRealName returns true the attempt stops here, so the
                        // connection check and the call are skipped.
                        if (Util.isRealName(mContext))
                            return;

                        // The chat client must be connected before VideoCallActivity is started;
                        // otherwise only a toast is shown and no call is made.
                        if (!EMClient.getInstance().isConnected()) {//未连接到聊天服务器（Not connected to chat server）
                            Toast.makeText(mContext, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
                        } else {
                            toVideo(model.getUser().getId(), "" + model.getId(), model.getIm(), model.getUser().getUser_nickname(), model.getUser().getHead_img());
                        }
                    } else { // 未解锁：先请求解锁，再根据剩余次数直接通话或弹窗
                        // Posts the channel id with type 10 to UNLOCK_ALBUM. Whether the server
                        // answers with success or with an error code, the same SYSTEM_SETTING
                        // lookup follows, and only a transport failure (onFailure) ends the
                        // attempt silently.
                        BaseOkHttpClient.newBuilder()
                                .url(NetUrlUtils.UNLOCK_ALBUM)
                                .addParam("id", model.getId())
                                .addParam("type", 10)
                                .post()
                                .build().enqueue(mContext, new BaseCallBack<String>() {
                            @Override
                            public void onSuccess(String response, String msg) {
                                BaseOkHttpClient.newBuilder()
                                        .url(NetUrlUtils.SYSTEM_SETTING)
                                        .get()
                                        .build().enqueueNoDialog(mContext, new BaseCallBack<String>() {
                                    @Override
                                    public void onSuccess(String response, String msg) {
                                        // An unparseable settings response leaves the user with no
                                        // toast, call or prompt.
                                        SystemSettingBean settingBean = JSONUtils.jsonString2Bean(response, SystemSettingBean.class);
                                        if (settingBean == null) {
                                            return;
                                        }
                                        // chat_num decides the outcome. With chat_num 3 the toast
                                        // reads today_may_check_user1 + "3" + every_lady1 and the
                                        // call starts; with 0 or less the user is told the count
                                        // is used up and ChatVideoPop offers the call at
                                        // model.getPrice().
                                        if (settingBean.getChat_num() > 0) {
                                            ToastUtils.show(mContext, getResources().getString(R.string.today_may_check_user1) + settingBean.getChat_num() + getResources().getString(R.string.every_lady1));
                                            toVideo(model.getUser().getId(), "" + model.getId(), model.getIm(), model.getUser().getUser_nickname(), model.getUser().getHead_img());
                                        } else {
                                            ToastUtils.show(mContext, getResources().getString(R.string.no_vip_num_alreay_use_complete1));
                                            int id = model.getId();
                                            String im = model.getIm();
                                            String nick = model.getUser().getUser_nickname();
                                            String head = model.getUser().getHead_img();

                                            new ChatVideoPop(mContext, getString(R.string.is_or_not_connet_by_video), model.getPrice(), im, nick, head, "" + id).showPopupWindow();
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                    }

                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                    }
                                });
                            }

                            // An error code from the unlock request leads to the same
                            // SYSTEM_SETTING check as success, so the outcome rests on chat_num
                            // rather than on the unlock response.
                            @Override
                            public void onError(int code, String msg) {
                                BaseOkHttpClient.newBuilder()
                                        .url(NetUrlUtils.SYSTEM_SETTING)
                                        .get()
                                        .build().enqueueNoDialog(mContext, new BaseCallBack<String>() {
                                    @Override
                                    public void onSuccess(String response, String msg) {
                                        SystemSettingBean settingBean = JSONUtils.jsonString2Bean(response, SystemSettingBean.class);
                                        if (settingBean == null) {
                                            return;
                                        }
                                        if (settingBean.getChat_num() > 0) {
                                            ToastUtils.show(mContext, getResources().getString(R.string.today_may_check_user1) + settingBean.getChat_num() + getResources().getString(R.string.every_lady1));
                                            toVideo(model.getUser().getId(), "" + model.getId(), model.getIm(), model.getUser().getUser_nickname(), model.getUser().getHead_img());
                                        } else {
                                            ToastUtils.show(mContext, getResources().getString(R.string.no_vip_num_alreay_use_complete1));
                                            int id = model.getId();
                                            String im = model.getIm();
                                            String nick = model.getUser().getUser_nickname();
                                            String head = model.getUser().getHead_img();

                                            new ChatVideoPop(mContext, getString(R.string.is_or_not_connet_by_video), model.getPrice(), im, nick, head, "" + id).showPopupWindow();
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                    }

                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Call call, IOException e) {
                            }
                        });
                    }
                } else {
                    // The non-VIP path keeps the same null and own-channel guards as the VIP path,
                    // but it has no real-name or chat-connection check before toVideo.
                    if (model == null) {
                        return;
                    }

                    if (("" + model.getUser_id()).equals(MyApplication.mPreferenceProvider.getUId())) {
                        ToastUtils.show(mContext, getString(R.string.not_connect_myself));
                        return;
                    }

                    if (model.getIs_unlock() == 1) {
                        toVideo(model.getUser().getId(), "" + model.getId(), model.getIm(), model.getUser().getUser_nickname(), model.getUser().getHead_img());
                    } else {
                        // On a locked channel, users whose getGod() is 2 call directly; everyone
                        // else gets ChatVideoPop with the channel price instead of an unlock
                        // request.
                        if (MyApplication.mPreferenceProvider.getGod() == 2) {    //上神
                            toVideo(model.getUser().getId(), "" + model.getId(), model.getIm(), model.getUser().getUser_nickname(), model.getUser().getHead_img());
                        } else {
                            int id = model.getId();
                            String im = model.getIm();
                            String name = model.getUser().getUser_nickname();
                            String head = model.getUser().getHead_img();

                            new ChatVideoPop(mContext, getString(R.string.is_or_not_connet_by_video), model.getPrice(), im, name, head, "" + id).showPopupWindow();
                        }
                    }
                }
            }
        });

        // Closes the page; no state needs saving because every value comes from the Intent or the
        // server.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fetches CHANNEL_DETAILS for the model's id and fills the name, price, title and both images
     * from the response. An error code shows the server's message and a transport failure shows
     * the generic service-error toast; neither touches the views.
     */
    private void goCall() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CHANNEL_DETAILS)
                .addParam("id", model.getId())
                .get()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                ChannelDetailsBean channelDetailsBean = JSONUtils.jsonString2Bean(response, ChannelDetailsBean.class);
                // An unparseable body leaves the views as laid out.
                if (channelDetailsBean == null) {
                    return;
                }
                tvName.setText("" + channelDetailsBean.getUser().getUser_nickname());
                // An empty price or the literal text "null" is shown as "0.00". For example, a
                // price of "12.5" becomes "12.5" followed by coin_txt, and a missing price becomes
                // "0.00" followed by coin_txt.
                tvTime.setText((!TextUtils.isEmpty(channelDetailsBean.getPrice()) && !"null".equals(channelDetailsBean.getPrice()) ? channelDetailsBean.getPrice() : "0.00") + mContext.getString(R.string.coin_txt));
                tvContent.setText("" + channelDetailsBean.getTitle());
                ImageUtils.getPic(channelDetailsBean.getImg(), ivImage, mContext, R.mipmap.banner_default);
                ImageUtils.getPic(channelDetailsBean.getUser().getHead_img(), ivHead, mContext, R.mipmap.banner_default);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(mContext, mContext.getResources().getString(R.string.toast_service_error));
            }
        });

    }


    /**
     * 调起视频
     *
     * @param userId     用户Id
     * @param channelId  频道ID
     * @param username   环信账号
     * @param userNick   用户昵称
     * @param userImg    用户头像
     */
    private void toVideo(Integer userId, String channelId, String username, String userNick, String userImg) {
        // Starts VideoCallActivity with the channel's IM account as "username", the owner's
        // nickname and head image, isComingCall set to false, and the channel id as text.
        startActivity(new Intent(mContext, VideoCallActivity.class)
                .putExtra("username", username)
                .putExtra("user_nick", userNick)
                .putExtra("user_img", userImg)
                .putExtra("isComingCall", false)
                .putExtra("channelId", channelId));
    }

}
