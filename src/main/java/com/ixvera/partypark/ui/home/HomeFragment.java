/*
 * Shows the home list of users and lets the viewer filter it by tab, city, online status and sex,
 * loading it one page at a time. initView builds the tabs from the stored sexual orientation,
 * wires pull-to-refresh and load-more, and starts location after 100 ms. The first location result
 * calls initHome, which sends page, type, city_id, online, sex and the stored coordinates to the
 * home-list endpoint. StringBaseCallBack hands the parsed result to setData, which replaces or
 * extends dataList. Click handlers and listeners change the shared filter fields first, then
 * reload through autoRefresh, or through clearList and initHome.
 */
package com.ixvera.partypark.ui.home;

import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.HomeListAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.LazyBaseFragments;
import com.ixvera.partypark.bean.BottomBean;
import com.ixvera.partypark.bean.ForeignLocationBean;
import com.ixvera.partypark.bean.HomeListBean;
import com.ixvera.partypark.bean.SystemSettingBean;
import com.ixvera.partypark.bean.TabBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.NearPop;
import com.ixvera.partypark.pop.PlatformUserPop;
import com.ixvera.partypark.utils.LocationUtils;
import com.ixvera.partypark.utils.RequestUtils;
import com.ixvera.partypark.utils.Util;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 主页
 */
public class HomeFragment extends LazyBaseFragments {
    private static final String TAG = "HomeFragment";

