/*
 * Shows a paged list of BrowseBean.DataBean items fetched from NetUrlUtils.BROWSE with type 30,
 * with pull-to-refresh and load-more, and opens UserMainActivity when an item is tapped. initData
 * sets up the adapter and refresh listener, then loads page 1. Refresh and load-more change the
 * shared page counter and dataList before calling getData, whose callback appends each page and
 * hands the whole list back to the adapter. onResume restarts location updates, and the stored fix
 * travels as strings in the bundle once an item's settings request succeeds.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixvera.partypark.adapter.BlackListAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.BrowseBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.ui.home.UserMainActivity;
import com.ixvera.partypark.utils.LocationUtils;
import com.ixvera.partypark.utils.RequestUtils;
import com.ixvera.partypark.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BlackListActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rcl_black_list)
    RecyclerView rclBlackList;
    @BindView(R.id.sml_layout)
    SmartRefreshLayout smlLayout;
    private BlackListAdapter blackListAdapter;
    /**
     * 1-based page sent as the "page" parameter: onRefresh resets it to 1, onLoadMore increments
     * it before requesting, and onError reads it to choose between the empty view and the
     * no-more-data state.
     */
    private int page = 1;
    /**
     * Accumulates every page loaded since the last refresh; the adapter is always given this whole
     * list, not just the newest page.
     */
    private ArrayList<BrowseBean.DataBean> dataList = new ArrayList<>();

    /**
     * Both stay 0.0 until an accepted location fix arrives, so a tap before then sends "0.0" for
     * lat and lon.
     */
    private double latitude;
    private double longitude;

    private MyBDLocationListener myBDLocationListener;
    /**
     * Becomes true after the first accepted fix, so later fixes are ignored until onResume clears
     * it again.
     */
    private boolean isFirst = false;

    @Override
    protected String getActTitle() {
        return getString(R.string.black_list_txt);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void initData() {
        rclBlackList.setLayoutManager(new LinearLayoutManager(mContext));
        blackListAdapter = new BlackListAdapter(mContext);
        rclBlackList.setAdapter(blackListAdapter);
        blackListAdapter.setOnItemClickListener(new DataBeanOnItemClickListener());
        smlLayout.setOnRefreshLoadMoreListener(new MyOnRefreshLoadMoreListener());

        // Initial load uses page 1 and an empty dataList.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the new listener is registered so it can accept its first fix after every
        // resume.
        isFirst = false;
        myBDLocationListener = new MyBDLocationListener();
        LocationUtils.initLocation(mContext, myBDLocationListener);
    }

    /**
     * Shared result handler for the initial load, refresh and load-more, since getData always
     * passes a new instance of it.
     */
    private class StringBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String json, String msg) {
            // Both spinners are stopped whichever gesture started the request, because one
            // callback serves all three cases.
            smlLayout.finishLoadMore();
            smlLayout.finishRefresh();

            List<BrowseBean.DataBean> data = JSONUtils.jsonString2Bean(json, BrowseBean.class).getData();

            // An empty or missing page adds nothing, but the adapter is still refreshed with the
            // existing list.
            if (Util.noEmpty(data)) {
                dataList.addAll(data);
            }
            // Example: pages 1 and 2 returning 10 items each leave dataList, and therefore the
            // adapter, with 20 rows.
            blackListAdapter.refreshList(dataList);
        }

        @Override
        public void onError(int code, String message) {
            smlLayout.finishLoadMore();
            smlLayout.finishRefresh();
            ToastUtils.show(mContext, message);
            // Example: an error on page 1 shows the empty view, while an error on page 3 sets
            // no-more-data so load-more stops firing.
            if (page == 1) {
                blackListAdapter.showEmptyView(true);
            } else {
                smlLayout.setNoMoreData(true);
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Passing false marks the refresh or load-more as failed; no message is shown for a
            // network failure here.
            smlLayout.finishLoadMore(false);
            smlLayout.finishRefresh(false);
        }
    }

    /**
     * 每个item的点击监听
     */
    private class DataBeanOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<BrowseBean.DataBean> {

        @Override
        public void onItemClick(View view, int position, BrowseBean.DataBean bean) {
            // Navigation does not happen here: a settings request for the item's id runs first,
            // and only its onSuccess opens the user page, so an error leaves the user on this list
            // with a toast.
            RequestUtils.getSystemSetting(mContext, new SysSettingBaseCallBack(bean),
                    bean.getId());
        }

        @Override
        public void onItemLongClick(View view, int position, BrowseBean.DataBean bean) {

        }
    }

    private class SysSettingBaseCallBack extends BaseCallBack<String> {
        /**
         * The tapped item, kept so onSuccess can put its id in the bundle.
         */
        private BrowseBean.DataBean model;

        public SysSettingBaseCallBack(BrowseBean.DataBean model) {
            this.model = model;
        }

        @Override
        public void onSuccess(String json, String msg) {
            Bundle bundle3 = new Bundle();
            bundle3.putString("id", model.getId());
            // Doubles become strings by concatenation, so a latitude of 31.2 is sent as "31.2".
            bundle3.putString("lat", latitude + "");
            bundle3.putString("lon", longitude + "");
            MyApplication.openActivity(mContext, UserMainActivity.class, bundle3);
        }

        @Override
        public void onError(int code, String message) {
            ToastUtils.show(mContext, message);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
        }
    }

    private class MyOnRefreshLoadMoreListener implements OnRefreshLoadMoreListener {
        @Override
        public void onLoadMore(final RefreshLayout refreshLayout) {
            // Incremented before the request, so after pages 1 and 2 a load-more asks for page 3.
            page++;
            getData();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // The order matters: reset the page, clear the rows, notify so the old rows disappear
            // at once, then reload page 1 into the empty list.
            page = 1;
            dataList.clear();
            blackListAdapter.notifyDataSetChanged();
            getData();
        }
    }

    /**
     * 位置监听器
     */
    private class MyBDLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only the first usable fix after each resume is stored.
            if (!isFirst) {
                // Server-error and network-exception fixes are dropped without setting isFirst, so
                // the next callback gets another chance.
                if (location.getLocType() == BDLocation.TypeServerError
                        || location.getLocType() == BDLocation.TypeNetWorkException) {
                } else {
                    isFirst = true;
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();

                    Log.d("----log----", latitude + ":" + longitude);
                }
            }
        }
    }

    /**
     * Issues an asynchronous GET with type 30 and the current page; results arrive in
     * StringBaseCallBack.
     */
    private void getData() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.BROWSE)
                .addParam("type", 30)
                .addParam("page", page)
                .get()
                .build()
                .enqueue(mContext, new StringBaseCallBack());
    }


}
