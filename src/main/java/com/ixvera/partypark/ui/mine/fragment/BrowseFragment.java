/*
 * Shows a paged list of browse records from NetUrlUtils.BROWSE, with pull-to-refresh and
 * load-more. The page counter and dataList are shared by all load paths. Resume, refresh and a
 * successful visit request reset to page 1 and clear the list, load-more adds one to the page, and
 * a network failure steps it back. Tapping an item first fetches the system settings. The chat
 * icon opens a direct chat or a paid-chat popup. Other taps send a visit request or open the
 * user's main page with the last coordinates the location listener stored.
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

/**
 * 浏览记录
 */
public class BrowseFragment extends LazyBaseFragments {
    @BindView(R.id.rl_browse)
    RecyclerView rlBrowse;
    @BindView(R.id.srl_browse)
    SmartRefreshLayout srlBrowse;
    /**
     * Holds every page loaded so far. Each successful response appends to it, and the whole list
     * is handed to the adapter again.
     */
    private ArrayList<Object> dataList = new ArrayList<>();

    private HomeListAdapter myAdapter;

    private MyBDLocationListener myBDLocationListener;
    // 经纬度
    private double longitude;
    private double latitude;


    /**
     * Starts at 1. The server gets this value as the "page" parameter on each load.
     */
    private int page = 1;

    /**
     * 绑定布局
     */
    @Override
    public View bindLayout(LayoutInflater inflater) {
        // The layout is inflated with no parent, so root layout parameters from the XML are not
        // applied against a container.
        mRootView = inflater.inflate(R.layout.fragment_browse, null);
        return mRootView;
    }

    /**
     * 页面初始化
     */
    @Override
    public void initView() {
        rlBrowse.setLayoutManager(new LinearLayoutManager(mContext));
        myAdapter = new HomeListAdapter(getActivity());
        myAdapter.isVisibleChat(true);
        rlBrowse.setAdapter(myAdapter);
        srlBrowse.setOnRefreshListener(refreshLayout -> {
            // The list is cleared and the adapter notified before the request goes out, so old
            // rows are gone while page 1 reloads.
            page = 1;
            dataList.clear();
            myAdapter.notifyDataSetChanged();
            getData();
        });
        srlBrowse.setOnLoadMoreListener(refreshLayout -> {
            // Adds one to the page before the request. If the request fails on the network,
            // StringBaseCallBack.onFailure steps it back.
            page++;
            getData();
        });
    }

    /**
     * 逻辑处理方法
     */
    @Override
    public void initData() {
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a new location listener and reloads from page 1. latitude and
        // longitude stay 0.0 until the first fix arrives.
        myBDLocationListener = new MyBDLocationListener();
        LocationUtils.initLocation(getActivity(), myBDLocationListener);
        page = 1;
        dataList.clear();
        getData();
    }

