/*
 * Shows a paged feed of dynamic or activity posts with a category grid, an ad banner and three
 * filter buttons (sex, sort by release or activity time, city), each loaded from the server
 * through BaseOkHttpClient callbacks. The filter state lives in the fields sex, type, city_id and
 * page. A filter change, pull-to-refresh, a deletion or a return with request code 1001 calls
 * init() to go back to page 1 and clear dataList, then getData() to fetch that page; load-more
 * raises page and appends. Taps on feed items go through MyOnItemClickListener to like or unlike,
 * report or block, detail, video and user-profile flows. A location listener, registered again on
 * every resume, keeps the first usable fix in static latitude and longitude, which profile
 * launches pass on as strings.
 */
package com.ixvera.partypark.ui.dynamics;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.DynamicsAdapter;
import com.ixvera.partypark.adapter.ImageAdapter;
import com.ixvera.partypark.adapter.MyClassesAdapter;
import com.ixvera.partypark.adapter.PopuAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.LazyBaseFragments;
import com.ixvera.partypark.bean.BannerList;
import com.ixvera.partypark.bean.DynamicsClassesBean;
import com.ixvera.partypark.bean.DynamicsListBean;
import com.ixvera.partypark.bean.ForeignLocationBean;
import com.ixvera.partypark.bean.PopuBean;
import com.ixvera.partypark.bean.SystemSettingBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.EventPopup;
import com.ixvera.partypark.pop.IssuePopup;
import com.ixvera.partypark.pop.LookLadyPop;
import com.ixvera.partypark.pop.NearPop;
import com.ixvera.partypark.pop.ReportPopup;
import com.ixvera.partypark.ui.home.DynamicsDetailActivity;
import com.ixvera.partypark.ui.home.UserMainActivity;
import com.ixvera.partypark.utils.LocationUtils;
import com.ixvera.partypark.utils.RequestUtils;
import com.ixvera.partypark.utils.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 主页--动态
 */
