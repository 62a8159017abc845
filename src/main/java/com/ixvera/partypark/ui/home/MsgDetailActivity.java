/*
 * Shows a paged list of messages of one type, taken from the "type" intent extra, from the
 * MSG_LIST endpoint. Tapping a row opens UserMainActivity for that message's other user. Refresh
 * and load-more share one page counter and the same StringBaseCallBack, which appends each page to
 * dataList. MyBDLocationListener writes latitude and longitude, which are handed to the user page;
 * they stay 0.0 until a location arrives.
 */
package com.ixvera.partypark.ui.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.MsgDetailAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.MsgListBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.utils.LocationUtils;
import com.ixvera.partypark.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

public class MsgDetailActivity extends BaseActivity {
    @BindView(R.id.rv_detail)
    RecyclerView rv_detail;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srl_layout;
    /**
     * Accumulates all pages in order; only clearList empties it.
     */
    private ArrayList<MsgListBean.DataBean> dataList = new ArrayList<>();
    private int page = 1;
    private MsgDetailAdapter myAdapter;
    /**
     * Sent as msg_type with each request; it is -1 when the intent has no "type" extra.
     */
    private int type;
    /**
     * Last stored coordinates; they are 0.0 until a location result is accepted.
     */
    private double latitude;
    private double longitude;
    private MyBDLocationListener myBDLocationListener;

    @Override
    protected String getActTitle() {
        return getString(R.string.msg_detail);
    }

    /**
     * Resets paging and empties the visible list before a refresh, so the first page is not
     * appended to old rows.
     */
    private void clearList() {
        page = 1;
        dataList.clear();
        myAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", -1);
        srl_layout.setOnRefreshLoadMoreListener(new MyOnRefreshLoadMoreListener());
        getList();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new listener is created and location started on every resume.
        myBDLocationListener = new MyBDLocationListener();
        LocationUtils.initLocation(mContext, myBDLocationListener);
    }

    /**
     * 请求消息列表
     */
    private void getList() {
        BaseOkHttpClient.newBuilder().
                url(NetUrlUtils.MSG_LIST).
                addParam("page", page).
                addParam("msg_type", type).
                get().build().enqueue(mContext, new StringBaseCallBack());
    }
    private class StringBaseCallBack extends BaseCallBack<String> {


        @Override
        public void onSuccess(String response, String msg) {
            srl_layout.finishRefresh();
            srl_layout.finishLoadMore();
            MsgListBean bean = JSONUtils.jsonString2Bean(response, MsgListBean.class);
            if (bean == null) {
                return;
            }
            // An empty page means no results when it is page 1, which shows the empty view, or the
            // end of the data later, which turns off load-more. The list is redrawn in either
            // case.
            if (Util.noEmpty(bean.getData())) {
                dataList.addAll(bean.getData());
            } else {
                if (page == 1) {
                    myAdapter.showEmptyView(true);
                } else {
                    srl_layout.setNoMoreData(true);
                }
            }
            myAdapter.refreshList(dataList);

        }

        @Override
        public void onFailure(Call call, IOException e) {
            srl_layout.finishRefresh();
            srl_layout.finishLoadMore();
            // Undoes the increment from onLoadMore so the same page is retried; page 1 stays put.
            if (page > 1) {
                page--;
            }
        }

        /**
         * On error the indicators stop and a failed load-more page is rolled back; the list and
         * the empty view stay as they are.
         */
        @Override
        public void onError(int code, String msg) {
            srl_layout.finishRefresh();
            srl_layout.finishLoadMore();
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public void initAdapter() {
        rv_detail.setLayoutManager(new LinearLayoutManager(mContext));
        myAdapter = new MsgDetailAdapter(mContext);
        rv_detail.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<MsgListBean.DataBean>() {
            @Override
            public void onItemClick(View view, int position, MsgListBean.DataBean dataBean) {
                Bundle bundle = new Bundle();
                // Opens the page of the message's to_user_id with the current coordinates as
                // strings; before any location is stored they are "0.0".
                bundle.putString("id", dataBean.getTo_user_id());
                bundle.putString("lat", latitude + "");
                bundle.putString("lon", longitude + "");

                MyApplication.openActivity(mContext, UserMainActivity.class, bundle);

            }

            @Override
            public void onItemLongClick(View view, int position, MsgListBean.DataBean dataBean) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detial_msg;
    }
    private class MyOnRefreshLoadMoreListener implements OnRefreshLoadMoreListener {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The page is advanced before the request, and both failure callbacks roll it back.
            page++;
            getList();

        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {

            clearList();
            getList();
        }

    }
    private class MyBDLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            int errorCode = bdLocation.getLocType();
            //167: 服务端定位失败, 63: 网络异常
            if (errorCode == BDLocation.TypeServerError || errorCode == BDLocation.TypeNetWorkException) {
                return;
            }
            //获取纬度信息
            latitude = bdLocation.getLatitude();
             //获取经度信息
            longitude = bdLocation.getLongitude();

            Log.d("----log----",latitude+":"+longitude);
        }
    }
}
