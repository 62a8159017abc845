/*
 * Shows a paged list of match results from the MATCH endpoint, filtered by the sex, age range,
 * class id and coordinates passed in the launching intent. initData reads those extras and sends
 * the first request. Pull-to-refresh resets the page to 1, load-more advances it, and
 * ListBaseCallBack appends each returned page to dataList, which the adapter then redisplays.
 * Tapping a result whose is_browse flag is 1 posts a browse request, and on success the list is
 * reloaded from page 1. Any other result first fetches system settings, then opens
 * UserMainActivity for that user. The right title button closes the screen.
 */
package com.ixvera.partypark.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.MatchResuleAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.HomeListBean;
import com.ixvera.partypark.bean.SystemSettingBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.utils.RequestUtils;
import com.ixvera.partypark.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 匹配结果
 */

public class MatchResultActivity extends BaseActivity {
    @BindView(R.id.rv_result)
    RecyclerView rv_result;
    @BindView(R.id.right_title)
    TextView right_title;
    @BindView(R.id.sml_layout)
    SmartRefreshLayout sml_layout;
    /**
     * Holds every loaded page in order. It is typed Object because the adapter's click listener
     * receives Object items; ListBaseCallBack adds HomeListBean.DataBean entries.
     */
    private List<Object> dataList = new ArrayList<>();
    private MatchResuleAdapter myAdapter;
    /**
     * 1-based page sent with each request. onRefresh and a successful browse request reset it to
     * 1, onLoadMore increments it, and a network failure on a later page decrements it again.
     */
    private int page = 1;
    /**
     * Filter values are copied from the intent in initData and sent unchanged by getList for every
     * page. latitude and longitude are also forwarded to UserMainActivity.
     */
    private String startAge;
    private String endAge;
    private String classId;
    private String longitude;
    private String latitude;
    private int sex;
    private Bundle bundle;

    @Override
    protected String getActTitle() {
        return getString(R.string.match_result);
    }

    @Override
    protected void initData() {
        // A missing "sex" extra defaults to 0; the string extras stay null when absent.
        sex = getIntent().getIntExtra("sex", 0);
        startAge = getIntent().getStringExtra("start_age");
        endAge = getIntent().getStringExtra("end_age");
        classId = getIntent().getStringExtra("id");
        longitude = getIntent().getStringExtra("lon");
        latitude = getIntent().getStringExtra("lat");
        bundle = new Bundle();
        // Concatenating with "" turns a missing extra into the text "null" rather than a null
        // value.
        bundle.putString("lon", longitude+"");
        bundle.putString("lat", latitude + "");
        bundle.putString("sex", sex+"");
        bundle.putString("start_age", startAge+"");
        bundle.putString("end_age", endAge+"");
        bundle.putString("id", classId+"");
        sml_layout.setOnRefreshLoadMoreListener(new MyOnRefreshLoadMoreListener());
        getList();
    }

    @Override
    public void initView() {
        right_title.setText(R.string.rematch_txt);
        right_title.setTextColor(getResources().getColor(R.color.color_2CB7C9));
        rv_result.setLayoutManager(new LinearLayoutManager(mContext));
        myAdapter = new MatchResuleAdapter(mContext);
        rv_result.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new MyOnItemClickListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_result;
    }