public class DynamicsFragment extends LazyBaseFragments {
    private static final String TAG = "DynamicsFragment";
    /**
     * Static so the static getSystemSetting can read it; it stays 0.0 until a location callback is
     * accepted, and it is shared by every instance of the fragment.
     */
    private static double latitude;
    private static double longitude;
    /**
     * Replaced with a new listener object on every onResume.
     */
    private MyBDLocationListener myBDLocationListener;
    /**
     * City picker, created in initData and reused for each tap on the distance button.
     */
    private NearPop nearPop;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.right_title)
    TextView right_title;
    @BindView(R.id.rv_classes)
    RecyclerView rv_classes;
    @BindView(R.id.rb_un_limit_sex)
    RadioButton rbUnLimitSex;
    @BindView(R.id.rb_release_time)
    RadioButton rbReleaseTime;
    @BindView(R.id.rb_distance)
    RadioButton rbDistance;
    @BindView(R.id.rv_dynamics)
    RecyclerView rv_dynamics;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    @BindView(R.id.banner)
    Banner banner;

    private MyClassesAdapter classesAdapter;//社交分类
    /**
     * Empty list handed to the category adapter at setup; categories from the server later reach
     * the grid through initClasses instead.
     */
    private List<DynamicsClassesBean> classesList = new ArrayList<>();
    private DynamicsAdapter myAdapter;
    /**
     * All pages loaded so far, in order; init() clears it, setData appends each page, and the like
     * callbacks look items up in it with indexOf.
     */
    private List<DynamicsListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Latest category list from ClassesBaseCallBack, null until the first success;
     * MyOnClickListener also passes it to EventPopup.
     */
    private List<DynamicsClassesBean> list;
    //性别过滤，空为全部，1男，2女
    private String sex = "";
    // 10发布时间、20活动时间
    private int type = 10;
    // 城市id
    private String city_id = "";
    /**
     * One-based page number sent by getData; load-more adds one, init() resets it to 1, and a
     * network failure past page 1 takes one back.
     */
    private int page = 1;
    /**
     * Index of the chosen row in the sex popup, matching the row order built in showCharmSex: 0 no
     * limit, 1 only female, 2 only male.
     */
    private int charm;
    /**
     * Index of the chosen row in the time popup: 0 release time, 1 activity time.
     */
    private int time;
    /**
     * Shared by both filter popups and reassigned each time one opens, so it always refers to the
     * adapter of the most recently built popup.
     */
    private PopuAdapter popuAdapter;
    /**
     * City list from MyCityBaseCallBack; the distance button does nothing while this is null or
     * empty.
     */
    private List<ForeignLocationBean> foreignLocationBeans;
    /**
     * False means no location has been accepted since the last onResume.
     */
    private boolean isFirst = false;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        //使用了layoutInflater
        mRootView = inflater.inflate(R.layout.frag_dynamics, null);
        return mRootView;
    }


    @Override
    public void initView() {
        // Sets up the title bar, builds both lists, then fetches page 1 with the starting filters
        // (type 10, empty sex, empty city_id); the adapters are created before getData so the
        // response has a myAdapter to fill.
        center_title.setText(R.string.dynamics);
        rl_back.setVisibility(View.GONE);
        right_title.setTextColor(getResources().getColor(R.color.color_2CB7C9));
        right_title.setText(R.string.release);
        initAdapter();
        initDataAdapter();
        refresh_layout.setOnRefreshLoadMoreListener(new MyOnRefreshLoadMoreListener());
        getData();
    }

    private void initDataAdapter() {
        rv_dynamics.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a 10-unit white divider between feed rows through Util.addVertical.
        Util.addVertical(getActivity(), rv_dynamics, R.color.color_white_8, 10);
        rv_dynamics.setAdapter(myAdapter =new DynamicsAdapter(getActivity()));
        // Taps on a row and on its child views both arrive here; MyOnItemClickListener tells them
        // apart by the view id.
        myAdapter.setOnItemClickListener(new MyOnItemClickListener());

    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    public void onResume() {
        // Resetting isFirst and registering a fresh listener means one new location fix is taken
        // on each resume; the previous listener object is dropped from the field.
        super.onResume();
        isFirst = false;
        myBDLocationListener = new MyBDLocationListener();
        LocationUtils.initLocation(mContext, myBDLocationListener);
    }


    /**
     * 获取广告位
     */
    private void initBannerList() {
        // Posts typeid 5; BannerBaseCallBack builds the banner only when the parsed list is
        // non-empty.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.AD_POSITION)
                .addParam("typeid", 5)
                .post()
                .build()
                .enqueue(mContext, new BannerBaseCallBack());
    }

    /**
     * 获取动态分类
     */
    private void getClasses() {
        // Plain GET with no filter; ClassesBaseCallBack stores the result and refreshes the grid.
        // Load-more also calls this, so the grid is reloaded with each new page.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DYNAMICS_CLASSES)
                .get()
                .build()
                .enqueue(mContext, new ClassesBaseCallBack());
    }

    /**
     * 活动或者动态发布列表
     */
    private void getData() {
        // Sends the current filter fields as they stand; for example after choosing only female
        // and a city with id "12", the second page request carries type 10, sex "2", page 2 and
        // city_id "12". The response goes to StringBaseCallBack and then to setData, which
        // appends.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ACTIVITY_OR_DYNAMICS)
                .addParam("type", type)//10发布时间、20活动时间
                .addParam("sex", sex)//性别过滤，空为全部，1男，2女
                .addParam("page", page)
                .addParam("city_id", city_id)
                .get()
                .build()
                .enqueueNoDialog(mContext, new StringBaseCallBack());
    }

    private void initAdapter() {
        // Four-column grid; the adapter starts with the empty classesList and a tap opens
        // DynamicsClassesActivity with the category's id and name.
        rv_classes.setLayoutManager(new GridLayoutManager(mContext, 4));
        rv_classes.setAdapter(classesAdapter = new MyClassesAdapter(mContext));
        classesAdapter.appendToList(classesList);
        classesAdapter.setOnItemClickListener(new MyClassesOnItemClickListener());
    }

    /**
     * 初始化广告数据
     *
     * @param list
     */
    private void initBanner(List<BannerList> list) {
        //先获取到组件对应的 LayoutParams
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        //计算适配后的宽度，减去左右边距得到新的宽度
        params.width = ScreenUtils.getScreenWidth(mContext)- ScreenUtils.dip2px(mContext,32f);
        //按照效果图的比例，宽度设定好后，再按比例计算出高度
        params.height = (int) (params.width * 0.3f);
        // The changed params must be set back for the new size to apply. Worked case: a 1080 px
        // wide screen where 32 dp is 96 px gives width 984 and height (int)(984 × 0.3) = 295.
        banner.setLayoutParams(params);
        // Wraps the parsed banner list, which BannerBaseCallBack has already checked is non-empty.
        ImageAdapter adapter = new ImageAdapter(list,mContext);
        //添加生命周期观察者
        banner.addBannerLifecycleObserver(getActivity());
        banner.setAdapter(adapter);
        //设置圆形指示器
        banner.setIndicator(new CircleIndicator(mContext));
        //这里设置小圆点的位置
        banner.setIndicatorGravity(2);
        //设置选中的圆点的颜色
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.white));
        //设置未选中的圆点的颜色
        banner.setIndicatorNormalColor(getResources().getColor(R.color.white_50p));
        //设置圆点高度
        banner.setIndicatorHeight(ScreenUtils.dip2px(mContext,5f));
        //设置圆点宽度
        banner.setIndicatorWidth(ScreenUtils.dip2px(mContext,5f),ScreenUtils.dip2px(mContext,5f));
        //设置圆点间隙
        banner.setIndicatorSpace(ScreenUtils.dip2px(mContext,5f));
    }

    @Override
    public void initData() {
        // Creates the city picker with its "not limited" label, then requests the city list,
        // resets paging, and loads the categories and the banner; each request fills its own field
        // or view when its callback returns.
        nearPop = new NearPop(getActivity(), getString(R.string.not_limit_area));
        initCity();
        init();
        getClasses();
        initBannerList();
    }


    @OnClick({R.id.rb_un_limit_sex, R.id.rb_release_time, R.id.rb_distance})
    public void onViewClicked(View view) {
        // Dispatches the three filter buttons: sex opens showCharmSex, time opens selectTime, and
        // distance opens the city picker.
        switch (view.getId()) {
            case R.id.rb_un_limit_sex:
                showCharmSex();
                break;
            case R.id.rb_release_time:
                selectTime();
                break;
            case R.id.rb_distance:
                // The city picker needs both the popup and a non-empty city list, so a tap before
                // MyCityBaseCallBack has delivered cities does nothing.
                if (null == nearPop) {
                    return;
                }
                if (Util.isEmpty(foreignLocationBeans)) {
                    return;
                }

                nearPop.setDataList(foreignLocationBeans);
                nearPop.showPopupWindow(R.id.view_line_bottom);
                // A new listener is set on each opening and replaces the previous one.
                nearPop.setOnClickListener(new NearPop.OnClickListener() {
                    @Override
                    public void onClick(String id, String name) {
                        rbDistance.setText(name);
                        // The id "-1" means no city filter and becomes the empty city_id, the same
                        // as the starting value; any other id is sent unchanged, then the feed
                        // reloads from page 1.
                        city_id = "-1".equals(id) ? "" : id;
                        init();
                        getData();
                    }
                });
                break;
        }
    }

    /**
     * Callers always follow this with getData so that the next response fills page 1; while
     * myAdapter is still null only page is reset and dataList is left as it is.
     */
    private void init() {
        page = 1;
        if (myAdapter != null) {
            dataList.clear();
            myAdapter.refreshList(dataList);
        }
    }


    /**
     * 删除动态
     */
    private void del(String dynamicId) {
        // On success the feed reloads from page 1 so the deleted post disappears; a server error
        // shows its message, and a network failure changes nothing.
        RequestUtils.del_dynamics(mContext, dynamicId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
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

    /**
     * vip用户直接打开用户主页，否则获取系统设置
     */
    public static void getSystemSetting(MainActivity activity, BaseCallBack back, String id) {
        // VIP users open the profile at once with request code 1001. Others trigger a settings GET
        // whose result goes to the caller's callback, for example SysSettingBaseCallBack, which
        // decides what to open. The coordinates are sent as decimal strings, "0.0" before any fix.
        if (Util.isVip()) {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("lat", "" + latitude);
            bundle.putString("lon",  "" + longitude);
            MyApplication.openActivityForResult(activity, UserMainActivity.class, bundle, 1001);

        } else {
            BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.SYSTEM_SETTING)
                    .get()
                    .build()
                    .enqueueNoDialog(activity, back);
        }

    }


    /**
     * 前往动态详情
     */
    private void toDetail(DynamicsListBean.DataBean dataBean) {
        // Reads the poster's id from the nested user object; request code 1001 makes
        // onActivityResult reload page 1 after the detail screen returns.
        Bundle bundle = new Bundle();
        bundle.putString("id", dataBean.getId());
        bundle.putString("user_id", dataBean.getUser().getId());
        MyApplication.openActivityForResult(mContext, DynamicsDetailActivity.class, bundle, 1001);
    }

    /**
     * 取消点赞
     */
    private void cancelAgree(String id, int position) {
        // Same parameters as clickAgree (type 10 and the post id) but sent to the cancel URL; the
        // callback captures the row's item now, not just its position.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CANCEL_AGREE)
                .addParam("type", 10)
                .addParam("dynamic_id", id)
                .post()
                .build()
                .enqueue(mContext, new CancelAgreeBaseCallBack(position));
    }

    /**
     * 添加黑名单
     */
    private void addBlackList(String user_id) {
        // Type 30 with browse_id set to the poster's user id; on success AddBackCallBack starts a
        // refresh so the list is fetched again.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADD_BLACK)
                .post()
                .addParam("type", 30)
                .addParam("browse_id", user_id)
                .build()
                .enqueue(mContext, new AddBackCallBack());

    }

    /**
     * 点赞
     */
    private void clickAgree(String id, int position) {
        // The callback keeps the item at this position so it can update it when the response
        // arrives.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CLICK_AGREE)
                .addParam("type", 10)
                .addParam("dynamic_id", id)
                .post()
                .build()
                .enqueue(mContext, new AgreeBaseCallBack(position));
    }


    @OnClick(R.id.right_title)
    public void setClick(View view) {
        // The only case opens the publish popup under the right title; its activity option opens
        // EventPopup with the loaded categories.
        switch (view.getId()) {
            case R.id.right_title:
                IssuePopup issuePopup = new IssuePopup(mContext);
                issuePopup.showPopupWindow(right_title);
                issuePopup.setOnClickListener(new MyOnClickListener());
                break;

        }
    }

    private class BannerBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            // A null or empty parse returns early, which leaves the banner unconfigured; a server
            // error shows its message and a network failure is ignored.
            List<BannerList> list = JSONUtils.jsonString2Beans(data, BannerList.class);
            if (Util.isEmpty(list)) {
                return;
            }
            initBanner(list);
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private void showCharmSex() {
        // Builds a new popup on each tap, with three rows in a fixed order: no limit, only female,
        // only male. Their positions are the values stored in charm.
        final ArrayList<PopuBean> list = new ArrayList<PopuBean>();
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_popuwindow_charm_value, null);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.theme));
        final PopupWindow mPopupWindow = new PopupWindow(view,
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        RecyclerView rvCharmValue = (RecyclerView) view.findViewById(R.id.rv_charm_value);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        list.add(new PopuBean(getString(R.string.no_limit_male), true));
        list.add(new PopuBean(getString(R.string.only_female), false));
        list.add(new PopuBean(getString(R.string.only_male), false));

        // Width is the display width and height 150 dp, with the popup dropped under the sex
        // button at offset (-135, 20).
        mPopupWindow.setWidth(mContext.getWindowManager().getDefaultDisplay().getWidth());
        mPopupWindow.setHeight(DensityUtil.dip2px(mContext, 150));
        mPopupWindow.setFocusable(true);
        // The four-argument showAsDropDown with a gravity exists from KITKAT on; below that the
        // popup is not shown.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(rbUnLimitSex, -135, 20, Gravity.BOTTOM);
        }
        // Applies the width, height and focus that were set after construction.
        mPopupWindow.update();
        rvCharmValue.setLayoutManager(new LinearLayoutManager(mContext));
        rvCharmValue.setAdapter(popuAdapter = new PopuAdapter(R.layout.item_popuwindow_child_charm_value, list));
        // Restores the check mark from charm so the popup reopens on the last choice; for example
        // charm 1 checks only the "only female" row.
        switch (charm) {
            case 0:
                list.get(2).setChecked(false);
                list.get(1).setChecked(false);
                list.get(0).setChecked(true);
                popuAdapter.notifyDataSetChanged();
                break;
            case 1:
                list.get(0).setChecked(false);
                list.get(1).setChecked(true);
                list.get(2).setChecked(false);
                popuAdapter.notifyDataSetChanged();
                break;
            case 2:
                list.get(0).setChecked(false);
                list.get(1).setChecked(false);
                list.get(2).setChecked(true);
                popuAdapter.notifyDataSetChanged();

                break;
        }

        // The listener gets this popup's own rows and window, so a tap updates this list and
        // closes this window.
        popuAdapter.setOnItemChildClickListener(new MyOnItemChildClickListener(list, mPopupWindow));

    }

    private class MyOnItemChildClickListener implements OnItemChildClickListener {

        /**
         * The rows of the sex popup, in the order no limit, only female, only male.
         */
        private final ArrayList<PopuBean> popuBeans;
        private final PopupWindow mPopupWindow;

        public MyOnItemChildClickListener(ArrayList<PopuBean> popuBeans, PopupWindow mPopupWindow) {
            this.popuBeans = popuBeans;
            this.mPopupWindow = mPopupWindow;
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.rl_charm_value:
                    // All rows are unchecked first, so at most one row stays checked after the
                    // tap.
                    for (int j = 0; j < popuBeans.size(); j++) {
                        popuBeans.get(j).setChecked(false);
                    }
                    if (popuBeans.get(position).isChecked()) {
                        popuBeans.get(position).setChecked(false);
                    } else {
                        popuBeans.get(position).setChecked(true);
                        // The sex value comes from matching the tapped row's label against string
                        // resources: only_male gives "1", only_female gives "2" and no_limit_male
                        // gives "". For example tapping row 1 sets charm to 1 and sex to "2".
                        charm = position;
                        rbUnLimitSex.setText(popuBeans.get(charm).getName());
                        if (popuBeans.get(charm).getName().equals(getString(R.string.only_male))) {
                            sex = "1";//性别过滤，空为全部，1男，2女
                        } else if (popuBeans.get(charm).getName().equals(getString(R.string.only_female))) {
                            sex = "2";//性别过滤，空为全部，1男，2女
                        } else if (popuBeans.get(charm).getName().equals(getString(R.string.no_limit_male))) {
                            sex = "";//性别过滤，空为全部，1男，2女
                        }
                        // The window closes before the page-1 reload of the feed starts.
                        mPopupWindow.dismiss();
                        init();
                        getData();
                    }
                    // Notifies the shared field, which is this popup's adapter as long as no other
                    // popup has opened since.
                    popuAdapter.notifyDataSetChanged();
                    break;

            }

        }
    }

    private void selectTime() {
        // Two rows whose positions are stored in time: release time maps to type 10 and activity
        // time to type 20; the popup is 100 dp tall and otherwise built like the sex popup.
        final ArrayList<PopuBean> popuBeans = new ArrayList<PopuBean>();
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_popuwindow_charm_value, null);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.theme));
        final PopupWindow mPopupWindow = new PopupWindow(view,
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        RecyclerView rvCharmValue = (RecyclerView) view.findViewById(R.id.rv_charm_value);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popuBeans.add(new PopuBean(getString(R.string.release_time), true));
        popuBeans.add(new PopuBean(getString(R.string.act_time), false));
        mPopupWindow.setWidth(mContext.getWindowManager().getDefaultDisplay().getWidth());
        mPopupWindow.setHeight(DensityUtil.dip2px(mContext, 100));
        mPopupWindow.setFocusable(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(rbReleaseTime, -135, 20, Gravity.BOTTOM);
        }
        mPopupWindow.update();
        rvCharmValue.setLayoutManager(new LinearLayoutManager(mContext));
        rvCharmValue.setAdapter(popuAdapter = new PopuAdapter(R.layout.item_popuwindow_child_charm_value, popuBeans));
        // Restores the last choice; time 1 checks the activity time row.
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
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_charm_value:
                        // Clears every check so that only the tapped row ends up checked.
                        for (int j = 0; j < popuBeans.size(); j++) {
                            popuBeans.get(j).setChecked(false);
                        }
                        if (popuBeans.get(position).isChecked()) {
                            popuBeans.get(position).setChecked(false);
                        } else {
                            popuBeans.get(position).setChecked(true);
                            popuBeans.get(position).setChecked(true);
                            // The type sent to the server is chosen by the row label, not the
                            // index; tapping row 1 (activity time) sets type 20.
                            time = position;
                            rbReleaseTime.setText(popuBeans.get(time).getName());
                            mPopupWindow.dismiss();
                            if (popuBeans.get(time).getName().equals(getString(R.string.release_time))) {
                                // 10发布时间、20活动时间

                                type = 10;
                            } else if (popuBeans.get(time).getName().equals(getString(R.string.act_time))) {
                                type = 20;

                            }

                        }

                        // The feed reloads from page 1 after every tap on a row, including a tap
                        // on the row already chosen.
                        popuAdapter.notifyDataSetChanged();
                        init();
                        getData();
                        break;

                }
            }
        });
    }

    private class MyOnRefreshLoadMoreListener implements OnRefreshLoadMoreListener {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Raises the page number before the request so getData asks for the next page;
            // categories are fetched again as well.
            page++;
            getClasses();
            getData();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Pull-to-refresh drops the loaded pages and fetches page 1 with the current filters.
            init();
            getData();
        }
    }


    private class MyClassesOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<DynamicsClassesBean> {
        @Override
        public void onItemClick(View view, int position, DynamicsClassesBean item) {
            // Opens the category screen with the tapped category's id and display name.
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getId());
            bundle.putString("name", item.getName());
            MyApplication.openActivity(mContext, DynamicsClassesActivity.class, bundle);
        }

        @Override
        public void onItemLongClick(View view, int position, DynamicsClassesBean item) {

        }
    }

    private class StringBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            // setData handles a null parse by only stopping the indicators.
            DynamicsListBean listBean = JSONUtils.jsonString2Bean(data, DynamicsListBean.class);
            setData(listBean);
        }

        @Override
        public void onError(int code, String msg) {
            // On a server error both indicators stop; on page 1 the empty view is shown, and on a
            // later page no more data is marked, for example an error on page 3 leaves page at 3
            // and stops further load-more.
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
            if (page == 1) {
                myAdapter.showEmptyView(true);
            } else {
                refresh_layout.setNoMoreData(true);
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
            // The page that failed is fetched again by the next load-more.
            if (page > 1) {
                page--;
            }
        }
    }

    private void setData(DynamicsListBean dynamicsListBean) {
        // Stops both spinners before anything else, so they end even when the response cannot be
        // parsed.
        if (refresh_layout!=null){
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
        }
        if (null == dynamicsListBean) {
            return;
        }
        // A non-empty page is appended. An empty page 1 shows the empty view, while an empty later
        // page marks the end of the data. Example: pages 1 and 2 return 10 items each, giving 20
        // rows, and an empty page 3 stops load-more with the 20 rows kept.
        if (Util.noEmpty(dynamicsListBean.getData())) {
            dataList.addAll(dynamicsListBean.getData());
        } else {
            if (page == 1) {
                myAdapter.showEmptyView(true);
            } else {
                refresh_layout.setNoMoreData(true);
            }
        }
        if (myAdapter != null) {
            // Hands the whole accumulated list to the adapter each time, not just the new page.
            myAdapter.refreshList(dataList);
        }
    }

    private class ClassesBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            // Stores the parse result even when it is null or empty, so the publish popup sees the
            // latest value, while initClasses keeps the previous grid in that case.
            list = JSONUtils.jsonString2Beans(data, DynamicsClassesBean.class);
            initClasses(list);

        }

        @Override
        public void onError(int code, String msg) {
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private void initClasses(List<DynamicsClassesBean> list) {
        // Leaves the grid unchanged when the list is null or empty.
        if (Util.isEmpty(list)) {
            return;
        }
        classesAdapter.refreshList(list);
    }

    /**
     * 获取城市列表
     */
    private void initCity() {
        // Fills foreignLocationBeans, which the distance button needs before it can open the city
        // picker.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CITY_LIST)
                .get()
                .build()
                .enqueue(mContext, new MyCityBaseCallBack());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1001 is the one used by this fragment's detail and profile launches; a
        // return with it reloads page 1 whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            init();
            getData();
        }
    }

    private class MyOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<DynamicsListBean.DataBean> {
        @Override
        public void onItemClick(View view, int position, DynamicsListBean.DataBean item) {
            // The branches are chosen by the id of the tapped child view; findViewById on a view
            // with the same id returns that view itself.
            if (view.getId() == R.id.iv_operate) {
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_operate);
                ReportPopup reportPopup = new ReportPopup(mContext);
                reportPopup.showPopupWindow(imageView);
                reportPopup.setOnOperateListener(new MyOnOperateListener(item.getUser_id()));
            } else if (view.getId() == R.id.tv_agree) {
                // is_like 20 means not liked, so a like is sent; any other value, such as the 10
                // set after a like, sends an unlike.
                if (item.getIs_like() == 20) {
                    clickAgree(item.getId(), position);
                } else {
                    cancelAgree(item.getId(), position);
                }
            } else if (view.getId() == R.id.iv_header) {
                // Casts the context to MainActivity, so the host activity must be a MainActivity;
                // the settings callback keeps the item to decide which profile to open.
                getSystemSetting((MainActivity) mContext, new SysSettingBaseCallBack(item),item.getUser_id());

            } else if (view.getId() == R.id.tv_comment) {
                // is_comment 2 opens the detail directly; otherwise a god value of 1 opens it, and
                // a real-name user for whom isBeVip returns true gets nothing. Example: is_comment
                // 1, god 0, real-name true, isBeVip true leaves the screen as it is, and every
                // other case opens the detail.
                if (item.getIs_comment() == 2) {
                    toDetail(item);
                } else {
                    if (MyApplication.mPreferenceProvider.getGod() == 1) {
                        toDetail(item);
                        return;
                    }
                    if (Util.isRealName(mContext)) {
                        if (Util.isBeVip(mContext)) {
                            return;
                        }
                        toDetail(item);
                    } else {
                        toDetail(item);
                    }

                }

            } else if (view.getId() == R.id.fl_video) {
                // Plays the post's video from the URL passed as videoPath.
                Bundle bundle = new Bundle();
                bundle.putString("videoPath", item.getVideo_url());
                MyApplication.openActivity(mContext, PictureVideoPlayActivity.class, bundle);
            } else if (view.getId() == R.id.iv_del) {
                del(item.getId());
            } else {
                // A tap on any other part of the row opens the detail.
                toDetail(item);
            }
        }

        @Override
        public void onItemLongClick(View view, int position, DynamicsListBean.DataBean item) {

        }

    }

    private class SysSettingBaseCallBack extends BaseCallBack<String> {
        /**
         * The tapped post, kept so its user id and sex are at hand when the settings arrive.
         */
        private DynamicsListBean.DataBean model;

        public SysSettingBaseCallBack(DynamicsListBean.DataBean model) {
            this.model = model;
        }

        @Override
        public void onSuccess(String data, String msg) {
            SystemSettingBean systemSettingBean = JSONUtils.jsonString2Bean(data, SystemSettingBean.class);
            if (null == systemSettingBean) {
                return;
            }
            // When the stored local sex is "1" and the poster's sex is 2, LookLadyPop is shown,
            // and the profile also opens only if my_view_user_num is above 0. Every other case
            // opens the profile at once. Example: local "1", poster 2, my_view_user_num 0 shows
            // only the popup.
            if (MyApplication.mPreferenceProvider.getSex().equals("1")) {
                if (model.getUser().getSex() == 2) {
                    LookLadyPop lookLadyPop = new LookLadyPop(mContext, systemSettingBean);
                    lookLadyPop.setPopupGravity(Gravity.CENTER);
                    lookLadyPop.showPopupWindow();
                    if (systemSettingBean.getMy_view_user_num() > 0) {
                        MainActivity mainActivity = (MainActivity) getActivity();
                        Intent intent = new Intent();
                        intent.putExtra("id", model.getUser_id());
                        // Unary plus leaves the value unchanged, so the extras are the same
                        // decimal strings as in the VIP path.
                        intent.putExtra("lat",  + latitude + "");
                        intent.putExtra("lon", longitude + "");
                        intent.setClass(mainActivity, UserMainActivity.class);
                        // Started from the activity with request code 1001, the same code the VIP
                        // path uses.
                        mainActivity.startActivityForResult(intent,1001);
                    }
                }else {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    Intent intent = new Intent();
                    intent.putExtra("id", model.getUser_id());
                    intent.putExtra("lat",+ latitude + "");
                    intent.putExtra("lon",  longitude + "");
                    intent.setClass(mainActivity, UserMainActivity.class);
                    mainActivity.startActivityForResult(intent,1001);
                }
            } else {
                MainActivity mainActivity = (MainActivity) getActivity();
                Intent intent = new Intent();
                intent.putExtra("id", model.getUser_id());
                intent.putExtra("lat",String.valueOf(+ latitude));
                intent.putExtra("lon", String.valueOf(longitude));
                intent.setClass(mainActivity, UserMainActivity.class);
                mainActivity.startActivityForResult(intent,1001);
            }
        }

        @Override
        public void onError(int code, String msg) {
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private class MyOnOperateListener implements ReportPopup.OnOperateListener {
        /**
         * The poster's user id, used for both reporting and blocking.
         */
        private final String userId;

        public MyOnOperateListener(String userId) {
            this.userId = userId;
        }

        @Override
        public void report() {
            // Reporting opens ReportActivity with the poster's id, while blocking calls
            // addBlackList with it.
            Bundle bundle = new Bundle();
            bundle.putString("id", userId);
            MyApplication.openActivity(mContext, ReportActivity.class, bundle);

        }

        @Override
        public void black() {
            addBlackList(userId);
        }
    }

    /**
     * 点赞回调
     */
    private class AgreeBaseCallBack extends BaseCallBack<String> {
        /**
         * Captured by reference when the request starts, so a reload before the response cannot
         * make the update land on a different row.
         */
        private final DynamicsListBean.DataBean bean;

        public AgreeBaseCallBack(int pos) {
            this.bean = dataList.get(pos);
        }


        @Override
        public void onSuccess(String data, String msg) {
            // indexOf finds the item's current row; -1 means it is no longer in dataList and the
            // response changes nothing.
            int index = dataList.indexOf(bean);
            if (index < 0) return;
            // The count is stored as a string and parsed, so "7" becomes "8"; a non-numeric value
            // makes Integer.valueOf throw NumberFormatException.
            bean.setZan_count(Integer.valueOf(bean.getZan_count()) + 1 + "");
            // 10 marks the post as liked, so the next tap on the like button sends an unlike.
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

    /**
     * 取消点赞
     */
    private class CancelAgreeBaseCallBack extends BaseCallBack<String> {
        /**
         * Same lookup rule as AgreeBaseCallBack: the item is held, and its row is looked up again
         * when the response arrives.
         */
        private final DynamicsListBean.DataBean bean;


        public CancelAgreeBaseCallBack(int pos) {
            this.bean = dataList.get(pos);
        }


        @Override
        public void onSuccess(String data, String msg) {
            int index = dataList.indexOf(bean);
            if (index < 0) return;
            // "8" becomes "7", and is_like goes back to 20 so the next tap likes again.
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

    /**
     * 添加黑名单
     */
    private class AddBackCallBack extends BaseCallBack {
        @Override
        public void onSuccess(Object data, String msg) {
            // Starts the refresh animation, which leads to onRefresh and a page-1 reload.
            refresh_layout.autoRefresh();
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
            // Only the first successful callback after a resume is used. Later fixes are ignored
            // until the next onResume.
            if (!isFirst) {
                // 167 服务端定位失败，63 网络异常导致定位失败
                if (location.getLocType() != BDLocation.TypeServerError && location.getLocType() != BDLocation.TypeNetWorkException) {
                    // The flag is set only here, so a callback that reports a server or network
                    // error leaves isFirst false and a later callback can still supply
                    // coordinates.
                    isFirst = true;
                    // The coordinates are stored only after the location type is looked at.
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    Log.d("----log----", latitude + ":" + longitude);
                }

            }
        }
    }

    private class MyOnClickListener implements IssuePopup.OnClickListener {
        @Override
        public void onActivity() {
            // The publish popup's activity option does nothing until ClassesBaseCallBack has
            // stored a non-empty category list.
            if (Util.isEmpty(list)) {
                return;
            }
            EventPopup eventPopup = new EventPopup(getContext(), list);
            eventPopup.showPopupWindow();
        }
    }

    private class MyCityBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            // Replaces the city list on each success; after a failure the previous value, null at
            // first, stays.
            foreignLocationBeans = JSONUtils.jsonString2Beans(data, ForeignLocationBean.class);
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }
}
