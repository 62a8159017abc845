/*
 * Shows a paged list of messages of one type in a pull-to-refresh list, and lets the user delete a
 * message, approve or refuse an application, or open the related user page, detail screen or
 * comment popup. The message type and the title come from the launching intent. initAdapter stores
 * the type and builds the adapter, then initData attaches the refresh listener and asks for page
 * 1. Each list response is appended to dataList, and the whole list is handed back to the adapter.
 * Refresh and delete reset the page counter and reload from the start. A location listener,
 * restarted on every resume, keeps the first usable coordinates for user-page links.
 */
package com.ixvera.partypark.ui.msg;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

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
import com.ixvera.partypark.adapter.SystemClassesAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.CommentListBean;
import com.ixvera.partypark.bean.MsgListBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.EvaluatePopup;
import com.ixvera.partypark.ui.dynamics.ActDetailActivity;
import com.ixvera.partypark.ui.home.DynamicsDetailActivity;
import com.ixvera.partypark.ui.home.UserMainActivity;
import com.ixvera.partypark.utils.LocationUtils;
import com.ixvera.partypark.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SystemClassesActivity extends BaseActivity {
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srl_layout;
    @BindView(R.id.rv_detail)
    RecyclerView rv_detail;
    /**
     * Holds every page loaded since the last reset, and the adapter is always given this whole
     * list rather than only the latest page.
     */
    private ArrayList<MsgListBean.DataBean> dataList = new ArrayList<>();
    private SystemClassesAdapter myAdapter;
    /**
     * One-based page number sent to the server: load-more raises it, refresh and delete reset it
     * to 1, and a network failure rolls it back.
     */
    private int page = 1;
    /**
     * Message type from the intent extra "type", or -1 when absent; it is sent as msg_type and
     * decides what a click on an item does.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classes_system;
    }

    @Override
    protected String getActTitle() {
        // The screen title is read directly from the intent extra "title".
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void initData() {
        // Pull-to-refresh clears and reloads page 1, and load-more fetches the next page into the
        // same list.
        srl_layout.setOnRefreshLoadMoreListener(new MyOnRefreshLoadMoreListener());
        getList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared so that the new listener accepts the next usable fix; each resume starts a new
        // location request with a fresh listener.
        isFirst = false;
        myBDLocationListener = new MyBDLocationListener();
        LocationUtils.initLocation(mContext, myBDLocationListener);
    }

    /**
     * The page and type values are read when the request is built, so callers must change page
     * before calling this.
     */
    private void getList() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MSG_LIST)
                .addParam("page", page)
                .addParam("msg_type", type)
                .get()
                .build()
                .enqueue(mContext, new StringBaseCallBack());
    }

    @Override
    public void initAdapter() {
        // The first request in initData sends this value as msg_type, so it has to be set before
        // that request is built.
        type = getIntent().getIntExtra("type", -1);
        rv_detail.setLayoutManager(new LinearLayoutManager(mContext));
        rv_detail.setAdapter(myAdapter = new SystemClassesAdapter(mContext, type));
        myAdapter.setOnItemClickListener(new MyOnItemClickListener());
    }

    private class StringBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            // Both indicators are stopped whichever gesture started the request.
            srl_layout.finishRefresh();
            srl_layout.finishLoadMore();
            MsgListBean bean = JSONUtils.jsonString2Bean(data, MsgListBean.class);
            // A body that cannot be parsed leaves the list and the adapter untouched.
            if (bean == null) return;
            if (Util.noEmpty(bean.getData())) {
                dataList.addAll(bean.getData());
            } else {
                // For example, an empty first page shows the empty view, while an empty page 3
                // marks the list as fully loaded so load-more stops.
                if (page == 1) {
                    myAdapter.showEmptyView(true);
                } else {
                    srl_layout.setNoMoreData(true);
                }
            }
            myAdapter.refreshList(dataList);
        }

        @Override
        public void onError(int code, String msg) {
            srl_layout.finishRefresh();
            srl_layout.finishLoadMore();
        }

        @Override
        public void onFailure(Call call, IOException e) {
            srl_layout.finishRefresh();
            srl_layout.finishLoadMore();
            // Steps back so that the next load-more asks again for the page that failed; page 1 is
            // never lowered.
            if (page > 1) page--;
        }
    }

    /**
     * Resets paging and empties the shared list before a reload, and the adapter is notified right
     * away instead of waiting for the response.
     */
    private void clearList() {
        page = 1;
        dataList.clear();
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes one message by its id; on success the whole list is reloaded from page 1 rather than
     * the row being removed locally.
     */
    private void delMsg(MsgListBean.DataBean data) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MSG_DEL)
                .addParam("id", data.getId())
                .post()
                .build()
                .enqueue(mContext, new DelBaseCallBack());
    }

    private class DelBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            clearList();
            getList();
        }

        @Override
        public void onError(int code, String msg) {
            ToastUtils.show(mContext, msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private void showComments(String classId) {
        getCommentList(classId);
    }

    /**
     * Fetches the comments for one item by class_id; the popup opens only when the server returns
     * at least one comment.
     */
    private void getCommentList(String classId) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.COMMENT_LIST).get()
                .addParam("class_id", classId)
                .build().enqueue(mContext, new CommentListBaseCallBack());
    }

    private class CommentListBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            List<CommentListBean> commentListBeans = JSONUtils.jsonString2Beans(data, CommentListBean.class);
            // A null or empty result shows neither a popup nor a message.
            if (Util.isEmpty(commentListBeans)) return;
            new EvaluatePopup(mContext, 0, commentListBeans, "").showPopupWindow();
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private class MyOnRefreshLoadMoreListener implements OnRefreshLoadMoreListener {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Raised before the request, and StringBaseCallBack.onFailure undoes this if the
            // network call fails.
            page++;
            getList();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            clearList();
            getList();
        }
    }

    private class MyOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<MsgListBean.DataBean> {
        @Override
        public void onItemClick(View view, int position, MsgListBean.DataBean data) {
            // Button ids are checked first, so delete, pass and refuse behave the same for every
            // message type.
            if (view.getId() == R.id.iv_del) {
                delMsg(data);
            } else if (view.getId() == R.id.tv_pass) {
                // Status 1 approves the application and status 2 refuses it, and either one closes
                // the screen on success.
                passAlbum(data, 1);
            } else if (view.getId() == R.id.tv_refuse) {
                passAlbum(data, 2);
            } else {
                // For types 2, 3, 4 and 8, the avatar opens the sender's page and any other area
                // opens the content detail.
                if (type == 2 || type == 3 || type == 4 || type == 8) {
                    if (view.getId() == R.id.iv_header) {
                        // An is_browse value of 1 blocks the profile and shows a hint instead.
                        if (data.getUser().getIs_browse() == 1) {
                            toast(getResources().getString(R.string.user_main_need_apply_browse));
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.getUser().getId());
                        // The coordinates stay 0.0 until the first location fix arrives, and they
                        // are passed as text, for example "0.0".
                        bundle.putString("lat", latitude + "");
                        bundle.putString("lon", longitude + "");
                        MyApplication.openActivity(mContext, UserMainActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.getClass_id());
                        bundle.putString("user_id", data.getUser().getId());
                        // Only msg_dynamic_type 20 (activity detail) and 10 (dynamic detail) lead
                        // anywhere; any other value does nothing.
                        if (data.getMsg_dynamic_type() == 20) {
                            MyApplication.openActivity(mContext, ActDetailActivity.class,bundle);
                        }else if (data.getMsg_dynamic_type() == 10){
                            MyApplication.openActivity(mContext, DynamicsDetailActivity.class,bundle);
                        }
                    }
                } else if (type == 7) {
                    // Type 7 shows the item's comments in a popup; types not handled here ignore
                    // clicks that are not on a button.
                    showComments(data.getClass_id());
                }else if (type==6){
                    if (data.getUser().getIs_browse()==1){
                        toast(getResources().getString(R.string.user_main_need_apply_browse));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.getUser().getId());
                    bundle.putString("lat", "" + latitude);
                    bundle.putString("lon", "" + longitude);
                    MyApplication.openActivity(mContext, UserMainActivity.class, bundle);
                }
            }

        }

        @Override
        public void onItemLongClick(View view, int position, MsgListBean.DataBean data) {

        }
    }

    /**
     * Sends the approval decision for the application's verify_id attached to this message.
     */
    private void passAlbum(MsgListBean.DataBean data, int status) {
        BaseOkHttpClient.newBuilder()
                .addParam("verify_id", data.getApplication().getVerify_id())
                .addParam("status", status)
                .url(NetUrlUtils.APPLY_CHECK).post().build()
                .enqueue(mContext, new OperateBaseCallBack());
    }

    private class OperateBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            // A successful decision closes the activity instead of refreshing the list.
            finish();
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
     * Shared between the lifecycle and the listener: onResume clears it, and the first accepted
     * fix sets it.
     */
    private boolean isFirst = false;
    private double latitude;
    private double longitude;
    /*定位监听器*/
    private MyBDLocationListener myBDLocationListener;

    private class MyBDLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {// isFirst 是为了防止多次定位 只获取第一次的定位结果
            // Only the first successful fix after onResume() is kept; later callbacks are ignored
            // until the next resume resets isFirst.
            if (!isFirst) {
                // Fixes reported as a server error or a network exception are skipped, so isFirst
                // stays false and a later callback can still set the coordinates.
                if (location.getLocType() != BDLocation.TypeServerError && location.getLocType() != BDLocation.TypeNetWorkException) {
                    isFirst = true;
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    Log.d("----log----", latitude + ":" + longitude);
                }
            }
        }
    }
}
