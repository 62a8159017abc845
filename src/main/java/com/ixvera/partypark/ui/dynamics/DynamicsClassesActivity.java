/*
 * Shows one category's posts in a paged, pull-to-refresh list, filtered by sort type, sex, city
 * and an online-only switch, and lets the user act on each row. The category id and title come
 * from the launching intent; categories and the city list are fetched once at start, while the
 * post list is fetched page by page through getData. Every filter change, refresh, delete or
 * return from a started screen first resets paging with init (or the same steps inline) and then
 * calls getData, so page 1 replaces the list. Replies flow through ClassesBaseCallBack into
 * setData, which fills dataList, the list shared with the adapter. Row actions send requests whose
 * callbacks find their captured row in dataList again and patch it in place.
 */
package com.ixvera.partypark.ui.dynamics;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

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
import com.ixvera.partypark.adapter.DynamicsClassAdapter;
import com.ixvera.partypark.adapter.PopuAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.ActivityListBean;
import com.ixvera.partypark.bean.DynamicsClassesBean;
import com.ixvera.partypark.bean.ForeignLocationBean;
import com.ixvera.partypark.bean.PopuBean;
import com.ixvera.partypark.bean.SystemSettingBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.AlertDialog;
import com.ixvera.partypark.pop.EventPopup;
import com.ixvera.partypark.pop.LookLadyPop;
import com.ixvera.partypark.pop.NearPop;
import com.ixvera.partypark.pop.ReportPopup;
import com.ixvera.partypark.ui.home.UserMainActivity;
import com.ixvera.partypark.ui.mine.activity.EventActivity;
import com.ixvera.partypark.utils.LocationUtils;
import com.ixvera.partypark.utils.RequestUtils;
import com.ixvera.partypark.utils.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 分类动态
 */
public class DynamicsClassesActivity extends BaseActivity {

    /**
     * Refresh container whose refresh and load-more callbacks drive paging; each list reply path
     * that reaches setData or a callback's error branch ends both spinners.
     */
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srl_layout;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * The three filter buttons also serve as labels: each popup writes the chosen option's name
     * into its button.
     */
    @BindView(R.id.rb_release_time)
    RadioButton rbReleaseTime;
    @BindView(R.id.rb_un_limit_sex)
    RadioButton rbUnLimitSex;
    @BindView(R.id.rb_distance)
    RadioButton rbDistance;
    /**
     * Used as the online-only switch rather than a plain title; onViewClicked flips its colours
     * and the online field.
     */
    @BindView(R.id.right_title)
    TextView right_title;
    /**
     * Built once in initData and reused on every tap of the distance filter, with the city list
     * set again each time.
     */
    private NearPop nearPop;
    private MyBDLocationListener myBDLocationListener;

    /**
     * Categories from getClasses; the release button opens EventPopup with them and does nothing
     * while Util.isEmpty reports them empty.
     */
    private List<DynamicsClassesBean> list;
    private DynamicsClassAdapter myAdapter;
    /**
     * The one backing list for the adapter: setData appends pages to it, init clears it, and the
     * row callbacks look their captured row up in it with indexOf.
     */
    private List<ActivityListBean.DataBean> dataList = new ArrayList<>();

    /**
     * Sex filter sent to the server: empty for no limit, "1" or "2" as set by showCharmSex.
     */
    private String sex = "";
    /**
     * One-based page number; page 1 replaces the list, higher pages append, and a network failure
     * steps it back by one.
     */
    private int page = 1;
    /**
     * Sort parameter sent as type; selectTime sets 10 or 20, and the start value 20 matches time =
     * 1, the second sort option.
     */
    private int type = 20;
    /**
     * False until the location listener stores a usable fix; onResume resets it so each return to
     * the screen takes one new fix.
     */
    private boolean isFirst;
    /**
     * Empty means no city filter; the "-1" choice from NearPop is stored as empty.
     */
    private String city_id = "";
    /**
     * Either 0 or 1, flipped by the right title and sent as is_online.
     */
    private int online = 0;

