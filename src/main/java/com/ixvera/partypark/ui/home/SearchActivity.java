/*
 * Searches users by keyword and shows the results in a paged list, sending the device's last
 * stored location with each request. A search key press or pull-to-refresh resets page to 1 and
 * clears dataList, while load-more increments page. Every request goes through getData, which
 * refuses an empty key, and setData appends the results. Tapping a result does one of three
 * things: it applies to visit the profile, opens the profile directly, or first loads system
 * settings to decide whether to open it. latitude and longitude are written by the location
 * listener started in onResume and are read by the request and by each profile launch.
 */
package com.ixvera.partypark.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.HomeListAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.HomeListBean;
import com.ixvera.partypark.bean.SystemSettingBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.LookLadyPop;
import com.ixvera.partypark.utils.LocationUtils;
import com.ixvera.partypark.utils.RequestUtils;
import com.ixvera.partypark.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 搜索主页面
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srl_layout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.home_search_et)
    EditText home_search_et;
    /**
     * Coordinates of the last accepted location fix. They stay 0.0 until the first usable fix
     * arrives, and 0.0 is sent as it is.
     */
    private double latitude;
    private double longitude;
    private HomeListAdapter myAdapter;
    private int page = 1;
    /**
     * Items of every loaded page, typed Object to match the adapter's click listener. Only
     * HomeListBean.DataBean items react to clicks.
     */
    private final List<Object> dataList = new ArrayList<>();

    @Override
    protected void initData() {
        home_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a new search. Other editor actions
                // return false so default handling continues.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    page = 1;
                    dataList.clear();
                    myAdapter.notifyDataSetChanged();
                    getData();
                    return true;
                }
                return false;
            }
        });
    }

    private void getData(){
        // The key is trimmed, so input made only of spaces counts as empty.
        String key = home_search_et.getText().toString().trim();
        if(TextUtils.isEmpty(key)){
            toast(getString(R.string.ple_input_search));
            srl_layout.finishLoadMore();
            srl_layout.finishRefresh();
            // Undoes the load-more raise, so page stays at the last page actually requested.
            if(page > 1) page--;
            return;
        }
        // The request is sent with a fixed type of 60 and the coordinates last stored by the
        // location listener.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_LIST)
                .get()
                .addParam("page", page)
                .addParam("key", key)
                .addParam("lat", latitude)
                .addParam("lon", longitude)
                .addParam("type", 60)
                .build()
                .enqueue(mContext, new StringBaseCallBack());
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开启定位
        MyBDLocationListener myBDLocationListener = new MyBDLocationListener();
        LocationUtils.initLocation(mContext, myBDLocationListener);
    }

    @Override
    public void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(myAdapter = new HomeListAdapter(mContext));
        srl_layout.setOnRefreshListener(new MyOnRefreshListener());
        srl_layout.setOnLoadMoreListener(new MyOnLoadMoreListener());
        myAdapter.setOnItemClickListener(new MyOnItemClickListener());
    }

    /**
     * 申请访问主页
     */
    private void applyVisit(String id) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.APPLY_BROWSE_USER_MAIN).post()
                .addParam("type", 10)
                .addParam("a_id", id)
                .addParam("msg", "")
                .build().enqueue(mContext, new VisitBaseCallBack());
    }

    private class MyBDLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Server-error and network-exception results are skipped so they don't overwrite an
            // earlier fix. Any other result type updates both coordinates.
            if (bdLocation.getLocType() != BDLocation.TypeServerError && bdLocation.getLocType() != BDLocation.TypeNetWorkException) {
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
            }
        }
    }

    private class MyOnRefreshListener implements OnRefreshListener {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            page = 1;
            // setData appends, so clearing first keeps page 1 from being added after the old rows.
            dataList.clear();
            myAdapter.notifyDataSetChanged();
            getData();
        }
    }

    private class MyOnLoadMoreListener implements OnLoadMoreListener {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // page is raised before the request, and getData steps it back only when the key is
            // empty.
            page++;
            getData();
        }
    }

    private class StringBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            srl_layout.finishLoadMore();
            srl_layout.finishRefresh();
            HomeListBean bean = JSONUtils.jsonString2Bean(data, HomeListBean.class);
            // The spinners are stopped before parsing, so a null bean still ends them.
            if (bean == null) return;
            setData(bean);
        }

        @Override
        public void onError(int code, String msg) {
            srl_layout.finishLoadMore();
            srl_layout.finishRefresh();
            // An error on page 1 shows the empty view. On a later page it marks the list as having
            // no more data.
            if(page == 1){
                myAdapter.showEmptyView(true);
            }else{
                srl_layout.setNoMoreData(true);
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            srl_layout.finishLoadMore();
            srl_layout.finishRefresh();
        }
    }


    private class SysSettingBaseCallBack extends BaseCallBack<String> {
        private final HomeListBean.DataBean model;

        public SysSettingBaseCallBack(HomeListBean.DataBean o) {
            model = o;
        }

        @Override
        public void onSuccess(String data, String msg) {
            SystemSettingBean systemSettingBean = JSONUtils.jsonString2Bean(data, SystemSettingBean.class);
            if(systemSettingBean == null) return;
            // A viewer whose stored sex is "1" looking at a result with sex 2 first sees the
            // LookLadyPop built from the settings. Everyone else goes straight to the profile.
            if (MyApplication.mPreferenceProvider.getSex().equals("1")  && model.getSex() == 2) {
                //限制查看条数
                LookLadyPop lookLadyPop = new LookLadyPop(mContext, systemSettingBean);
                lookLadyPop.setPopupGravity(Gravity.CENTER);
                lookLadyPop.showPopupWindow();
                // With a count above 0, the profile opens and the pop is dismissed at once. With 0
                // or less, the pop stays up and no profile opens.
                if(systemSettingBean.getMy_view_user_num() > 0){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", model.getId());
                    bundle.putString("lat", "" + latitude);
                    bundle.putString("lon", "" +longitude);
                    MyApplication.openActivity(mContext, UserMainActivity.class, bundle);
                    lookLadyPop.dismiss();
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", model.getId());
                bundle.putString("lat", "" + latitude);
                bundle.putString("lon", "" +longitude);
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

    /**
     * 申请用户
     */
    private class VisitBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            ToastUtils.show(mContext, msg);
            // After the application is sent, the results reload from page 1.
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

    private class MyOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<Object> {
        @Override
        public void onItemClick(View view, int position, Object model) {
            if (model instanceof HomeListBean.DataBean) {
                HomeListBean.DataBean o = (HomeListBean.DataBean) model;
                // is_browse 1 sends a visit application instead of opening the profile.
                if (o.getIs_browse() == 1) {
                    applyVisit(o.getId());
                } else {
                    // When Util.isVip() is true, the profile opens with the current coordinates.
                    // Otherwise, system settings are fetched for this user and
                    // SysSettingBaseCallBack decides.
                    if (Util.isVip()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", o.getId());
                        bundle.putString("lat", "" + latitude);
                        bundle.putString("lon", "" +longitude);
                        MyApplication.openActivity(mContext, UserMainActivity.class, bundle);
                    } else {
                        RequestUtils.getSystemSetting(mContext, new SysSettingBaseCallBack(o), o.getId());
                    }
                }
            }
        }

        @Override
        public void onItemLongClick(View view, int position, Object model) {
        }
    }

    /**
     * 处理数据
     *
     * @param bean
     */
    private void setData(HomeListBean bean) {
        // Returns without touching the list when bean is null.
        if (bean == null) return;
        List<HomeListBean.DataBean> data = bean.getData();
        if (Util.noEmpty(data)) {
            dataList.addAll(data);
        } else {
            // An empty page 1 shows the empty view, and an empty later page stops further
            // load-more.
            if (page == 1) {
                myAdapter.showEmptyView(true);
            } else {
                srl_layout.setNoMoreData(true);
            }
        }
        myAdapter.refreshList(dataList);
    }

    @Override
    protected String getActTitle() {
        // No title text is supplied for this screen.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

}
