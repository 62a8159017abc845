/*
 * Shows a paged list of activities fetched for the stored user id, with pull-to-refresh and
 * load-more. Each row can be deleted, liked or unliked, signed up for or cancelled, or opened in a
 * detail screen. List requests and the like and sign-up actions use callbacks that record
 * listGeneration when they are created. clearList and onActivityResult bump that counter, so
 * replies meant for an emptied list are dropped. Like and sign-up successes edit dataList at the
 * tapped position and redraw only that row, while delete, return from the detail screen, refresh
 * and onResume reset to page 1 and reload.
 */
package com.ixvera.partypark.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.DynamicsClassAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.LazyBaseFragments;
import com.ixvera.partypark.bean.ActivityListBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.AlertDialog;
import com.ixvera.partypark.ui.dynamics.ActDetailActivity;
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
 * 我发起的活动
 */
public class MyIssueEventFragment extends LazyBaseFragments {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srlLayout;
    /**
     * Holds every page received since the last reset; the row callbacks index into it by adapter
     * position.
     */
    private List<ActivityListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Page number sent with each list request. It is 1 after each reset, goes up before a
     * load-more, and goes back down if that request fails.
     */
    private int page = 1;
    // Incremented whenever the list is emptied; responses for an older list are ignored.
    private int listGeneration;
    private DynamicsClassAdapter myAdapter;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_my_issue_event, null);
    }

    @Override
    public void initView() {
        srlLayout.setOnRefreshLoadMoreListener(new MyOnRefreshLoadMoreListener());
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(myAdapter = new DynamicsClassAdapter(mContext));
        myAdapter.setOnItemClickListener(new MyOnItemClickListener());
        
    }

    private class MyOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<ActivityListBean.DataBean> {

        @Override
        public void onItemClick(View view, int pos, ActivityListBean.DataBean bean) {
            // Dispatches by the id of the tapped child view; any id not listed does nothing.
            switch (view.getId()) {
                case R.id.iv_del:
                    del(bean.getId());
                    break;
                case R.id.tv_agree:
                    // A like success sets is_like to 10 and an unlike success sets it to 20, so 20
                    // sends the tap to clickAgree and any other value to cancelAgree.
                    if (bean.getIs_like() == 20) {
                        clickAgree(bean.getId(), pos);
                    } else {
                        cancelAgree(bean.getId(), pos);
                    }
                    break;
                case R.id.tv_comments:
                    // When is_comment is 2 the detail screen opens at once. Otherwise it opens
                    // only if Util.isBeVip and Util.isRealName both return false, since true from
                    // either ends the click.
                    if (bean.getIs_comment() == 2) {
                        toDetail(bean);
                        return;
                    }
                    //vip 先做判断 才能进行评论
                    if (Util.isBeVip(mContext)) {
                        return;
                    }
                    //real 先做判断 才能进行评论
                    if (Util.isRealName(mContext)) {
                        return;
                    }
                    toDetail(bean);
                    break;
                case R.id.tv_apply:
                    // Works like the like toggle: 20 goes to signUp, whose success sets 10, and
                    // any other value cancels.
                    if (bean.getIs_sign_up() == 20) {
                        signUp(bean, pos);
                    } else {
                        cancelSignUp(bean.getId(), pos);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onItemLongClick(View view, int pos, ActivityListBean.DataBean bean) {

        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    /**
     * Bumping listGeneration makes every tracked callback created before this call ignore its
     * reply, so a page from the old list cannot be appended to the new one.
     */
    private void clearList() {
        page = 1;
        listGeneration++;
        dataList.clear();
        myAdapter.notifyDataSetChanged();
    }

    private class MyOnRefreshLoadMoreListener implements OnRefreshLoadMoreListener {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The page is raised before the request; StringBaseCallBack.onFailure lowers it again,
            // so the next load-more asks for the same page.
            page++;
            getList();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Example: with pages 1 to 3 loaded, refresh empties dataList, sets page to 1 and asks
            // for page 1 only.
            clearList();
            getList();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        // Every resume, not only the first, discards the loaded pages and asks again for page 1;
        // onFragmentResume adds nothing beyond its superclass.
        super.onResume();
        clearList();
        getList();
    }

    private class StringBaseCallBack extends BaseCallBack<String> {
        /**
         * Recorded when getList creates this callback, that is, when the request is queued. A
         * later clearList or onActivityResult makes it differ from listGeneration.
         */
        private final int generation = listGeneration;

        @Override
        public void onSuccess(String data, String msg) {
            // Checked before stopping the refresh indicator, so a stale reply does not end the
            // spinner of the newer request.
            if (generation != listGeneration) {
                return;
            }
            srlLayout.finishRefresh();
            srlLayout.finishLoadMore();
            ActivityListBean activityListBean = JSONUtils.jsonString2Bean(data, ActivityListBean.class);
            // If the body cannot be parsed, the method returns before refreshList and the shown
            // rows stay as they were.
            if (null == activityListBean) {
                return;
            }
            List<ActivityListBean.DataBean> listBeans = activityListBean.getData();
            // An empty or null page adds nothing but still refreshes the adapter; no-more-data is
            // set only in onError.
            if (Util.noEmpty(listBeans)) {
                dataList.addAll(listBeans);
            }
            myAdapter.refreshList(dataList);
        }

        @Override
        public void onError(int code, String msg) {
            if (generation != listGeneration) {
                return;
            }
            srlLayout.finishRefresh();
            srlLayout.finishLoadMore();
            // Any error on page 1 shows the empty view. On later pages it marks the end of data:
            // for example, page 4 failing with an error code stops further load-more while pages 1
            // to 3 stay.
            if (page == 1) {
                myAdapter.showEmptyView(true);
            } else {
                srlLayout.setNoMoreData(true);
            }
            myAdapter.refreshList(dataList);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (generation != listGeneration) {
                return;
            }
            srlLayout.finishRefresh();
            srlLayout.finishLoadMore();
            // A network failure undoes the increment from onLoadMore, so page 3 failing sets page
            // back to 2; page 1 is never lowered.
            if (page > 1) {
                page--;
            }
        }
    }

    /**
     * 获取我发起的活动列表
     */
    private void getList() {
        // Asks for type 10 entries of the stored user id at the current page; StringBaseCallBack
        // appends the results to dataList.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.JOIN_RELEASE_ACTIVITY)
                .addParam("user_id", MyApplication.mPreferenceProvider.getId())
                .addParam("type", 10)
                .addParam("page", page)//页数
                .get()
                .build()
                .enqueue(mContext, new StringBaseCallBack());
    }

    /**
     * 删除动态
     *
     * @param dynamics_id 动态id
     */
    private void del(String dynamics_id) {
        RequestUtils.del_dynamics(mContext, dynamics_id, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // On success the whole list is reset and reloaded instead of one row being
                // removed. Positions held by pending like or sign-up callbacks then no longer
                // match, and the generation check drops those callbacks.
                clearList();
                getList();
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

    private void toDetail(ActivityListBean.DataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.getId());
        bundle.putInt("who", 0);
        // Request code 1001 is the one onActivityResult matches to reload the list once the detail
        // screen closes.
        MyApplication.openActivityForResult(mContext, ActDetailActivity.class, bundle, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, triggers the reload. The steps repeat clearList but
        // redraw through refreshList.
        if (requestCode == 1001) {
            page = 1;
            listGeneration++;
            dataList.clear();
            myAdapter.refreshList(dataList);
            getList();
        }
    }

    /**
     * 活动报名
     */
    private void signUp(ActivityListBean.DataBean bean, int pos) {
        // Only a stored real-person value of 2 submits the sign-up. Otherwise a dialog offers
        // Util.toAuth and nothing is sent.
        if (MyApplication.mPreferenceProvider.getRealPerson() == 2) {//==2真人认证完成
            signUpSubmit(bean.getId(), pos);
        } else {
            new AlertDialog(mContext).builder()
                    .setGone()
                    .setTitle("")
                    .setMsg(getString(R.string.by_real_person_sign_up))
                    .setNegativeButton(getString(R.string.cancel_txt), null)
                    .setPositiveButton(getString(R.string.confirm_txt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Util.toAuth(mContext);
                        }
                    }).show();
        }
    }

    private void signUpSubmit(String id, int i) {
        // Uses the like endpoint with type 20 where likes use type 10; the callback gets the
        // position so it can update that row.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CLICK_AGREE)
                .addParam("type", 20)
                .addParam("dynamic_id", id)
                .post()
                .build()
                .enqueue(mContext, new SignUpBaseCallBack(i));
    }

    /**
     * 取消活动报名
     */
    private void cancelSignUp(String id, int i) {
        // Counterpart of signUpSubmit on the cancel endpoint, also with type 20.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CANCEL_AGREE)
                .addParam("type", 20)
                .addParam("dynamic_id", id)
                .post()
                .build()
                .enqueue(mContext, new CancelSignUpBaseCallBack(i));
    }

    private class SignUpBaseCallBack extends BaseCallBack<String> {
        private final int pos;
        private final int generation = listGeneration;

        public SignUpBaseCallBack(int pos) {
            this.pos = pos;
        }

        @Override
        public void onSuccess(String data, String msg) {
            if (generation != listGeneration) {
                return;
            }
            // pos holds only while the list is unchanged, which the generation check above guards.
            // The count is a numeric string, so "5" becomes "6"; a non-numeric value makes
            // Integer.valueOf throw.
            dataList.get(pos).setIs_sign_up(10);
            dataList.get(pos).setSign_up_num(Integer.valueOf(dataList.get(pos).getSign_up_num()) + 1 + "");
            myAdapter.notifyItemChanged(pos);
        }

        @Override
        public void onError(int code, String msg) {
            // An error only shows the server message and the row keeps its state; onFailure does
            // nothing.
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private class CancelSignUpBaseCallBack extends BaseCallBack<String> {
        private final int pos;
        private final int generation = listGeneration;

        public CancelSignUpBaseCallBack(int pos) {
            this.pos = pos;
        }

        @Override
        public void onSuccess(String data, String msg) {
            if (generation != listGeneration) {
                return;
            }
            // Reverses SignUpBaseCallBack: is_sign_up goes back to 20 and the count goes down by
            // one, from "6" to "5".
            dataList.get(pos).setIs_sign_up(20);
            dataList.get(pos).setSign_up_num(Integer.valueOf(dataList.get(pos).getSign_up_num()) - 1 + "");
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


    /**
     * 点赞
     *
     * @param dynamics_id 动态id
     * @param i           item下标
     */
    private void clickAgree(String dynamics_id, int i) {
        // Type 10 marks a like on the same endpoint that signUpSubmit uses with type 20.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CLICK_AGREE)
                .addParam("type", 10)
                .addParam("dynamic_id", dynamics_id)
                .post()
                .build()
                .enqueue(mContext, new AgreeBaseCallBack(i));
    }

    /**
     * 取消赞 点赞
     *
     * @param dynamics_id 动态id
     * @param i           item下标
     */
    private void cancelAgree(String dynamics_id, int i) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CANCEL_AGREE)
                .addParam("type", 10)
                .addParam("dynamic_id", dynamics_id)
                .post()
                .build()
                .enqueue(mContext, new CancelAgreeBaseCallBack(i));
    }

    private class AgreeBaseCallBack extends BaseCallBack<String> {
        private final int pos;
        private final int generation = listGeneration;

        public AgreeBaseCallBack(int pos) {
            this.pos = pos;
        }

        @Override
        public void onSuccess(String data, String msg) {
            if (generation != listGeneration) {
                return;
            }
            // zan_count must parse as an integer: "12" becomes "13". Then is_like is set to 10, so
            // the next tap on tv_agree goes to cancelAgree.
            dataList.get(pos).setZan_count(Integer.valueOf(dataList.get(pos).getZan_count()) + 1 + "");
            dataList.get(pos).setIs_like(10);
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

    private class CancelAgreeBaseCallBack extends BaseCallBack<String> {
        private int pos;
        private final int generation = listGeneration;

        public CancelAgreeBaseCallBack(int pos) {
            this.pos = pos;
        }

        @Override
        public void onSuccess(String data, String msg) {
            if (generation != listGeneration) {
                return;
            }
            // Undoes AgreeBaseCallBack: "13" goes back to "12" and is_like to 20, so the next tap
            // likes again.
            dataList.get(pos).setZan_count(Integer.valueOf(dataList.get(pos).getZan_count()) - 1 + "");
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
}