    /**
     * Category id from the intent, sent as cate_id on every list request.
     */
    private String id;
    /**
     * Last stored fix; both stay 0.0 until a fix arrives and are passed as strings to the profile
     * screen.
     */
    private double latitude;
    private double longitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classes_dynamics;
    }

    @Override
    protected String getActTitle() {
        return getIntent().getStringExtra("name");
    }

    @Override
    protected void initData() {
        // The popup is created here once; its city data is set on each open, since the city list
        // arrives later.
        nearPop = new NearPop(mContext, getString(R.string.not_limit_area));
        id = getIntent().getStringExtra("id");
        srl_layout.setOnRefreshLoadMoreListener(new MyOnRefreshLoadMoreListener());
        // The city list and categories are fetched only here, while the post list is fetched in
        // onResume so it reloads every time the screen returns.
        initCity();
        getClasses();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFirst = false;
        // A new listener is registered on each resume, after isFirst is cleared, so its first
        // usable fix overwrites the stored coordinates.
        myBDLocationListener = new MyBDLocationListener();
        LocationUtils.initLocation(mContext, myBDLocationListener);
        // Reloads page 1 on every resume; this needs myAdapter to exist already, so initAdapter
        // must have run before the first resume.
        page = 1;
        dataList.clear();
        myAdapter.refreshList(dataList);
        getData();
    }

    private void getClasses() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DYNAMICS_CLASSES)
                .get()
                .build()
                .enqueue(mContext, new ClassesDynamicBaseCallBack());
    }

    private class ClassesDynamicBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String result, String msg) {
            // The whole category list is replaced on success; on error or failure the previous
            // value, null at first, stays.
            list = JSONUtils.jsonString2Beans(result, DynamicsClassesBean.class);
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    @Override
    public void initView() {
        // The text size of 12 is in the default unit of setTextSize, scaled pixels.
        right_title.setText(R.string.only_online_user);
        right_title.setTextSize(12);
        right_title.setBackgroundResource(R.drawable.current_first_bg_shape);
    }

    /**
     * Sends the chosen sort type together with the current filters. cate_id is the category id taken
     * from the intent, and page selects which slice is appended.
     */
    private void getData() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ACTIVITY_OR_DYNAMICS)
                .addParam("type", type)
                .addParam("sex", sex)
                .addParam("page", page)
                .addParam("city_id", city_id)
                .addParam("cate_id", id)
                .addParam("is_online", online)
                .get()
                .build()
                .enqueue(mContext, new ClassesBaseCallBack());
    }

    private class ClassesBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String result, String msg) {
            // When the reply can't be parsed into a bean the method returns before setData, so the
            // refresh spinners are not finished here.
            ActivityListBean bean = JSONUtils.jsonString2Bean(result, ActivityListBean.class);
            if (bean == null) return;
            setData(bean);
        }

        @Override
        public void onError(int code, String msg) {
            // Server errors end both spinners; on page 1 the list is emptied and the empty view
            // shown, on later pages only no-more-data is set and page is not stepped back.
            srl_layout.finishRefresh();
            srl_layout.finishLoadMore();
            if (page == 1) {
                myAdapter.showEmptyView(true);
                myAdapter.getList().clear();
                myAdapter.notifyDataSetChanged();
            } else {
                srl_layout.setNoMoreData(true);
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            srl_layout.finishRefresh();
            srl_layout.finishLoadMore();
            // Network failure steps page back so the next load-more asks for the same page again:
            // if loading page 3 fails, page returns to 2 and the next load-more requests 3.
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        Util.addVertical(mContext, rv, R.color.color_white_8, 10);
        // The adapter is created here and given dataList, so later clears and appends to dataList
        // are what the list shows.
        rv.setAdapter(myAdapter = new DynamicsClassAdapter(mContext));
        myAdapter.refreshList(dataList);
        myAdapter.setOnItemClickListener(new MyOnItemClickListener());
    }

    private class MyOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<ActivityListBean.DataBean> {

        @Override
        public void onItemClick(View view, int position, ActivityListBean.DataBean bean) {
            // Taps are dispatched by the id of the child view pressed in the row; any other id,
            // such as the row itself, opens the detail screen.
            switch (view.getId()) {
                case R.id.tv_apply:
                    // An is_sign_up of 20 sends a sign-up, any other value a cancel; the like
                    // button below follows the same rule with is_like.
                    if (bean.getIs_sign_up() == 20) {
                        signUp(bean, position);
                    } else {
                        cancelSignUp(bean.getId(), position);
                    }
                    break;
                case R.id.tv_agree:
                    if (bean.getIs_like() == 20) {
                        clickAgree(bean.getId(), position);
                    } else {
                        cancelAgree(bean.getId(), position);
                    }
                    break;
                case R.id.tv_comments:
                    // An is_comment of 2 opens the detail at once; otherwise, when getGod() isn't
                    // 1 and Util.isRealName passes, a true Util.isBeVip stops here, and every
                    // other path opens the detail.
                    if (bean.getIs_comment() == 2) {
                        toDetail(bean);
                    } else {
                        if (MyApplication.mPreferenceProvider.getGod() != 1) {
                            if (Util.isRealName(mContext)) {
                                if (Util.isBeVip(mContext)) {
                                    return;
                                }
                                toDetail(bean);
                            } else {
                                toDetail(bean);
                            }
                        } else {
                            toDetail(bean);
                        }
                    }
                    break;
                case R.id.iv_header:
                    // The poster's settings are fetched first, and SysSettingBaseCallBack decides
                    // from them whether to open the profile.
                    RequestUtils.getSystemSetting(mContext, new SysSettingBaseCallBack(bean), bean.getUser_id());
                    break;
                case R.id.iv_operate:
                    // The clicked view already has this id, so findViewById returns that same
                    // view, which then anchors the popup.
                    ImageView ivOperate = (ImageView) view.findViewById(R.id.iv_operate);
                    ReportPopup popup = new ReportPopup(mContext);
                    popup.showPopupWindow(ivOperate);
                    // Each popup gets its own listener bound to this row's poster, so report and
                    // block act on that user.
                    popup.setOnOperateListener(new MyOnOperateListener(bean.getUser_id()));
                    break;
                case R.id.iv_del:
                    del(bean.getId());
                    break;
                default:
                    toDetail(bean);
                    break;
            }
        }

        @Override
        public void onItemLongClick(View view, int position, ActivityListBean.DataBean bean) {

        }
    }

    /**
     * Keeps the row whose avatar was tapped so the reply can read the poster's id and sex.
     */
    private class SysSettingBaseCallBack extends BaseCallBack<String> {
        private ActivityListBean.DataBean model;

        public SysSettingBaseCallBack(ActivityListBean.DataBean model) {
            this.model = model;
        }

        @Override
        public void onSuccess(String result, String msg) {
            SystemSettingBean bean = JSONUtils.jsonString2Bean(result, SystemSettingBean.class);
            if (bean == null) return;
            // When the stored own sex is "1" and the poster's sex is 2, LookLadyPop is shown and
            // the profile opens as well only when my_view_user_num is above 0; in every other case
            // the profile opens directly.
            if (MyApplication.mPreferenceProvider.getSex().equals("1") && model.getUser().getSex() == 2) {
                LookLadyPop pop = new LookLadyPop(mContext, bean);
                pop.setPopupGravity(Gravity.CENTER);
                pop.showPopupWindow();
                if (bean.getMy_view_user_num() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", model.getUser_id());
                    // Coordinates are passed as strings made by concatenation, so before any fix
                    // they are "0.0".
                    bundle.putString("lat", latitude + "");
                    bundle.putString("lon", longitude + "");
                    // Request code 1001 makes onActivityResult reload page 1 when the profile
                    // screen returns.
                    MyApplication.openActivityForResult(mContext, UserMainActivity.class, bundle, 1001);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", model.getUser_id());
                bundle.putString("lat", latitude + "");
                bundle.putString("lon", longitude + "");
                MyApplication.openActivityForResult(mContext, UserMainActivity.class, bundle, 1001);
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
     * Binds the report popup's two actions to one poster id.
     */
    private class MyOnOperateListener implements ReportPopup.OnOperateListener {
        private final String userId;

        public MyOnOperateListener(String userId) {
            this.userId = userId;
        }

        @Override
        public void report() {
            Bundle bundle = new Bundle();
            bundle.putString("id", userId);
            MyApplication.openActivity(mContext, ReportActivity.class, bundle);
        }

        @Override
        public void black() {
            // Blocking posts to ADD_BLACK; on success AddBackCallBack triggers an automatic
            // refresh.
            addBlackList(userId);
        }
    }

    private class MyOnRefreshLoadMoreListener implements OnRefreshLoadMoreListener {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The page advances before the request is sent; onFailure steps it back if the request
            // fails.
            page++;
            myAdapter.notifyDataSetChanged();
            getData();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Pull-to-refresh resets to page 1 and clears the rows before refetching.
            init();
            getData();
        }
    }

    @OnClick({R.id.rb_release_time, R.id.rb_un_limit_sex, R.id.rb_distance, R.id.tv_release,
            R.id.right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_release_time:
                selectTime();
                break;
            case R.id.rb_un_limit_sex:
                showCharmSex();
                break;
            case R.id.rb_distance:
                // The distance filter opens only once the city list has arrived; before that a tap
                // does nothing.
                if (nearPop == null) return;
                if (Util.isEmpty(foreignLocationBeans)) return;
                nearPop.setDataList(foreignLocationBeans);
                nearPop.showPopupWindow(R.id.view_line_bottom);
                nearPop.setOnClickListener(new NearPop.OnClickListener() {
                    @Override
                    public void onClick(String cityId, String cityName) {
                        rbDistance.setText(cityName);
                        // The "-1" choice stands for all cities and is sent as an empty city_id.
                        city_id = "-1".equals(cityId) ? "" : cityId;
                        init();
                        getData();
                    }
                });
                break;
            case R.id.tv_release:
                // Releasing needs the category list; EventPopup receives it as is.
                if (Util.isEmpty(list)) return;
                new EventPopup(mContext, list).showPopupWindow();
                break;
            case R.id.right_title:
                // Each tap flips online between 0 and 1 and swaps the text colour and background
                // to match.
                if (online == 0) {
                    right_title.setTextColor(Color.parseColor("#2CB7C9"));
                    right_title.setBackgroundResource(R.drawable.current_first_bg_check_shape);
                    online = 1;
                } else {
                    right_title.setTextColor(Color.parseColor("#ffffff"));
                    right_title.setBackgroundResource(R.drawable.current_first_bg_shape);
                    online = 0;
                }
                // As with every filter, paging is reset before the fetch so the reply replaces
                // rather than extends the list.
                init();
                getData();
                break;
        }
    }


    /**
     * City list filled by MyCityBaseCallBack; it stays null until that reply succeeds, and errors
     * leave it unchanged.
     */
    private List<ForeignLocationBean> foreignLocationBeans;

    private class MyCityBaseCallBack extends BaseCallBack<String> {


        @Override
        public void onSuccess(String result, String msg) {
            foreignLocationBeans = JSONUtils.jsonString2Beans(result, ForeignLocationBean.class);
        }

        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private void initCity() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CITY_LIST)
                .get()
                .build()
                .enqueue(mContext, new MyCityBaseCallBack());
    }

    /**
     * Index of the chosen sex option, 0 to 2 in the order the options are added below; it sets
     * which row is checked when the popup opens again.
     */
    private int charm;

    private void showCharmSex() {
        // The options are rebuilt on each open; their checked state is then set from charm rather
        // than kept between opens.
        final ArrayList<PopuBean> popuBeans = new ArrayList<>();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_popuwindow_charm_value, null);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.theme));
        // The size given here is replaced below by the full screen width and a height of 150 dp.
        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        RecyclerView rvCharmValue = (RecyclerView) view.findViewById(R.id.rv_charm_value);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popuBeans.add(new PopuBean(getString(R.string.no_limit_male), true));
        popuBeans.add(new PopuBean(getString(R.string.only_female), false));
        popuBeans.add(new PopuBean(getString(R.string.only_male), false));

        //设置popwindow显示的大小
        mPopupWindow.setWidth(mContext.getWindowManager().getDefaultDisplay().getWidth());
        mPopupWindow.setHeight(DensityUtil.dip2px(mContext, 150));
        //设置焦点  注意项
        mPopupWindow.setFocusable(true);
        //加载的布局在某view的正下方显示
        if (Build.VERSION.SDK_INT >= 19) {
            mPopupWindow.showAsDropDown(rbUnLimitSex, -135, 20, Gravity.BOTTOM);
        }
        mPopupWindow.update();
        rvCharmValue.setLayoutManager(new LinearLayoutManager(mContext));
        rvCharmValue.setAdapter(popuAdapter = new PopuAdapter(R.layout.item_popuwindow_child_charm_value, popuBeans));
        // Re-checks the row stored in charm, for example charm = 2 checks only the third row.
        switch (charm) {
            case 0:
                popuBeans.get(2).setChecked(false);
                popuBeans.get(1).setChecked(false);
                popuBeans.get(0).setChecked(true);
                popuAdapter.notifyDataSetChanged();
                break;
            case 1:
                popuBeans.get(0).setChecked(false);
                popuBeans.get(1).setChecked(true);
                popuBeans.get(2).setChecked(false);
                popuAdapter.notifyDataSetChanged();
                break;
            case 2:
                popuBeans.get(0).setChecked(false);
                popuBeans.get(1).setChecked(false);
                popuBeans.get(2).setChecked(true);
                popuAdapter.notifyDataSetChanged();
                break;
        }
        popuAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.rl_charm_value) {
                    // Every row is unchecked first and the tapped row is then checked; its name is
                    // matched against the string resources to set sex, so tapping the only_male
                    // row gives sex "1".
                    for (int k = 0; k < popuBeans.size(); k++) {
                        popuBeans.get(k).setChecked(false);
                    }
                    if (popuBeans.get(position).isChecked()) {
                        popuBeans.get(position).setChecked(false);
                    } else {
                        popuBeans.get(position).setChecked(true);
                        charm = position;
                        rbUnLimitSex.setText(popuBeans.get(charm).getName());
                        if (popuBeans.get(charm).getName().equals(getString(R.string.only_male))) {
                            sex = "1";
                        } else if (popuBeans.get(charm).getName().equals(getString(R.string.only_female))) {
                            sex = "2";
                        } else if (popuBeans.get(charm).getName().equals(getString(R.string.no_limit_male))) {
                            sex = "";
                        }
                        mPopupWindow.dismiss();
                    }
                    // The list reload runs for every tap on an option row, after the popup has
                    // been dismissed in the branch above.
                    init();
                    getData();
                    popuAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Index of the chosen sort option; the start value 1 checks the second row, which matches the
     * start type of 20.
     */
    private int time = 1;
    /**
     * Shared by both filter popups; each open replaces it with the adapter for the popup just
     * shown.
     */
    private PopuAdapter popuAdapter;

    private void selectTime() {
        final ArrayList<PopuBean> popuBeans = new ArrayList<>();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_popuwindow_charm_value, null);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.theme));
        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        RecyclerView rvCharmValue = (RecyclerView) view.findViewById(R.id.rv_charm_value);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Only two sort options, so time can only be 0 or 1 and the switch below covers both.
        popuBeans.add(new PopuBean(getString(R.string.release_time), true));
        popuBeans.add(new PopuBean(getString(R.string.act_time), false));

        //设置popwindow显示的大小
        mPopupWindow.setWidth(mContext.getWindowManager().getDefaultDisplay().getWidth());
        // Half the height of the sex popup, sized for two rows.
        mPopupWindow.setHeight(DensityUtil.dip2px(mContext, 100));
        //设置焦点  注意项
        mPopupWindow.setFocusable(true);
        //加载的布局在某view的正下方显示
        if (Build.VERSION.SDK_INT >= 19) {
            mPopupWindow.showAsDropDown(rbReleaseTime, -135, 20, Gravity.BOTTOM);
        }
        mPopupWindow.update();
        rvCharmValue.setLayoutManager(new LinearLayoutManager(mContext));
        rvCharmValue.setAdapter(popuAdapter = new PopuAdapter(R.layout.item_popuwindow_child_charm_value, popuBeans));
        switch (time) {
            case 0:
                popuBeans.get(1).setChecked(false);
                popuBeans.get(0).setChecked(true);
                popuAdapter.notifyDataSetChanged();
                break;
            case 1:
                popuBeans.get(0).setChecked(false);
                popuBeans.get(1).setChecked(true);
                popuAdapter.notifyDataSetChanged();
                break;
        }
        popuAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.rl_charm_value) {
                    for (int k = 0; k < popuBeans.size(); k++) {
                        popuBeans.get(k).setChecked(false);
                    }
                    if (popuBeans.get(position).isChecked()) {
                        popuBeans.get(position).setChecked(false);
                    } else {
                        popuBeans.get(position).setChecked(true);
                        popuBeans.get(position).setChecked(true);
                        time = position;
                        rbReleaseTime.setText(popuBeans.get(time).getName());
                        mPopupWindow.dismiss();
                        // The chosen name decides the sort: release_time sets type 10 and act_time
                        // sets 20.
                        if (popuBeans.get(time).getName().equals(getString(R.string.release_time))) {
                            type = 10;
                        } else if (popuBeans.get(time).getName().equals(getString(R.string.act_time))) {
                            type = 20;
                        }
                        // Here the reload runs only inside the branch that checks a row, unlike
                        // the sex popup, where it follows the branch.
                        init();
                        getData();
                    }
                    popuAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Resets paging to page 1 and empties the shown rows; each caller follows it with getData.
     */
    private void init() {
        this.page = 1;
        this.dataList.clear();
        this.myAdapter.notifyDataSetChanged();
    }

    /**
     * Both spinners end first; page 1 clears the list so a reply replaces it, and a non-empty
     * reply is appended.
     */
    private void setData(ActivityListBean bean) {
        srl_layout.finishRefresh();
        srl_layout.finishLoadMore();
        if (page == 1) {
            this.dataList.clear();
        }
        if (Util.noEmpty(bean.getData())) {
            this.dataList.addAll(bean.getData());
        } else {
            // An empty reply shows the empty view on page 1 and marks no more data on later pages,
            // so an empty page 2 stops further load-more.
            if (page == 1) {
                myAdapter.showEmptyView(true);
            } else {
                srl_layout.setNoMoreData(true);
            }
        }
        // The adapter is always refreshed with dataList, whether rows were added or not.
        myAdapter.refreshList(dataList);
    }

    private void del(String dynamicId) {
        // A successful delete reloads from page 1 rather than removing the row locally.
        RequestUtils.del_dynamics(mContext, dynamicId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                init();
                getData();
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

    private void addBlackList(String userId) {
        // Posts the poster's id as browse_id with type 30.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADD_BLACK)
                .post()
                .addParam("type", 30)
                .addParam("browse_id", userId)
                .build()
                .enqueue(mContext, new AddBackCallBack());
    }

    /**
     * Raw callback type, so the success value arrives as an Object that is not read.
     */
    private class AddBackCallBack extends BaseCallBack {

        @Override
        public void onSuccess(Object obj, String msg) {
            srl_layout.autoRefresh();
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
     * Detail opens with who = 0 and request code 1001, so returning from it reloads page 1.
     */
    private void toDetail(ActivityListBean.DataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.getId());
        bundle.putInt("who", 0);
        MyApplication.openActivityForResult(mContext, ActDetailActivity.class, bundle, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result code reloads; only the request code is checked.
        if (requestCode == 1001) {
            page = 1;
            dataList.clear();
            myAdapter.refreshList(dataList);
            getData();
        }
    }

    private void signUp(final ActivityListBean.DataBean bean, final int pos) {
        // A getRealPerson of 2 or VIP status submits at once; a female user submits after passing
        // Util.isRealPerson; anyone else, after that same check, only sees a VIP tip and never
        // submits.
        if (MyApplication.mPreferenceProvider.getRealPerson() == 2 || Util.isVip()) {
            signUpSubmit(bean.getId(), pos);
        } else if (Util.isFemale()) {
            // A true result from Util.isRealPerson stops the sign-up before any request is sent.
            if (Util.isRealPerson(mContext, mContext.getString(R.string.real_person_chat2)))
                return;
            signUpSubmit(bean.getId(), pos);
        } else {
            if (Util.isRealPerson(mContext, mContext.getString(R.string.real_person_chat2)))
                return;
            Util.isTipsVip(mContext, getString(R.string.be_vip_can_sign_up));
        }
    }


    private void signUpSubmit(String dynamicId, final int pos) {
        // Sign-up uses the like endpoint with type 20, while a like sends type 10; the cancel
        // calls pair the same way on CANCEL_AGREE.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CLICK_AGREE)
                .addParam("type", 20)
                .addParam("dynamic_id", dynamicId)
                .post()
                .build()
                .enqueue(mContext, new SignUpBaseCallBack(pos));
    }

    private class SignUpBaseCallBack extends BaseCallBack<String> {
        private final ActivityListBean.DataBean bean;

        /**
         * The row is captured at send time from the clicked position, which must still be valid in
         * dataList then.
         */
        public SignUpBaseCallBack(int pos) {
            this.bean = dataList.get(pos);
        }

        /**
         * The row was captured when the request was sent. It is looked up again in dataList, and
         * is left alone if the list was reloaded before this reply.
         */
        @Override
        public void onSuccess(String result, String msg) {
            int index = dataList.indexOf(bean);
            if (index >= 0) {
                bean.setIs_sign_up(10);
                // The count is stored as a string, so it is parsed, raised by one and turned back
                // into text: "4" becomes "5".
                bean.setSign_up_num(Integer.valueOf(bean.getSign_up_num()) + 1 + "");
                myAdapter.notifyItemChanged(index);
            }
            // The success dialog is shown even when the row is gone; its confirm button opens
            // EventActivity.
            new AlertDialog(mContext).builder().setGone()
                    .setTitle("").setMsg(getString(R.string.sign_up_succ))
                    .setNegativeButton(getString(R.string.cancel_txt), null)
                    .setPositiveButton(getString(R.string.confirm_txt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyApplication.openActivity(mContext, EventActivity.class);
                        }
                    }).show();
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private void cancelSignUp(String dynamicId, final int pos) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CANCEL_AGREE)
                .addParam("type", 20)
                .addParam("dynamic_id", dynamicId)
                .post()
                .build()
                .enqueue(mContext, new CancelSignUpBaseCallBack(pos));
    }

    private class CancelSignUpBaseCallBack extends BaseCallBack<String> {
        private final ActivityListBean.DataBean bean;

        public CancelSignUpBaseCallBack(int pos) {
            this.bean = dataList.get(pos);
        }

        @Override
        public void onSuccess(String result, String msg) {
            // The toast comes before the row lookup, so it shows even when the row has since been
            // reloaded away.
            ToastUtils.show(mContext, "取消报名成功");
            int index = dataList.indexOf(bean);
            if (index < 0) return;
            bean.setIs_sign_up(20);
            // Sets is_sign_up back to 20, so the next tap on the row sends a sign-up again, and
            // lowers the count string by one.
            bean.setSign_up_num(Integer.valueOf(bean.getSign_up_num()) - 1 + "");
            myAdapter.notifyItemChanged(index);
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private void cancelAgree(String dynamicId, int pos) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CANCEL_AGREE)
                .addParam("type", 10)
                .addParam("dynamic_id", dynamicId)
                .post()
                .build()
                .enqueue(mContext, new CancelAgreeBaseCallBack(pos));
    }

    private class CancelAgreeBaseCallBack extends BaseCallBack<String> {
        private final ActivityListBean.DataBean bean;

        public CancelAgreeBaseCallBack(int pos) {
            this.bean = dataList.get(pos);
        }

        @Override
        public void onSuccess(String result, String msg) {
            int index = dataList.indexOf(bean);
            if (index < 0) return;
            // Lowers the like count string by one, "7" to "6", and sets is_like to 20 so the next
            // tap sends a like.
            bean.setZan_count(Integer.valueOf(bean.getZan_count()) - 1 + "");
            bean.setIs_like(20);
            myAdapter.notifyItemChanged(index);
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private void clickAgree(String dynamicId, final int pos) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CLICK_AGREE)
                .addParam("type", 10)
                .addParam("dynamic_id", dynamicId)
                .post()
                .build()
                .enqueue(mContext, new AgreeBaseCallBack(pos));
    }

    private class AgreeBaseCallBack extends BaseCallBack<String> {
        private final ActivityListBean.DataBean bean;

        public AgreeBaseCallBack(int pos) {
            this.bean = dataList.get(pos);
        }

        @Override
        public void onSuccess(String result, String msg) {
            int index = dataList.indexOf(bean);
            if (index < 0) return;
            // Raises the like count string by one and sets is_like to 10, so the next tap on the
            // row cancels the like.
            bean.setZan_count(Integer.valueOf(bean.
                    getZan_count()) + 1 + "");
            bean.setIs_like(10);
            myAdapter.notifyItemChanged(index);
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private class MyBDLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only the first usable fix after a resume is stored; once isFirst is true, later
            // callbacks leave the coordinates as they are.
            if (!isFirst) {
                // 167: server error, 63: network error
                if (location.getLocType() != BDLocation.TypeServerError && location.getLocType() != BDLocation.TypeNetWorkException) {
                    isFirst = true;
                    // These values are read later only when the profile screen is opened, in
                    // SysSettingBaseCallBack.
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    Log.d("----log----", latitude + ":" + longitude);
                }
            }
        }
    }

}