    /**
     * Queues a GET for the current page with type 10. The result lands in StringBaseCallBack,
     * which appends to dataList.
     */
    private void getData() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.BROWSE)
                .addParam("type", 10)
                .addParam("page", page)
                .get().build().enqueue(mContext, new StringBaseCallBack());

        // The item click listener is set on every load, after the request is queued.
        myAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<Object>() {

            @Override
            public void onItemClick(View view, int position, Object object) {
                if (object instanceof HomeListBean.DataBean) {
                    HomeListBean.DataBean model = (HomeListBean.DataBean) object;
                    // The chat icon always goes through the settings check in MyBaseCallBack,
                    // whatever the item's browse state.
                    if (view.getId() == R.id.iv_chat) {
                        RequestUtils.getSystemSetting(mContext, new MyBaseCallBack(model));
                    } else {
                        // An is_browse of 1 sends a visit request at once. Any other value checks
                        // the settings first, then may open the user's page.
                        if (model.getIs_browse() == 1) {
                            applyVisit(model.getId());
                        } else {
                            RequestUtils.getSystemSetting(mContext, new SysSettingBaseCallBack(model), model.getId());
                        }

                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position, Object object) {

            }
        });
    }

    /**
     * Saves the other user's avatar and nickname for the chat screen, then opens EmChatActivity
     * with a ReferHealthBean. For example, id 42 gives the chat id "park_42".
     */
    private void toGoChat(Context context, HomeListBean.DataBean bean) {
        EasePreferencesUtils building = new EasePreferencesUtils(context);
        building.setChatOppositeHeadUrl(bean.getHead_img());
        building.setChatOppositeName(bean.getUser_nickname());
        ReferHealthBean healthBean = new ReferHealthBean();
        healthBean.setAvatar(bean.getHead_img());
        healthBean.setEchat_id("park_" + bean.getId());
        healthBean.setId(bean.getId() + "");
        healthBean.setRealname(bean.getUser_nickname());
        healthBean.setNickname(bean.getUser_nickname());
        // Sets chat type 1 in preferences before the chat activity starts.
        new PreferenceProvider(context).setChatType(1);

        Intent intent = new Intent(context, EmChatActivity.class);
        intent.putExtra("data_key", healthBean);
        intent.putExtra("type", 3);
        intent.putExtra("sex", bean.getSex());
        intent.putExtra("customer_service", "asd");
        context.startActivity(intent);

        //全部会话已读
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(healthBean.getEchat_id());
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }

    }

    private class StringBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            // Both refresh and load-more are ended, because this callback serves both paths and
            // only one of them is running.
            srlBrowse.finishRefresh();
            srlBrowse.finishLoadMore();
            HomeListBean homeListBean = JSONUtils.jsonString2Bean(data, HomeListBean.class);
            // A response that cannot be parsed returns before the adapter refresh, so the list on
            // screen stays as it was.
            if (homeListBean == null) {
                return;
            }
            List<HomeListBean.DataBean> dataBeans = homeListBean.getData();
            if (Util.noEmpty(dataBeans)) {
                dataList.addAll(dataBeans);
            }
            myAdapter.refreshList(dataList);
        }

        @Override
        public void onError(int code, String msg) {
            srlBrowse.finishRefresh();
            srlBrowse.finishLoadMore();
            ToastUtils.show(mContext, msg);
            // An error on page 1 shows the empty view. On a later page, load-more is marked as
            // having no more data.
            if (page == 1) {
                myAdapter.showEmptyView(true);
            } else {
                srlBrowse.setNoMoreData(true);
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            srlBrowse.finishRefresh();
            srlBrowse.finishLoadMore();
            // Steps the page back so the next load-more asks for the same page again. For example,
            // a failed page 3 leaves page at 2, and the next swipe asks for 3 again.
            if (page > 1) {
                page--;
            }
        }
    }

    private class MyBDLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stores the fix in the fragment's fields. SysSettingBaseCallBack later sends these as
            // "lat" and "lon".
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.d("----log----", latitude + ":" + longitude);
            if (location.getLocType() == BDLocation.TypeServerError || location.getLocType() == BDLocation.TypeNetWorkException) {
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
            }
        }
    }

    private class MyBaseCallBack extends BaseCallBack<String> {
        private final HomeListBean.DataBean bean;

        public MyBaseCallBack(HomeListBean.DataBean model) {

            this.bean = model;
        }

        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onSuccess(String data, String msg) {
            SystemSettingBean settingBean = JSONUtils.jsonString2Bean(data, SystemSettingBean.class);
            // A VIP user goes straight to chat, even when the settings could not be parsed. Other
            // users need the settings for the private chat price.
            if (Util.isVip()) {
                toGoChat(mContext, bean);
            } else {
                if (settingBean == null) {
                    return;
                }
                String string;
                // A sex of 1 picks the male message. Any other value picks the female one.
                if (bean.getSex() == 1) {
                    string = getString(R.string.is_private_male_chat);
                } else {
                    string = getString(R.string.is_private_female_chat);
                }
                new ChatVideoPop(mContext, string, bean.getId(), settingBean.getPrivate_chat_money(), bean).showPopupWindow();
            }
        }
    }

    private class SysSettingBaseCallBack extends BaseCallBack<String> {
        private HomeListBean.DataBean model;

        public SysSettingBaseCallBack(HomeListBean.DataBean model) {

            this.model = model;
        }

        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onSuccess(String data, String msg) {
            SystemSettingBean bean = JSONUtils.jsonString2Bean(data, SystemSettingBean.class);
            if (bean == null)
                return;

            // The current user's sex is stored as a string, while the item's sex is an int. The
            // popup only applies when the stored sex is "1" and the item's sex is 2.
            if (MyApplication.mPreferenceProvider.getSex().equals("1") && model.getSex() == 2) {
                LookLadyPop pop = new LookLadyPop(mContext, bean);
                pop.setPopupGravity(Gravity.CENTER);
                pop.showPopupWindow();
                // Behind the popup, the user's page opens only when my_view_user_num is above 0.
                if (bean.getMy_view_user_num() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", model.getId());
                    // Coordinates go out as strings. Before the first location fix they are "0.0".
                    bundle.putString("lat", latitude + "");
                    bundle.putString("lon", longitude + "");
                    MyApplication.openActivity(mContext, UserMainActivity.class, bundle);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", model.getId());
                bundle.putString("lat", latitude + "");
                bundle.putString("lon", longitude + "");
                MyApplication.openActivity(mContext, UserMainActivity.class, bundle);
            }
        }
    }


    private class VisitBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onError(int code, String msg) {
            ToastUtils.show(mContext, msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onSuccess(String data, String msg) {
            ToastUtils.show(mContext, msg);
            // After a successful visit request, the list restarts from page 1, so the item's new
            // browse state is loaded.
            page = 1;
            dataList.clear();
            myAdapter.refreshList(dataList);
            getData();
        }
    }

    private void applyVisit(String id) {
        // Posts the visit request for the given user id with type 10 and an empty message. The
        // reply goes to VisitBaseCallBack.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.APPLY_BROWSE_USER_MAIN)
                .post()
                .addParam("type", 10)
                .addParam("a_id", id)
                .addParam("msg", "")
                .build().enqueue(mContext, new VisitBaseCallBack());
    }
}
