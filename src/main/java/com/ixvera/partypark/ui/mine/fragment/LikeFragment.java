/*
 * Shows a paged list of user entries loaded from the BROWSE endpoint with type 20, with
 * pull-to-refresh and load-more. Each response is appended to the shared dataList, which is then
 * handed to the adapter. Tapping the chat icon fetches the system settings and then either opens a
 * chat or shows a pay pop-up. Other taps either apply to visit the user or fetch settings and open
 * the user's main page. A location listener, re-armed on each onResume, records one usable fix
 * into latitude and longitude, which are passed along when a user page is opened.
 */
package com.ixvera.partypark.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.PreferenceProvider;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.HomeListAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.LazyBaseFragments;
import com.ixvera.partypark.bean.HomeListBean;
import com.ixvera.partypark.bean.ReferHealthBean;
import com.ixvera.partypark.bean.SystemSettingBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.ChatVideoPop;
import com.ixvera.partypark.pop.LookLadyPop;
import com.ixvera.partypark.ui.home.UserMainActivity;
import com.ixvera.partypark.ui.msg.EmChatActivity;
import com.ixvera.partypark.utils.LocationUtils;
import com.ixvera.partypark.utils.RequestUtils;
import com.ixvera.partypark.utils.Util;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LikeFragment extends LazyBaseFragments {
    @BindView(R.id.rl_like)
    RecyclerView rlLike;
    @BindView(R.id.srl_like)
    SmartRefreshLayout srlLike;

    /**
     * Written only by MyBDLocationListener; they stay 0.0 until a usable fix arrives, and whatever
     * they hold is what is sent to UserMainActivity.
     */
    private double latitude, longitude;
    /**
     * One-based page number sent with each request: refresh resets it to 1, load-more increments
     * it, and a failed request rolls it back.
     */
    private int page = 1;
    private HomeListAdapter myAdapter;
    private MyBDLocationListener myBDLocationListener;
    /**
     * Rows accumulated across pages and handed to the adapter by refreshList; cleared on refresh
     * and after a successful visit application.
     */
    private ArrayList<Object> dataList = new ArrayList<>();
    /**
     * Lets the location listener keep only the first usable fix after each onResume; onResume
     * resets it to false.
     */
    private boolean isFirst = false;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_like, null);
        return mRootView;
    }

    @Override
    public void initView() {
        rlLike.setLayoutManager(new LinearLayoutManager(mContext));
        myAdapter = new HomeListAdapter(getActivity());
        myAdapter.isVisibleChat(true);
        rlLike.setAdapter(myAdapter);
        srlLike.setOnRefreshListener(refreshLayout -> {
            // The page and list are reset before fetching so that page 1 replaces the old rows
            // instead of being appended to them.
            page = 1;
            dataList.clear();
            myAdapter.notifyDataSetChanged();
            getData();
        });
        srlLike.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the fetch; if the request fails, StringBaseCallBack.onFailure
            // decrements it, so the next load-more asks for the same page again.
            page++;
            getData();
        });
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        isFirst = false;
        // A new listener is built and handed to LocationUtils on every resume, and isFirst is
        // cleared just before, so each resume captures a fresh position.
        myBDLocationListener = new MyBDLocationListener();
        LocationUtils.initLocation(mContext, myBDLocationListener);
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.BROWSE)
                .addParam("type", 20)
                .addParam("page", page)
                .get()
                .build()
                .enqueue(mContext, new StringBaseCallBack());
        // The item listener is set again on every fetch, so each call replaces the previous
        // listener rather than adding another.
        myAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                if (data instanceof HomeListBean.DataBean && data instanceof HomeListBean.DataBean) {
                    HomeListBean.DataBean dataBean = (HomeListBean.DataBean) data;
                    // The chat icon always goes through the settings request; any other tap
                    // depends on is_browse, where 1 means a visit application is posted and any
                    // other value goes through SysSettingBaseCallBack.
                    if (view.getId() == R.id.iv_chat) {
                        RequestUtils.getSystemSetting(mContext, new MyBaseCallBack(dataBean));
                    } else {
                        if (dataBean.getIs_browse() == 1) {
                            applyVisit(dataBean.getId());
                        } else {
                            RequestUtils.getSystemSetting(mContext, new SysSettingBaseCallBack(dataBean), dataBean.getId());
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position, Object data) {

            }
        });
    }

    private class VisitBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            ToastUtils.show(mContext, msg);
            // After a successful application the list is rebuilt from page 1, so the tapped entry
            // is shown with its updated state from the server.
            page = 1;
            dataList.clear();
            myAdapter.refreshList(dataList);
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

    //申请浏览用户主页
    private void applyVisit(String id) {
        // Posts an application with type 10, the target id as a_id and an empty msg;
        // VisitBaseCallBack reloads the list on success.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.APPLY_BROWSE_USER_MAIN)
                .post()
                .addParam("type", 10)
                .addParam("a_id", id)
                .addParam("msg", "")
                .build()
                .enqueue(mContext, new VisitBaseCallBack());
    }

    //私聊回调
    private class MyBaseCallBack extends BaseCallBack<String> {
        private final HomeListBean.DataBean bean;

        public MyBaseCallBack(HomeListBean.DataBean bean) {
            this.bean = bean;
        }

        @Override
        public void onSuccess(String data, String msg) {
            SystemSettingBean systemSettingBean = JSONUtils.jsonString2Bean(data, SystemSettingBean.class);
            // A VIP goes straight to chat even if the settings failed to parse; otherwise the
            // parsed settings are needed for the private-chat price shown in the pop-up.
            if (Util.isVip()) {
                toGoChat(mContext, bean);
            } else {
                if (systemSettingBean == null) return;
                // Sex 1 selects the male prompt; any other value selects the female one.
                String tipStr = bean.getSex() == 1 ? getString(R.string.is_private_male_chat) :
                        getString(R.string.is_private_female_chat);
                new ChatVideoPop(mContext, tipStr, bean.getId(),
                        systemSettingBean.getPrivate_chat_money(), bean).showPopupWindow();
            }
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
     * Stores the other user's avatar and nickname for the chat screen and builds a ReferHealthBean
     * whose chat id is "park_" plus the user id (id 42 gives "park_42"). It then starts
     * EmChatActivity and marks that conversation's messages as read.
     */
    private void toGoChat(Context context, HomeListBean.DataBean bean) {
        EasePreferencesUtils utils = new EasePreferencesUtils(context);
        utils.setChatOppositeHeadUrl(bean.getHead_img());
        utils.setChatOppositeName(bean.getUser_nickname());

        ReferHealthBean model = new ReferHealthBean();
        model.setAvatar(bean.getHead_img());
        model.setEchat_id("park_" + bean.getId());
        model.setId(bean.getId() + "");
        model.setRealname(bean.getUser_nickname());
        model.setNickname(bean.getUser_nickname());
        new PreferenceProvider(context).setChatType(1);

        Intent intent = new Intent(context, EmChatActivity.class);
        intent.putExtra("data_key", model);
        intent.putExtra("type", 3);
        intent.putExtra("sex", bean.getSex());
        intent.putExtra("customer_service", "asd");
        context.startActivity(intent);

        // Looked up with the same "park_" id that was passed to the chat screen; it is null if no
        // conversation with that user exists yet.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(model.getEchat_id());
        if (conversation != null) {
            //将会话中的所有消息设为已读
            conversation.markAllMessagesAsRead();
        }
    }


    private class MyBDLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {
            if (isFirst) {
                return;
            }
            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            int errorCode = bdLocation.getLocType();
            //定位类型：61 ： GPS定位结果
            //161： 网络定位结果   //167： 定位失败
            if (errorCode == BDLocation.TypeServerError || errorCode == BDLocation.TypeNetWorkException) {
                return;
            }
            isFirst = true;
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //以下只列举部分获取经纬度相关（常用）的结果信息
            //更多结果信息获取说明，请参照类参考中BDLocation类中的说明
            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();
            Log.d("----log----", latitude + ":" + longitude);
            // Both location types are accepted the same way; these branches take no action.
            if (errorCode == BDLocation.TypeNetWorkLocation) {
                //网络定位结果
            } else if (errorCode == BDLocation.TypeGpsLocation) {
                //GPS定位结果
            }
        }

    }

    private class StringBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            // Both indicators are finished because either refresh or load-more may have started
            // this request.
            srlLike.finishRefresh();
            srlLike.finishLoadMore();
            HomeListBean homeListBean = JSONUtils.jsonString2Bean(data, HomeListBean.class);
            if (homeListBean == null) return;
            List<HomeListBean.DataBean> list = homeListBean.getData();
            // An empty page leaves dataList unchanged, but the adapter is still refreshed.
            if (Util.noEmpty(list)) {
                dataList.addAll(list);
            }
            myAdapter.refreshList(dataList);
        }

        @Override
        public void onError(int code, String msg) {
            srlLike.finishRefresh();
            srlLike.finishLoadMore();
            ToastUtils.show(mContext, msg);
            // An error on page 1 shows the empty view, while a later page marks the end of the
            // data; unlike onFailure, the page number is not rolled back here.
            if (page == 1) {
                myAdapter.showEmptyView(true);
            } else {
                srlLike.setNoMoreData(true);
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            srlLike.finishRefresh();
            srlLike.finishLoadMore();
            // If load-more for page 3 fails, page returns to 2, so the next load-more requests
            // page 3 again; page 1 is never lowered.
            if (page > 1) {
                page--;
            }
        }
    }

    private class SysSettingBaseCallBack extends BaseCallBack<String> {
        private HomeListBean.DataBean model;

        public SysSettingBaseCallBack(HomeListBean.DataBean model) {
            this.model = model;
        }

        @Override
        public void onSuccess(String data, String msg) {
            SystemSettingBean systemSettingBean =
                    JSONUtils.jsonString2Bean(data, SystemSettingBean.class);
            if (systemSettingBean == null) return;
            //如果是女性每天能查看次数
            if (MyApplication.mPreferenceProvider.getSex().equals("1") && model.getSex() == 2) {
                LookLadyPop lookLadyPop = new LookLadyPop(mContext, systemSettingBean);
                lookLadyPop.setPopupGravity(Gravity.CENTER);
                lookLadyPop.showPopupWindow();
                if (systemSettingBean.getMy_view_user_num() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", model.getId());
                    // Coordinates are sent as strings; without a fix they read "0.0".
                    bundle.putString("lat", "" + latitude);
                    bundle.putString("lon", "" + longitude);
                    MyApplication.openActivity(mContext, UserMainActivity.class, bundle);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", model.getId());
                bundle.putString("lat", "" + latitude);
                bundle.putString("lon", "" + longitude);
                MyApplication.openActivity(mContext, UserMainActivity.class, bundle);
            }
        }

        @Override
        public void onError(int code, String msg) {
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }
}
