/*
 * Shows one user's dynamics as a paged list and lets the viewer like or unlike entries, open an
 * entry's detail, play its video, or report or block its author. initData reads the user id and
 * sex from the Intent and requests page 1. Each response is appended to dataList by setData and
 * then handed to the adapter. Pull-to-refresh resets page to 1 and load-more increments it. page
 * and dataList are shared by the listeners and callbacks: a failed load-more steps page back, and
 * returning from the detail screen or a successful block reloads from page 1.
 */
package com.ixvera.partypark.ui.home;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.DynamicsAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.DynamicsListBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.ReportPopup;
import com.ixvera.partypark.pop.TipsCommentsPop;
import com.ixvera.partypark.ui.dynamics.ReportActivity;
import com.ixvera.partypark.utils.LinearItemDecoration;
import com.ixvera.partypark.utils.Util;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 动态
 */
public class PersonalDynamicsActivity extends BaseActivity {

    @BindView(R.id.srl_layout)
    SmartRefreshLayout srl_layout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.center_title)
    TextView center_title;

    private DynamicsAdapter myAdapter;
    /**
     * Items of every page loaded so far, in response order. It is passed to the adapter after each
     * change, and the like callbacks find rows in it by identity, so a reload clears it instead of
     * replacing it.
     */
    private List<DynamicsListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Id of the user whose dynamics are listed; it is sent as user_id.
     */
    private String id;
    /**
     * 1-based number of the page last requested. Load-more raises it before the request, and the
     * error paths undo that raise.
     */
    private int page = 1;
    /**
     * Sex from the Intent, -1 when the extra is absent.
     */
    private int sex;

    @Override
    protected String getActTitle() {
        return getString(R.string.her_dynamics);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        sex  = getIntent().getIntExtra("sex", -1);
        // The title is the sex word followed by the who_dynamics text. Sex 1 gives male_txt +
        // who_dynamics; any other value, including the default -1, gives female_txt +
        // who_dynamics.
        center_title.setText(new StringBuilder().append(sex == 1 ? getResources().getString(R.string.male_txt) :getResources().getString(R.string.female_txt)).append(getResources().getString(R.string.who_dynamics)).toString());

        srl_layout.setOnRefreshListener(new MyOnRefreshListener());
        srl_layout.setOnLoadMoreListener(new MyOnLoadMoreListener());

        getData();
    }

    /**
     * Fetches the current page for this user. StringBaseCallBack either appends the result through
     * setData or rolls page back on error.
     */
    private void getData() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.PERSONAL_DYNAMICS)
                .get()
                .addParam("user_id", id)
                .addParam("page", page)
                .build()
                .enqueue(mContext, new StringBaseCallBack());
    }

    private void showMemberComments() {
        TipsCommentsPop pop = new TipsCommentsPop(mContext);
        pop.setPopupGravity(Gravity.CENTER);
        pop.showPopupWindow();
    }

    @Override
    public void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        LinearItemDecoration linearItemDecoration = new LinearItemDecoration(1);
        linearItemDecoration.dividerColor(mContext.getResources().getColor(R.color.color_white_8));
        // Entries are separated by a 10dp divider in the color_white_8 color.
        linearItemDecoration.dividerHeight(ScreenUtils.dip2px(mContext,10));
        rv.addItemDecoration(linearItemDecoration);
        rv.setAdapter(myAdapter = new DynamicsAdapter(mContext));
        myAdapter.refreshList(dataList);
        myAdapter.setOnItemClickListener(new MyOnItemClickListener());
    }

    //取消点赞
    private void cancelAgree(String id, final int pos) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CANCEL_AGREE).addParam("type", 10).addParam("dynamic_id", id).post().build().enqueue(mContext, new CancelAgreeBaseCallBack(pos));
    }

    //点赞
    private void clickAgree(String id, final int pos) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CLICK_AGREE).addParam("type", 10).addParam("dynamic_id", id).post().build().enqueue(mContext, new AgreeBaseCallBack(pos));
    }

    /**
     * 评论
     */
    private void showComment(DynamicsListBean.DataBean dataBean) {
        // Entries with is_comment 2 open the detail at once. For the rest, the two Util checks run
        // first, and a true result from either one stops here, so the detail opens only when both
        // return false.
        if (dataBean.getIs_comment() == 2) {
            toDetail(dataBean);
            return;
        }
        if (Util.isBeVip(mContext)) return;
        if (Util.isRealName(mContext)) return;
        toDetail(dataBean);
    }

    private void toDetail(DynamicsListBean.DataBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putString("id", dataBean.getId());
        bundle.putString("user_id", dataBean.getUser().getId());
        // Request code 1001 makes onActivityResult reload the list when the detail screen returns.
        MyApplication.openActivityForResult(mContext, DynamicsDetailActivity.class, bundle, 1001);
    }


    /**
     * 发表评论
     *
     * @param comment
     */
    private void sendComments(String comment) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DYNAMICS_COMMENTS).post()
                .addParam("dynamic_id", id).addParam("content", comment).build()
                .enqueue(mContext, new CommentsBaseCallBack());
    }

    /**
     * 显示举报
     */
    private void showPop(View view, DynamicsListBean.DataBean dataBean) {
        ReportPopup reportPopup = new ReportPopup(mContext);
        reportPopup.showPopupWindow(view);
        // The listener keeps the entry author's user_id, so report and block act on that author.
        reportPopup.setOnOperateListener(new MyOnOperateListener(dataBean.getUser_id()));
    }

    /**
     * 拉黑
     */
    private void addBlackList(String user_id) {
        // Sends type 30 with browse_id to add the author to the block list. On success,
        // AddBackCallBack triggers a full refresh.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ADD_BLACK).post()
                .addParam("type", 30).addParam("browse_id", user_id)
                .build().enqueue(mContext, new AddBackCallBack());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamics_personal;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 1001 reloads from page 1 whatever resultCode is, so changes made
        // on the detail screen appear in the list.
        if (requestCode == 1001) {
            page = 1;
            dataList.clear();
            myAdapter.refreshList(dataList);
            getData();
        }
    }

    private class MyOnLoadMoreListener implements OnLoadMoreListener {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // page is raised before the request. StringBaseCallBack lowers it again on error or
            // failure, so the next load-more asks for the same page.
            page++;
            getData();
        }
    }

    private class MyOnRefreshListener implements OnRefreshListener {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            page = 1;
            // setData appends, so the list must be emptied first or page 1 would be added after
            // the old rows.
            dataList.clear();
            myAdapter.notifyDataSetChanged();
            getData();
        }
    }

    private class MyOnOperateListener implements ReportPopup.OnOperateListener {

        private final String user_id;

        public MyOnOperateListener(String user_id) {
            this.user_id = user_id;
        }

        @Override
        public void report() {
            Bundle bundle = new Bundle();
            bundle.putString("id", user_id);
            MyApplication.openActivity(mContext, ReportActivity.class, bundle);
        }

        @Override
        public void black() {
            addBlackList(user_id);
        }
    }

    private class MyOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<DynamicsListBean.DataBean> {
        @Override
        public void onItemClick(View view, int position, DynamicsListBean.DataBean model) {
            // Clicks are dispatched by the id of the child view. Any view not matched below opens
            // the detail screen.
            if (view.getId() == R.id.iv_operate) {
                showPop(view, model);
            } else if (view.getId() == R.id.tv_comment) {
                showComment(model);
            } else if (view.getId() == R.id.tv_agree) {
                // is_like 20 is the unliked state, so this tap likes the entry. Any other value is
                // treated as liked, and the tap unlikes it.
                if (model.getIs_like() == 20) {
                    clickAgree(model.getId(), position);
                } else {
                    cancelAgree(model.getId(), position);
                }
            } else if (view.getId() == R.id.fl_video) {
                Bundle bundle = new Bundle();
                bundle.putString("videoPath", model.getVideo_url());
                MyApplication.openActivity(mContext, PictureVideoPlayActivity.class,bundle);
            } else {
                toDetail(model);
            }
        }

        @Override
        public void onItemLongClick(View view, int position, DynamicsListBean.DataBean model) {

        }
    }

    private class AgreeBaseCallBack extends BaseCallBack<String> {
        /**
         * The item is captured when the callback is created at click time. On success its current
         * index is looked up again, so a refresh that reorders dataList still updates the right
         * row.
         */
        private final DynamicsListBean.DataBean bean;

        public AgreeBaseCallBack(int i) {
            bean = dataList.get(i);
        }

        @Override
        public void onSuccess(String data, String msg) {
            int pos = dataList.indexOf(bean);
            if (pos < 0) return;
            // zan_count is held as a string, so "10" becomes "11". A value that is not a decimal
            // integer makes Integer.valueOf throw NumberFormatException.
            dataList.get(pos).setZan_count(String.valueOf(Integer.valueOf(dataList.get(pos).getZan_count()) + 1));
            // 10 is the liked state, which the click handler compares against 20.
            dataList.get(pos).setIs_like(10);
            // Only the row at pos is redrawn. pos is looked up from the clicked item, so a
            // reloaded list that no longer holds it is left alone.
            myAdapter.notifyItemChanged(pos);
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        /**
         * A network failure leaves the row in its old state without any message.
         */
        @Override
        public void onFailure(Call call, IOException e) {
        }
    }

    private class CancelAgreeBaseCallBack extends BaseCallBack<String> {
        private final DynamicsListBean.DataBean bean;

        public CancelAgreeBaseCallBack(int i) {
            bean = dataList.get(i);
        }

        @Override
        public void onSuccess(String data, String msg) {
            int pos = dataList.indexOf(bean);
            if (pos < 0) return;
            // Mirrors the like callback: "11" becomes "10", and is_like returns to 20, the unliked
            // state.
            dataList.get(pos).setZan_count(String.valueOf(Integer.valueOf(dataList.get(pos).getZan_count()) - 1));
            dataList.get(pos).setIs_like(20);
            myAdapter.notifyItemChanged(pos);
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {
        }
    }

    private class StringBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            // A parse that yields null still reaches setData, which stops the spinners before
            // returning.
            DynamicsListBean dynamicsListBean = JSONUtils.jsonString2Bean(data, DynamicsListBean.class);
            setData(dynamicsListBean);
        }

        @Override
        public void onError(int code, String msg) {
            srl_layout.finishRefresh();
            srl_layout.finishLoadMore();
            // An error on page 1 means there is nothing to show, so the empty view appears with a
            // sex-specific message. On later pages, page is stepped back so the next load-more
            // retries that page.
            if (page == 1) {
                myAdapter.showEmptyView(true);
                myAdapter.setEmptyImgTxt(R.mipmap.low_heart, Util.getSexText(mContext, sex) + getString(R.string.every_low_press));
            } else {
                page--;
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            srl_layout.finishRefresh();
            srl_layout.finishLoadMore();
            // Rolls back a load-more page but never takes page below 1.
            if (page > 1) {
                page--;
            }
        }
    }

    private class CommentsBaseCallBack extends BaseCallBack {
        @Override
        public void onSuccess(Object data, String msg) {
            toast(msg);
        }

        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private class AddBackCallBack extends BaseCallBack {
        @Override
        public void onSuccess(Object data, String msg) {
            // autoRefresh runs MyOnRefreshListener, which reloads the list from page 1.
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
     * Stops both spinners first so they end even when the response is null. Non-empty data is
     * appended. An empty page 1 shows the empty view, and an empty later page marks the list as
     * having no more data.
     */
    private void setData(DynamicsListBean dynamicsListBean) {
        srl_layout.finishRefresh();
        srl_layout.finishLoadMore();
        if (dynamicsListBean == null) {
            return;
        }
        if (Util.noEmpty(dynamicsListBean.getData())) {
            dataList.addAll(dynamicsListBean.getData());
        } else {
            if (page == 1) {
                myAdapter.showEmptyView(true);
            } else {
                srl_layout.setNoMoreData(true);
            }
        }
        // The adapter is refreshed even when nothing was appended.
        myAdapter.refreshList(dataList);
    }

}