    @BindView(R.id.tl_layout)
    CommonTabLayout tl_layout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_near)
    TextView tv_near;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    private final ArrayList<CustomTabEntity> tabList = new ArrayList<>();
    private final ArrayList<Object> dataList = new ArrayList<>();
    private HomeListAdapter myAdapter;
    private NearPop nearPop;
    /**
     * Sent as "type": tab 0 sets 10, tab 1 sets 30, tab 2 sets 20, and the city picker sets 0 with
     * no city or 10 with one.
     */
    private int type = 0;
    /**
     * An empty string is sent when no city is chosen, and the picker's "-1" entry is mapped to
     * empty.
     */
    private String city_id = "";
    /**
     * Either 0 or 1, flipped by the tv_online button and sent as "online".
     */
    private int online = 0;
    /**
     * One-based page of the list request: page 1 replaces the list in setData, while higher pages
     * append to it.
     */
    private int page = 1;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_text_sticker)
    TextView tv_text_sticker;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    /**
     * Either 1 or 2; it picks the sex icon and whether the third tab exists, and is sent as "sex".
     */
    private int sex;

    // 声明LocationManager位置管理器
    private LocationManager locationManager;
    private String provider;
    /**
     * Set by the location listener, then overwritten in initHome from preferences; these values go
     * into the profile-screen bundle.
     */
    private double latitude;
    private double longitude;
    /**
     * Lets only the first location callback save coordinates and start the list request; later
     * callbacks do nothing.
     */
    private boolean isFirst = false;
    private MyBDLocationListener myBDLocationListener;


    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_home, null);
        return mRootView;
    }

    /**
     * Filled by the city-list callback; the tv_near popup does not open while this is null or
     * empty.
     */
    private List<ForeignLocationBean> foreignLocationBeans;

    @Override
    public void initView() {
        Log.i(TAG, "initView");
        nearPop = new NearPop(getActivity(), getString(R.string.not_limit_area));
        String sexualOrientation = MyApplication.mPreferenceProvider.getSexualOrientation();
        // Orientation "1" or "3" gives sex 1; any other value, null included, gives sex 2.
        boolean isMan = "1".equals(sexualOrientation) || "3".equals(sexualOrientation);
        sex = isMan ? 1 : 2;
        iv_sex.setImageResource(isMan ? R.mipmap.other_sex : R.mipmap.sex_icon);
        // Styles the online button to match the current online flag, using the same colors and
        // shapes as the toggle in setClick.
        if (online == 1) {
            tvOnline.setTextColor(getResources().getColor(R.color.txt_operate_color));
            tvOnline.setBackgroundResource(R.drawable.current_first_bg_check_shape);
        } else {
            tvOnline.setTextColor(getResources().getColor(R.color.white));
            tvOnline.setBackgroundResource(R.drawable.current_first_bg_shape);
        }
        // Sex 1 gets two tabs and sex 2 gets a third; tab positions map to type values in
        // MyOnTabSelectListener.
        if (sex == 1) {
            tabList.add(new TabBean("0", getString(R.string.near)));
            tabList.add(new TabBean("1", getString(R.string.new_reg)));
            tl_layout.setTabData(tabList);
            tl_layout.setCurrentTab(0);
        } else {
            tabList.add(new TabBean("0", getString(R.string.near)));
            tabList.add(new TabBean("1", getString(R.string.new_reg)));
            tabList.add(new TabBean("2", getString(R.string.god_txt)));
            tl_layout.setTabData(tabList);
            tl_layout.setCurrentTab(0);
        }

        tl_layout.setOnTabSelectListener(new MyOnTabSelectListener());

        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setPrimaryColor(getResources().getColor(R.color.transparent));
        header.setAccentColor(getResources().getColor(R.color.white));
        refresh_layout.setRefreshHeader(header);
        refresh_layout.setOnRefreshListener(new MyOnRefreshListener());
        refresh_layout.setOnLoadMoreListener(new MyOnLoadMoreListener());
        initAdapter();
        // No list request is made here, because the first page is only requested once the location
        // listener receives its first result.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myBDLocationListener = new MyBDLocationListener();
                Log.i(TAG, "delay");
                LocationUtils.initLocation(getActivity(), myBDLocationListener);
            }
        }, 100);

    }

    /**
     * Returns at once if the terms were already accepted; otherwise it shows the terms popup,
     * which the back key cannot close.
     */
    private void showPlatformUser() {
        //是否显示过平台条款
        boolean agreeRule = MyApplication.mPreferenceProvider.isAgreeRule();
        if (agreeRule) {
            return;
        }
        //显示平台用户条款
        PlatformUserPop platformUserPop = new PlatformUserPop(getActivity());
        platformUserPop.setBackPressEnable(false);
        platformUserPop.showPopupWindow();
    }

    /**
     * Seeds the list with a single BottomBean so the footer item shows before any data arrives;
     * page-1 data later replaces the whole list, placeholder included.
     */
    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        myAdapter = new HomeListAdapter(getActivity());
        rv.setAdapter(myAdapter);
        dataList.add(new BottomBean());
        myAdapter.refreshList(dataList);
        myAdapter.setOnItemClickListener(new MyOnItemClickListener());
    }

    @Override
    public void initData() {
        initCity();
    }


    /**
     * The city list only fills foreignLocationBeans and does not trigger a list request.
     */
    private void initCity() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CITY_LIST)
                .get().build().enqueueNoDialog(mContext, new MyCityBaseCallBack());
    }

    //请求首页用户列表
    private void initHome() {
        Log.i(TAG, "dfdjkfjdkfjdkfjdkjf");
        // The stored value is joined with an empty string so parseDouble can read it. The request
        // therefore uses the saved coordinates even when the fix just received was not saved
        // because it was 0 or Double.MIN_VALUE.
        latitude = Double.parseDouble("" + MyApplication.mPreferenceProvider.getLatitude());
        longitude = Double.parseDouble("" + MyApplication.mPreferenceProvider.getLongitude());
        tv.setText("经纬度：lat = " + latitude + "lon = " + longitude);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.HOME_LIST)
                .get().addParam("lat", latitude)
                .addParam("lon", longitude)
                .addParam("page", page)
                .addParam("type", type)
                .addParam("city_id", city_id)
                .addParam("online", online)
                .addParam("sex", sex)
                .build().enqueueNoDialog(mContext, new StringBaseCallBack());
    }

    /**
     * With a non-empty result, page 1 clears dataList and adds the new rows, so 20 rows replace
     * the BottomBean. On page 2 the same 20 rows are appended, giving 40. An empty result shows
     * the empty view on page 1 and stops further load-more on later pages.
     */
    private void setData(HomeListBean homeListBean) {
        if (homeListBean == null) {
            return;
        }
        List<HomeListBean.DataBean> list = homeListBean.getData();
        if (Util.noEmpty(list)) {
            if (1 == page) {
                if (dataList != null && dataList.size() > 0) {
                    dataList.clear();
                }
                dataList.addAll(list);
            } else {
                if (list.size() > 0) {
                    dataList.addAll(dataList.size(), list);
                } else {
                    refresh_layout.setNoMoreData(true);
                }
            }
        } else {
            if (1 == page) {
                myAdapter.showEmptyView(true);
            } else {
                refresh_layout.setNoMoreData(true);
            }
        }
        myAdapter.refreshList(dataList);
    }


    private class MyBDLocationListener extends BDAbstractLocationListener {

        /**
         * Reacts only to the first result: it saves the coordinates when they look valid, shows a
         * toast for server, network or criteria errors, and still requests page 1 in every case.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //以下只列出部分获取经纬度相关（常用）的结果信息

            if (!isFirst) {
                isFirst = true;
                // 获取纬度信息
                latitude = bdLocation.getLatitude();
                // 获取经度信息
                longitude = bdLocation.getLongitude();
                if (latitude != Double.MIN_VALUE && latitude != 0) {
                    // Going through a string to Float stores the coordinate as a float, which
                    // keeps only about seven significant digits.
                    MyApplication.mPreferenceProvider.setLatitude(Float.valueOf(latitude + ""));
                    MyApplication.mPreferenceProvider.setLongitude(Float.valueOf(longitude + ""));
                }
                Log.d("----log----", latitude + ":" + longitude);
                if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                    ToastUtils.show(getActivity(), getString(R.string.ple_try_restart_phone));
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                    ToastUtils.show(getActivity(), getString(R.string.ple_check_net));
                } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                    ToastUtils.show(getActivity(), getString(R.string.ple_try_restart_phone));
                }

                page = 1;
                Log.i(TAG, "MyBDLocationListener");
                initHome();
            }

        }
    }


    /**
     * Sends a view request for the user with type 10 and an empty message; VisitBaseCallBack
     * reloads page 1 on success.
     */
    private void applyVisit(String id) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.APPLY_BROWSE_USER_MAIN)
                .post().addParam("type", 10).addParam("a_id", id).addParam("msg", "")
                .build().enqueueNoDialog(mContext, new VisitBaseCallBack());
    }

    @OnClick({R.id.iv_search, R.id.tv_online, R.id.tv_near, R.id.iv_sex, R.id.tv_user_match})
    public void setClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user_match:
                MyApplication.openActivity(mContext, UserMatchConditionActivity.class);
                break;
            case R.id.iv_sex:
                // The tabs are rebuilt from an empty list. Both branches select tab 0 with type 10
                // and then call autoRefresh, whose refresh listener clears the list and requests
                // page 1 with the new sex.
                tabList.clear();
                if (sex == 1) {
                    //当前是男人 切换成女人
                    type = 10;
                    tl_layout.setCurrentTab(0);
                    sex = 2;
                    iv_sex.setImageResource(R.mipmap.sex_icon);
                    tl_layout.notifyDataSetChanged();
                    tabList.add(new TabBean("0", getString(R.string.near)));
                    tabList.add(new TabBean("1", getString(R.string.new_reg)));
                    tabList.add(new TabBean("2", getString(R.string.god_txt)));
                    tl_layout.setTabData(tabList);
                    refresh_layout.autoRefresh();
                } else {
                    //当前是女人 切换成男人
                    tl_layout.setCurrentTab(0);
                    sex = 1;
                    type = 10;
                    iv_sex.setImageResource(R.mipmap.other_sex);
                    tl_layout.notifyDataSetChanged();
                    tabList.add(new TabBean("0", getString(R.string.near)));
                    tabList.add(new TabBean("1", getString(R.string.new_reg)));
                    tl_layout.setTabData(tabList);
                    refresh_layout.autoRefresh();
                }
                break;
            case R.id.iv_search:
                Bundle bundle = new Bundle();
                MyApplication.openActivity(getActivity(), SearchActivity.class, bundle);
                break;
            // Flips online between 0 and 1, restyles the button, then reloads through autoRefresh
            // so the new flag is sent.
            case R.id.tv_online:
                if (online == 1) {
                    tvOnline.setTextColor(getResources().getColor(R.color.white));
                    tvOnline.setBackgroundResource(R.drawable.current_first_bg_shape);
                    online = 0;
                } else {
                    tvOnline.setTextColor(getResources().getColor(R.color.txt_operate_color));
                    tvOnline.setBackgroundResource(R.drawable.current_first_bg_check_shape);
                    online = 1;
                }
                refresh_layout.autoRefresh();
                break;
            case R.id.tv_near:
                // Does nothing until the popup exists and the city list has loaded.
                if (nearPop == null) return;
                if (Util.isEmpty(foreignLocationBeans)) return;
                nearPop.setDataList(foreignLocationBeans);
                nearPop.showPopupWindow(R.id.view);
                // A new listener is set each time the popup opens. The chosen city sets both
                // city_id and type, then the list is cleared and page 1 is requested directly
                // instead of through autoRefresh.
                nearPop.setOnClickListener(new NearPop.OnClickListener() {
                    @Override
                    public void onClick(String cid, String shortName) {
                        tv_near.setText(shortName);
                        city_id = "-1".equals(cid) ? "" : cid;
                        if (TextUtils.isEmpty(city_id)) {
                            type = 0;
                        } else {
                            type = 10;
                        }
                        clearList();
                        Log.i(TAG, "tv_near");
                        initHome();
                    }
                });
                break;
        }
    }

    /**
     * Puts the list back to its initial state, page 1 with only the BottomBean, before a fresh
     * request.
     */
    private void clearList() {
        page = 1;
        dataList.clear();
        dataList.add(new BottomBean());
        myAdapter.refreshList(dataList);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * For a user row, is_browse 1 sends a view request. Otherwise a VIP opens the profile straight
     * away, and anyone else first fetches the system settings. On the BottomBean row, only a click
     * on iv_match_condition opens the match-condition screen.
     */
    private class MyOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<Object> {

        @Override
        public void onItemClick(View view, int position, Object o) {
            if (o instanceof HomeListBean.DataBean) {
                HomeListBean.DataBean dataBean = (HomeListBean.DataBean) o;
                if (dataBean.getIs_browse() == 1) {
                    //申请查看
                    applyVisit(dataBean.getId());
                } else {
                    if (Util.isVip()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", dataBean.getId());
                        bundle.putString("lat", "" + latitude);
                        bundle.putString("lon", "" + longitude);
                        MyApplication.openActivity(mContext, UserMainActivity.class, bundle);
                    }else {
                        RequestUtils.getSystemSetting(mContext, new SysSettingBaseCallBack(dataBean),dataBean.getId());
                    }
                }
            }else if(o instanceof BottomBean){
                if(view.getId() == R.id.iv_match_condition){
                    MyApplication.openActivity(mContext, UserMatchConditionActivity.class);
                }
            }
        }

        @Override
        public void onItemLongClick(View view, int position, Object o) {

        }
    }

    /**
     * Only stores the parsed cities; errors and failures are ignored, which leaves the city popup
     * unable to open.
     */
    private class MyCityBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            foreignLocationBeans = JSONUtils.jsonString2Beans(data, ForeignLocationBean.class);
            if (Util.noEmpty(foreignLocationBeans)) {
                Log.d("----log----", "" + foreignLocationBeans.get(0).getShortname());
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
     * Used both for pull-down and for every autoRefresh call in this class, so each filter change
     * reloads from page 1.
     */
    private class MyOnRefreshListener implements OnRefreshListener {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            clearList();
            Log.i(TAG, "MyOnRefreshListener");
            initHome();

        }
    }

    private class MyOnLoadMoreListener implements OnLoadMoreListener {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The page is raised before the request, so the request fetches the next page;
            // StringBaseCallBack.onFailure undoes this.
            page = page + 1;
            Log.i(TAG, "MyOnLoadMoreListener");
            initHome();
        }
    }

    /**
     * Serves both refresh and load-more requests, which is why each outcome stops both indicators.
     */
    private class StringBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            refresh_layout.finishLoadMore();
            refresh_layout.finishRefresh();
            HomeListBean baseBean = JSONUtils.jsonString2Bean(data, HomeListBean.class);
            setData(baseBean);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            refresh_layout.finishLoadMore();
            refresh_layout.finishRefresh();
            // The requested page was not loaded, so a later load-more asks for it again.
            if (page > 1) {
                page = page - 1;
            }
        }

        /**
         * An error response on page 1 shows the empty view; on a later page it marks that no more
         * data is left.
         */
        @Override
        public void onError(int code, String msg) {
            refresh_layout.finishLoadMore();
            refresh_layout.finishRefresh();
            if (1 == page) {
                myAdapter.showEmptyView(true);
            } else {
                refresh_layout.setNoMoreData(true);
            }

        }
    }

    private class VisitBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            ToastUtils.show(getActivity(), msg);
            clearList();
            initHome();
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onError(int code, String msg) {
            ToastUtils.show(getActivity(), msg);
        }
    }

    /**
     * Position 0 also clears city_id, so returning to the first tab drops the city filter.
     * Position 2 exists only when sex is 2.
     */
    private class MyOnTabSelectListener implements OnTabSelectListener {
        @Override
        public void onTabSelect(int position) {
            if (0 == position) {
                type = 10;
                city_id = "";
            } else if (1 == position) {
                type = 30;
            } else if (2 == position) {
                type = 20;
            }
            refresh_layout.autoRefresh();
        }

        @Override
        public void onTabReselect(int position) {

        }
    }

    /**
     * Keeps the clicked row so its id can be put in the profile bundle once the settings arrive.
     * The profile opens whenever the settings parse to a non-null bean, whatever their content.
     */
    private class SysSettingBaseCallBack extends BaseCallBack<String> {

        private final HomeListBean.DataBean model;

        public SysSettingBaseCallBack(HomeListBean.DataBean dataBean) {
            model = dataBean;
        }

        @Override
        public void onSuccess(String data, String msg) {
            SystemSettingBean systemSettingBean = JSONUtils.jsonString2Bean(data, SystemSettingBean.class);
            if (systemSettingBean == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("id", model.getId());
            bundle.putString("lat", latitude+"");
            bundle.putString("lon", longitude+"");
            MyApplication.openActivity(mContext, UserMainActivity.class, bundle);
        }

        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }
}
