/*
 * Shows a paged list of channels from the server, filtered by tab type, sex, age range, city and
 * the device's latitude and longitude. A tab switch, filter change, resume or pull-to-refresh
 * resets the page to 1, empties the list and calls getData; load-more calls it with the next page
 * instead. getData's callback adds the rows and then runs isHaveMine, which looks for the current
 * user's own channel. The id it finds blocks adding another channel and is what the checkbox sends
 * to the close endpoint, whose callback reloads the list. The location listener and the city
 * request run asynchronously and only fill fields that later requests and popups read.
 */
package com.ixvera.partypark.ui.service;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.ChannelListAdapter;
import com.ixvera.partypark.adapter.PopuAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.LazyBaseFragments;
import com.ixvera.partypark.bean.ChannelBean;
import com.ixvera.partypark.bean.ForeignLocationBean;
import com.ixvera.partypark.bean.PopuBean;
import com.ixvera.partypark.bean.TabBean;
import com.ixvera.partypark.config.Constants;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.AgeDurPop;
import com.ixvera.partypark.pop.AlertDialog;
import com.ixvera.partypark.pop.NearPop;
import com.ixvera.partypark.utils.LocationUtils;
import com.ixvera.partypark.utils.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChannelFragment extends LazyBaseFragments {
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srlMyDynamic;
    @BindView(R.id.tl_layout)
    CommonTabLayout tl_layout;
    @BindView(R.id.cb_switch)
    CheckBox cb_switch;
    @BindView(R.id.ll_have)
    LinearLayout ll_have;
    @BindView(R.id.rb_release_city)
    RadioButton rb_release_city;
    @BindView(R.id.rb_un_limit_sex)
    RadioButton rb_un_limit_sex;
    @BindView(R.id.rb_age)
    RadioButton rb_age;
    /**
     * Rows from every page loaded so far; the adapter is given this list after each change, and
     * isHaveMine scans it.
     */
    private ArrayList<ChannelBean.DataBean> dataList = new ArrayList<>();
    private ChannelListAdapter myAdapter;
    /**
     * Sent as "type": 10 for the first tab and 20 for the second, set by MyOnTabSelectListener.
     */
    private int type = 10;
    /**
     * Page sent with the next request: set back to 1 by clearList and init, raised on load-more,
     * and lowered again when a load-more request fails.
     */
    private int mPage = Constants.PAGE_INIT;
    /**
     * Sent as start_age and end_age, and stays "0" until the age popup is confirmed.
     */
    private String startAge = "0";
    private String endAge = "0";
    /**
     * Null until a sex option is picked; then one of "1" to "4", or "" for the no-limit option.
     */
    private String sex;
    private PopuAdapter popuAdapter;
    /**
     * Options for the sex popup; this field keeps the checked flags, so a popup opened again shows
     * the last choice.
     */
    private ArrayList<PopuBean> popuBeans = new ArrayList<>();
    /**
     * Id of the listed channel whose user_id matches the stored user id, or 0 when none matches;
     * set only by isHaveMine.
     */
    private int id;


    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_channel, null);
        return mRootView;
    }

    @Override
    public void initView() {
        //更新定位
        myBDLocationListener = new MyBDLocationListener();
        LocationUtils.initLocation(getActivity(), myBDLocationListener);
        //频道列表
        initAdapter();
        //在线，同城
        initTab();

        // Pull-to-refresh starts again from page 1.
        srlMyDynamic.setOnRefreshListener(refreshLayout -> {
            clearList();
            getData();
        });
        // Asks for the next page; since mPage is then above 1, StringBaseCallBack appends the rows
        // instead of replacing them.
        srlMyDynamic.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            getData();
        });
        // Only checking the box closes the user's channel; isHaveMine's setChecked(false) also
        // fires this listener, but a false value does nothing.
        cb_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) close();
            }
        });
    }

    private MyBDLocationListener myBDLocationListener;

    /**
     * With id 0 no request is sent; otherwise CloseBaseCallBack reloads the list whatever the
     * outcome.
     */
    private void close() {
        if (id != 0) {
            BaseOkHttpClient.newBuilder().url(NetUrlUtils.CLOSE_BROADCAST)
                    .addParam("id", id)
                    .post().build().enqueue(mContext, new CloseBaseCallBack());
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    /**
     * On every resume the city list is fetched again and the channel list reloads from page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        initCity();
        clearList();
        getData();
    }

    /**
     * The first option, no limit, starts checked, which matches sex being unset at the start.
     */
    private void initConfig() {
        popuBeans.add(new PopuBean(getString(R.string.no_limit_male), true));
        popuBeans.add(new PopuBean(getString(R.string.only_female), false));
        popuBeans.add(new PopuBean(getString(R.string.only_male), false));
        popuBeans.add(new PopuBean(getString(R.string.double_male), false));
        popuBeans.add(new PopuBean(getString(R.string.double_female), false));


    }

    /**
     * 是否有自己
     */
    private void isHaveMine() {
        // Hiding the panel and clearing id first means a list without the user's row leaves id at
        // 0.
        ll_have.setVisibility(View.GONE);
        id = 0;
        Log.d("----log----", "----" + MyApplication.mPreferenceProvider.getUId());
        for (ChannelBean.DataBean myBean : dataList) {
            // user_id is turned into a string to compare with the stored UId; the first match
            // wins.
            if (("" + myBean.getUser_id()).equals(MyApplication.mPreferenceProvider.getUId())) {
                id = myBean.getId();
                cb_switch.setChecked(false);
                ll_have.setVisibility(View.VISIBLE);
                break;
            }
        }

    }

    /**
     * Empties the shown list at once, before the new response arrives.
     */
    private void clearList() {
        mPage = 1;
        dataList.clear();
        myAdapter.refreshList(dataList);
    }

    /**
     * 初始化在线，同城
     */
    private void initTab() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabBean("1", getString(R.string.online_txt)));
        tabEntities.add(new TabBean("2", getString(R.string.same_city)));
        tl_layout.setTabData(tabEntities);
        // Tab 0 is selected in code and its first load is started here, with type still at its
        // default of 10.
        tl_layout.setCurrentTab(0);

        getData();

    }

    /**
     * 城市ID
     */
    private String city_id;
    private List<ForeignLocationBean> foreignLocationBeans;

    /**
     * 初始化城市
     */
    private void initCity() {
        // The result lands in foreignLocationBeans; until then the city button does nothing.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CITY_LIST).get().build().enqueue(mContext, new MyCityBaseCallBack());
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Util.addVertical(mContext, recyclerView, R.color.transparent, 16);
        myAdapter = new ChannelListAdapter(getActivity());
        recyclerView.setAdapter(myAdapter);
    }


    @Override
    public void initData() {
        // The tab listener is set here, and nearPop is built with the no-limit-area label.
        tl_layout.setOnTabSelectListener(new MyOnTabSelectListener());
        nearPop = new NearPop(mContext, getString(R.string.not_limit_area));
        initConfig();
    }

    private NearPop nearPop;

    @OnClick({R.id.iv_add_channel,R.id.rb_release_city, R.id.rb_un_limit_sex, R.id.rb_age})
    public void setClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_channel:
                // A user who already has an open channel (id not 0) is stopped here with a toast.
                if (id != 0) {
                    ToastUtils.show(mContext, getString(R.string.have_no_close_channel));
                    return;
                }
                // A getRealPerson() value of 2 opens AddChannelActivity; any other value shows a
                // dialog whose confirm button calls Util.toAuth.
                if (MyApplication.mPreferenceProvider.getRealPerson() == 2) {
                    MyApplication.openActivity(mContext, AddChannelActivity.class);
                } else {
                    new AlertDialog(mContext).builder().setGone().setTitle("")
                            .setMsg(getString(R.string.by_real_person_sign_up1)).setNegativeButton(getString(R.string.cancel_txt), null)
                            .setPositiveButton(getString(R.string.confirm_txt), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Util.toAuth(mContext);
                                }
                            }).show();
                }
                break;
            case R.id.rb_release_city:
                if (null == nearPop)return;
                // The city popup opens only once a non-empty city list has loaded.
                if (Util.isEmpty(foreignLocationBeans)) return;

                nearPop.setDataList(foreignLocationBeans);
                nearPop.showPopupWindow(mRootView.findViewById(R.id.view_line));
                nearPop.setOnClickListener(new NearPop.OnClickListener() {
                    @Override
                    public void onClick(String id, String name) {
                        rb_release_city.setText(name);
                        // A picked id of "-1" is sent as an empty city_id, and any other id is
                        // sent as given; for example "12" stays "12".
                        city_id = "-1".equals(id) ? "" : id;

                        init();
                        getData();
                    }
                });

                break;
            case R.id.rb_un_limit_sex:
                showCharmSex();
                break;
            case R.id.rb_age:
                showAgeDuring();
                break;
        }
    }

    /**
     * Builds a new popup on each click; confirming stores both bounds as given and labels the
     * button, for example "18-30" followed by the age suffix.
     */
    private void showAgeDuring() {
        AgeDurPop ageDurPop = new AgeDurPop(mContext);
        ageDurPop.setOnSelectListener(new AgeDurPop.OnSelectListener() {
            @Override
            public void confirm(String minage, String maxage) {
                startAge = minage;
                endAge = maxage;
                rb_age.setText(minage + "-" + maxage + getString(R.string.age_txt));
                init();
                getData();
            }
        });
        ageDurPop.showPopupWindow(mRootView.findViewById(R.id.view_line));
    }

    /**
     * Opens a popup as wide as the screen and 200dp tall, whose adapter wraps the shared popuBeans
     * list.
     */
    private void showCharmSex() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_popuwindow_charm_value, null);
        inflate.setBackgroundColor(mContext.getResources().getColor(R.color.theme));

        PopupWindow pop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        RecyclerView rv_charm_value = inflate.findViewById(R.id.rv_charm_value);
        pop.setWidth(mContext.getWindowManager().getDefaultDisplay().getWidth());
        pop.setHeight(DensityUtil.dip2px(mContext, 200));
        pop.setFocusable(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Placed below rb_un_limit_sex, moved 135px left and 20px down.
            pop.showAsDropDown(rb_un_limit_sex, -135, 20, Gravity.BOTTOM);
        }

        pop.update();
        rv_charm_value.setLayoutManager(new LinearLayoutManager(mContext));
        popuAdapter = new PopuAdapter(R.layout.item_popuwindow_child_charm_value, popuBeans);
        rv_charm_value.setAdapter(popuAdapter);
        popuAdapter.setOnItemChildClickListener(new MyOnItemChildClickListener(pop));
    }

    /**
     * 重置页码并清空列表
     */
    private void init() {
        mPage = 1;
        dataList.clear();
        myAdapter.refreshList(dataList);
    }


    /**
     * Sends every current filter, the last known coordinates and mPage, and sets the item click
     * listener again on each call.
     */
    private void getData() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CHANNEL)
                .addParam("sex", sex)
                .addParam("start_age", startAge)
                .addParam("end_age", endAge)
                .addParam("city_id", city_id)
                .addParam("type", type)
                .addParam("lat", latitude)
                .addParam("lon", longitude)
                .addParam("page", mPage)
                .get().build().enqueue(mContext, new StringBaseCallBack());
        myAdapter.setOnItemClickListener(new DataBeanOnItemClickListener());
    }

    /**
     * Sends only type, location and page, without the sex, age and city filters, and uses the same
     * list callback.
     */
    private void unlock(ChannelBean.DataBean dataBean) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CHANNEL)
                .addParam("type", type)
                .addParam("lat", latitude)
                .addParam("lon", longitude)
                .addParam("page", mPage)
                .get().build().enqueue(mContext, new StringBaseCallBack());

    }

    /**
     * 0.0 until the first location callback; each request uses whatever value is current at that
     * moment.
     */
    private double latitude;
    private double longitude;

    /**
     * 频道获取列表
     */
    private class StringBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String result, String msg) {
            srlMyDynamic.finishLoadMore();
            srlMyDynamic.finishRefresh();
            // Bodies of "{}" or "[]" skip parsing and leave the list as it was.
            if (!"{}".equals(result) && !"[]".equals(result)) {
                ChannelBean channelBean = JSONUtils.jsonString2Bean(result, ChannelBean.class);
                List<ChannelBean.DataBean> data = channelBean.getData();
                if (Util.noEmpty(data)) {
                    // On page 1 the new rows replace what dataList holds, so two page-1 responses
                    // do not double the list; an empty page keeps the old rows.
                    if (mPage == 1) dataList.clear();
                    dataList.addAll(data);
                }
                myAdapter.refreshList(dataList);
            }
            // Runs on every response, so an empty page also clears the previous id and panel
            // state.
            isHaveMine();
        }

        @Override
        public void onError(int code, String msg) {
            srlMyDynamic.finishLoadMore();
            srlMyDynamic.finishRefresh();
            if (mPage == 1) {
                myAdapter.showEmptyView(true);
            } else {
                srlMyDynamic.setNoMoreData(true);
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            srlMyDynamic.finishLoadMore();
            srlMyDynamic.finishRefresh();
            // Undoes the load-more raise so the same page is asked for again; for example, a
            // failed page 3 sets mPage back to 2, and the next load-more asks for 3 once more.
            if (mPage > 1) mPage--;
            ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
        }
    }

    private class MyCityBaseCallBack extends BaseCallBack<String> {


        @Override
        public void onSuccess(String result, String msg) {
            // A success replaces the whole city list; errors show a toast, and network failures
            // leave the old list in place.
            foreignLocationBeans = JSONUtils.jsonString2Beans(result, ForeignLocationBean.class);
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
     * 每个item的点击事件
     */
    private class DataBeanOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<ChannelBean.DataBean> {
        @Override
        public void onItemClick(View view, int position, ChannelBean.DataBean dataBean) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", dataBean);
            bundle.putString("lat", latitude + "");
            bundle.putString("lng", longitude + "");
            MyApplication.openActivity(mContext, ChannelDetailsActivity.class, bundle);
        }

        @Override
        public void onItemLongClick(View view, int position, ChannelBean.DataBean model) {

        }
    }

    private class MyBDLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // The coordinates are stored on every callback, whatever the location type.
            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();
            Log.d("----log----", latitude + ":" + longitude);
            int locType = bdLocation.getLocType();
            if (locType != BDLocation.TypeServerError && locType != BDLocation.TypeNetWorkException) {
                //定位成功
            }
        }
    }

    private class MyOnItemChildClickListener implements OnItemChildClickListener {

        /**
         * Kept so that picking an option can dismiss the popup that holds this list.
         */
        private final PopupWindow mPopupWindow;

        public MyOnItemChildClickListener(PopupWindow pop) {
            mPopupWindow = pop;
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.rl_charm_value:
                    // Single choice: every flag is cleared, then the tapped option is checked.
                    for (int i = 0; i < popuBeans.size(); i++) {
                        popuBeans.get(i).setChecked(false);
                    }
                    popuBeans.get(position).setChecked(true);
                    popuAdapter.notifyDataSetChanged();
                    rb_un_limit_sex.setText(popuBeans.get(position).getName());
                    // The code is chosen by comparing the option's shown name with the string
                    // resources; for example, the only-female option sets sex to "2".
                    if (popuBeans.get(position).getName().equals(getString(R.string.only_male))) {
                        //层次不限 1只看男 2只看女 3 仅限双男 4.仅限双女
                        sex = "1";
                    } else if (popuBeans.get(position).getName().equals(getString(R.string.only_female))) {
                        sex = "2";
                    } else if (popuBeans.get(position).getName().equals(getString(R.string.double_male))) {
                        sex = "3";
                    } else if (popuBeans.get(position).getName().equals(getString(R.string.double_female))) {
                        sex = "4";
                    } else if (popuBeans.get(position).getName().equals(getString(R.string.no_limit_male))) {
                        sex = "";
                    }
                    // The popup is closed, then the list reloads from page 1 with the new sex.
                    mPopupWindow.dismiss();
                    init();
                    getData();
                    break;
            }
        }
    }

    /**
     * 开关回调
     */
    private class CloseBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String result, String msg) {
            init();
            getData();
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
            init();
            getData();
        }

        @Override
        public void onFailure(Call call, IOException e) {
            init();
            getData();
        }
    }

    private class MyOnTabSelectListener implements OnTabSelectListener {
        @Override
        public void onTabSelect(int position) {
            // The list is cleared for any tab, but only positions 0 and 1 set type and load again.
            clearList();
            switch (position) {
                case 0:
                    type = 10;
                    getData();
                    break;
                case 1:
                    type = 20;
                    getData();
                    break;
            }
        }

        @Override
        public void onTabReselect(int position) {
        }
    }
}