    private class MyOnRefreshLoadMoreListener implements OnRefreshLoadMoreListener {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The page is advanced before the request is sent, so an error response at this point
            // leaves it on the page that failed.
            page++;
            getList();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // The list is cleared and the adapter notified before the request, so the new first
            // page replaces the old rows instead of being appended to them.
            page = 1;
            dataList.clear();
            myAdapter.notifyDataSetChanged();
            getList();
        }
    }

    private class MyOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<Object> {

        @Override
        public void onItemClick(View view, int position, Object o) {
            // Only HomeListBean.DataBean items react to a tap; any other object in the list is
            // ignored.
            if (o instanceof HomeListBean.DataBean) {
                HomeListBean.DataBean dataBean = (HomeListBean.DataBean) o;
                // An is_browse value of 1 sends a browse request. Any other value fetches system
                // settings first and opens the user's page only once that succeeds.
                if (dataBean.getIs_browse() == 1)
                    applyVisit(dataBean.getId());
                else
                    RequestUtils.getSystemSetting(mContext, new SysSettingBaseCallBack(dataBean), dataBean.getId());


            }
         }

        @Override
        public void onItemLongClick(View view, int position, Object o) {

        }

    }
    /**
     * 申请浏览用户主页
     */
    private void applyVisit(String aId) {
        // Posts a browse request of type 10 for the given user id with an empty message;
        // VisitBaseCallBack handles the answer.
        BaseOkHttpClient.newBuilder().
                url(NetUrlUtils.APPLY_BROWSE_USER_MAIN).
                post().
                addParam("type", 10).
                addParam("a_id", aId).
                addParam("msg", "").
                build().enqueue(mContext, new VisitBaseCallBack());
    }
    private class VisitBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String response, String msg) {
            ToastUtils.show(mContext, msg);
            // After a successful request the list is emptied and rebuilt from a fresh first page
            // instead of being patched in place.
            page = 1;
            dataList.clear();
            myAdapter.refreshList(dataList);
            getList();

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onError(int code, String msg) {
            ToastUtils.show(mContext, msg);

        }
    }

    @OnClick({R.id.right_title})
    public void setClick(View view) {
        switch (view.getId()) {
            // The rematch label on the right title simply closes this screen.
            case R.id.right_title:
                finish();
                break;
        }
    }

    /**
     * 请求重新匹配列表
     */
    private void getList() {
        // Sends the filters, the current page and a fixed is_map of 1. The GET runs asynchronously
        // and its result arrives in ListBaseCallBack.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MATCH)
                .get()
                .addParam("sex", sex)
                .addParam("start_age", startAge)
                .addParam("end_age", endAge)
                .addParam("class_id", classId)
                .addParam("lon", longitude)
                .addParam("lat", latitude)
                .addParam("page", page)
                .addParam("is_map", 1)
                .build()
                .enqueue(mContext, new ListBaseCallBack());
    }


    private class ListBaseCallBack extends BaseCallBack<String> {


        @Override
        public void onSuccess(String response, String msg) {
            // Both indicators are stopped because the same callback serves refresh and load-more.
            sml_layout.finishRefresh();
            sml_layout.finishLoadMore();
            HomeListBean searchByCondition = JSONUtils.jsonString2Bean(response, HomeListBean.class);
            if (searchByCondition != null) {
                List<HomeListBean.DataBean> beans = searchByCondition.getData();
                // An empty or missing data list adds nothing and leaves the no-more-data flag
                // unset, so on success the only end-of-list signal comes from onError.
                if (!Util.isEmpty(beans)) {
                    dataList.addAll(beans);
                    myAdapter.refreshList(dataList);
                }
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            sml_layout.finishRefresh();
            sml_layout.finishLoadMore();
            // Undoes the increment from onLoadMore so the next load-more retries the same page.
            // Page 1 is never decremented.
            if (page > 1) {
                page--;
            }
        }

        @Override
        public void onError(int code, String msg) {
            sml_layout.finishRefresh();
            sml_layout.finishLoadMore();
            // An error on the first page shows the adapter's empty view. On later pages it is
            // treated as the end of the data and turns off further load-more.
            if (page == 1) {
                myAdapter.showEmptyView(true);
            } else {
                sml_layout.setNoMoreData(true);
            }
        }
    }
    private class SysSettingBaseCallBack extends BaseCallBack<String> {
        private HomeListBean.DataBean dataBean;

        public SysSettingBaseCallBack(HomeListBean.DataBean dataBean) {
            this.dataBean = dataBean;
        }

        @Override
        public void onSuccess(String response, String msg) {
            // An unparseable settings response does nothing. The parsed settings are only checked
            // for null and are not otherwise read.
            SystemSettingBean systemSettingBean = JSONUtils.jsonString2Bean(response, SystemSettingBean.class);
            if (systemSettingBean == null) {
                return;
            }
            // A new Bundle carrying only the user id and the intent's coordinates as strings is
            // passed to UserMainActivity.
            Bundle bundle = new Bundle();
            bundle.putString("id", dataBean.getId());
            bundle.putString("lat", latitude + "");
            bundle.putString("lon", longitude + "");
            MyApplication.openActivity(mContext, UserMainActivity.class, bundle);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }
    }
}
