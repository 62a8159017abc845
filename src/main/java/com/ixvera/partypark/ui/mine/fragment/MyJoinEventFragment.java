/*
 * Shows a paged list of activity posts for the stored user id, and lets the user like, sign up or
 * cancel, report, block and open details from each row. State is shared by page, dataList and the
 * adapter. Refresh, onResume and any return from the detail screen reset page to 1 and refetch,
 * while load-more advances page; StringBaseCallBack then replaces or appends by the page it sees
 * on arrival. Row actions post to the server, and their callbacks hold the row object captured at
 * request time, then update its counters and redraw it. Tapping an avatar fetches that user's
 * system settings before opening their profile.
 */
package com.ixvera.partypark.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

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
import com.ixvera.partypark.bean.SystemSettingBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.AlertDialog;
import com.ixvera.partypark.pop.LookLadyPop;
import com.ixvera.partypark.pop.ReportPopup;
import com.ixvera.partypark.ui.dynamics.ActDetailActivity;
import com.ixvera.partypark.ui.dynamics.ReportActivity;
import com.ixvera.partypark.ui.home.UserMainActivity;
import com.ixvera.partypark.utils.RequestUtils;
import com.ixvera.partypark.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyJoinEventFragment extends LazyBaseFragments {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srlLayout;

    /**
     * Rows loaded so far, in display order; refreshList hands this list to the adapter, and the
     * row callbacks capture items from it by position and later look them up again.
     */
    private List<ActivityListBean.DataBean> dataList = new ArrayList<>();
    private DynamicsClassAdapter myAdapter;
    /**
     * 1-based page number sent with each list request. The list callback reads its value when the
     * response arrives, not the value that was sent.
     */
    private int page = 1;

    @Override
    public void initData() {

    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated with no parent, so the base fragment decides where the returned view is
        // attached.
        return inflater.inflate(R.layout.fragment_my_join_event, null);
    }

    @Override
    public void initView() {
        // 上下拉监听
        srlLayout.setOnRefreshLoadMoreListener(new MyOnRefreshLoadMoreListener());
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(myAdapter = new DynamicsClassAdapter(mContext));
        // 条目点击监听
        myAdapter.setOnItemClickListener(new MyOnItemClickListener());

        // The first fetch must come after the adapter is created, because the list callback writes
        // into myAdapter.
        getList();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    private void clearList() {
        // Empties the list and redraws at once, so stale rows are gone before the next page 1
        // response arrives.
        page = 1;
        dataList.clear();
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes, so changes made on other screens
        // are picked up.
        clearList();
        getList();
    }

    // 我参加的活动的列表
    private void getList() {
        // GET with the stored user id, a fixed type of 20 and the current page; StringBaseCallBack
        // handles the response.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.JOIN_RELEASE_ACTIVITY)
                .addParam("user_id", MyApplication.mPreferenceProvider.getId())
                .addParam("type", 20)
                .addParam("page", page)
                .get()
                .build()
                .enqueue(mContext, new StringBaseCallBack());
    }

    // 加入黑名单
    private void addBlackList(String browseId) {
        // Posts type 30 with the row author's id as browse_id; on success AddBackCallBack triggers
        // a full refresh.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADD_BLACK)
                .post()
                .addParam("type", 30)
                .addParam("browse_id", browseId)
                .build()
                .enqueue(mContext, new AddBackCallBack());
    }

    /**
     * 去详情
     *
     * @param bean
     */
    private void toDetail(ActivityListBean.DataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.getId());
        bundle.putInt("who", 0);
        // Request code 1001 is what onActivityResult checks to reload the list after the detail
        // screen closes.
        MyApplication.openActivityForResult(mContext, ActDetailActivity.class, bundle, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code reloads, including a cancelled return, so counters changed on the detail
        // screen are always refetched.
        if (requestCode == 1001) {
            page = 1;
            dataList.clear();
            myAdapter.refreshList(dataList);
            getList();
        }
    }

    // 报名
    private void signUp(ActivityListBean.DataBean bean, int position) {
        // A stored real-person value of 2 submits straight away. Any other value shows a dialog
        // whose confirm button sends the user to Util.toAuth, and nothing is submitted.
        if (MyApplication.mPreferenceProvider.getRealPerson() == 2) {
            signUpSubmit(bean.getId(), position);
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

    // 报名提交
    private void signUpSubmit(String dynamicId, int position) {
        // Same endpoint as clickAgree; type 20 here and type 10 there tell the server which action
        // is meant. The position lets the callback capture the row now.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CLICK_AGREE)
                .addParam("type", 20)
                .addParam("dynamic_id", dynamicId)
                .post()
                .build()
                .enqueue(mContext, new SignUpBaseCallBack(position));
    }

    // 取消报名
    private void cancelSignUp(String dynamicId, int position) {
        // Shares its endpoint with cancelAgree and differs only in type 20, the same split used
        // for sign-up and like.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CANCEL_AGREE)
                .addParam("type", 20)
                .addParam("dynamic_id", dynamicId)
                .post()
                .build()
                .enqueue(mContext, new CancelSignUpBaseCallBack(position));
    }

    //点赞
    private void clickAgree(String dynamicId, int position) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CLICK_AGREE)
                .addParam("type", 10)
                .addParam("dynamic_id", dynamicId)
                .post()
                .build()
                .enqueue(mContext, new AgreeBaseCallBack(position));
    }

    //取消点赞
    private void cancelAgree(String dynamicId, int position) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CANCEL_AGREE)
                .addParam("type", 10)
                .addParam("dynamic_id", dynamicId)
                .post()
                .build()
                .enqueue(mContext, new CancelAgreeBaseCallBack(position));
    }

    /**
     * 上下拉监听
     */
    private class MyOnRefreshLoadMoreListener implements OnRefreshLoadMoreListener {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Advances before fetching; if the request fails, onFailure steps page back so the
            // next pull asks for the same page.
            page++;
            getList();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            clearList();
            getList();
        }
    }

    /**
     * 条目点击监听
     */
    private class MyOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<ActivityListBean.DataBean> {
        @Override
        public void onItemClick(View view, int position, ActivityListBean.DataBean bean) {
            // Branches on the id of the tapped child view; any id not listed, such as the row
            // itself, opens the detail screen.
            switch (view.getId()) {
                case R.id.iv_header:
                    //头像
                    RequestUtils.getSystemSetting(mContext, new SysSettingBaseCallBack(bean), bean.getUser_id());
                    break;
                case R.id.iv_operate:
                    //举报
                    ImageView operateView = (ImageView) view.findViewById(R.id.iv_operate);
                    ReportPopup reportPopup = new ReportPopup(mContext);
                    reportPopup.showPopupWindow(operateView);
                    reportPopup.setOnOperateListener(new MyOnOperateListener(bean.getUser_id()));
                    break;
                case R.id.tv_agree:
                    //点赞
                    if (bean.getIs_like() == 20) {
                        clickAgree(bean.getId(), position);
                    } else {
                        cancelAgree(bean.getId(), position);
                    }

                    break;
                case R.id.tv_apply:
                    //报名
                    if (Util.isRealPerson(mContext, mContext.getString(R.string.by_real_person_sign_up))) return;
                    if (Util.isBeVip(mContext)) return;

                    // 20 means not signed up, matching SignUpBaseCallBack, which sets 10 on
                    // success.
                    if (bean.getIs_sign_up() == 20) {
                        signUp(bean, position);
                    } else {
                        cancelSignUp(bean.getId(), position);
                    }
                    break;
                case R.id.tv_comments:
                    //评论
                    if (bean.getIs_comment() == 2) {
                        toDetail(bean);
                    } else {
                        if (Util.isBeVip(mContext)) return;
                        if (Util.isRealName(mContext)) return;
                        toDetail(bean);
                    }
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
     * 举报点击监听
     */
    private class MyOnOperateListener implements ReportPopup.OnOperateListener {

        /**
         * Id of the row's author, used both as the report target and as the id to block.
         */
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
            addBlackList(userId);
        }

    }

    /**
     * 列表回调
     */
    private class StringBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String result, String msg) {
            // Stops both indicators whichever one started the request, so neither spinner is left
            // running.
            srlLayout.finishRefresh();
            srlLayout.finishLoadMore();

            // A response that does not parse gives a null bean; on page 1 that empties the list,
            // and on later pages it counts as no more data.
            ActivityListBean bean = JSONUtils.jsonString2Bean(result, ActivityListBean.class);
            List<ActivityListBean.DataBean> data = bean == null ? null : bean.getData();

            // Page 1 replaces the rows and later pages append. For example, a load-more for page 3
            // with an empty data array calls finishLoadMoreWithNoMoreData, and page stays at 3.
            if (page == 1) {
                if (bean == null) {
                    // Clears the adapter's own list rather than dataList; dataList is rebuilt on
                    // the next non-empty page 1 response.
                    myAdapter.getList().clear();
                    myAdapter.notifyDataSetChanged();
                    return;
                }
                if (data == null || data.size() == 0) {
                    myAdapter.getList().clear();
                    myAdapter.notifyDataSetChanged();
                } else {
                    dataList.clear();
                    dataList.addAll(data);
                    myAdapter.refreshList(dataList);
                }
            } else {
                if (data != null && data.size() > 0) {
                    dataList.addAll(data);
                    myAdapter.refreshList(dataList);
                } else {
                    srlLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }

        @Override
        public void onError(int code, String msg) {
            srlLayout.finishRefresh();
            srlLayout.finishLoadMore();
            // A server error on page 1 shows the empty view and clears the rows. On later pages it
            // only marks the end of the data, and page is not rolled back.
            if (page == 1) {
                myAdapter.showEmptyView(true);
                myAdapter.getList().clear();
                myAdapter.notifyDataSetChanged();
            } else {
                srlLayout.setNoMoreData(true);
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            srlLayout.finishRefresh();
            srlLayout.finishLoadMore();
            // Undoes the increment from onLoadMore on a network failure. At page 1 nothing
            // changes, since refresh never increments.
            if (page > 1) {
                page--;
            }
        }
    }

    /**
     * 添加黑名单回调
     */
    private class AddBackCallBack extends BaseCallBack {

        @Override
        public void onSuccess(Object result, String msg) {
            // autoRefresh runs the onRefresh path, so the list is refetched from page 1 with the
            // server's current data.
            srlLayout.autoRefresh();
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
     * 报名回调
     */
    private class SignUpBaseCallBack extends BaseCallBack<String> {
        /**
         * The row object is captured at request time, not the position, so a later reload cannot
         * redirect the update to a different row.
         */
        private final ActivityListBean.DataBean item;

        public SignUpBaseCallBack(int pos) {
            this.item = dataList.get(pos);
        }

        @Override
        public void onSuccess(String result, String msg) {
            int index = dataList.indexOf(item);
            // If the row is no longer in dataList, for example after a reload, the response is
            // ignored.
            if (index < 0) return;
            item.setIs_sign_up(10);
            // The count is stored as a string and is parsed, incremented and written back: "4"
            // becomes "5".
            item.setSign_up_num("" + (Integer.valueOf(item.getSign_up_num()) + 1));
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
     * 取消报名回调
     */
    private class CancelSignUpBaseCallBack extends BaseCallBack<String> {
        private final ActivityListBean.DataBean item;

        public CancelSignUpBaseCallBack(int pos) {
            this.item = dataList.get(pos);
        }

        @Override
        public void onSuccess(String result, String msg) {
            // A cancelled sign-up removes the row from the adapter's list entirely, rather than
            // only updating its flag, and then redraws the whole list.
            myAdapter.getList().remove(item);
            myAdapter.notifyDataSetChanged();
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
     * 点赞回调
     */
    private class AgreeBaseCallBack extends BaseCallBack<String> {
        private final ActivityListBean.DataBean item;

        public AgreeBaseCallBack(int pos) {
            this.item = dataList.get(pos);
        }

        @Override
        public void onSuccess(String result, String msg) {
            // The counter and flag are updated before the list check, so the captured object
            // changes even when it is no longer shown; for example, "7" becomes "8".
            item.setZan_count("" + (Integer.valueOf(item.getZan_count()) + 1));
            item.setIs_like(10);
            int index = dataList.indexOf(item);
            if (index >= 0) {
                myAdapter.notifyItemChanged(index);
            }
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
     * 取消点赞回调
     */
    private class CancelAgreeBaseCallBack extends BaseCallBack<String> {
        private final ActivityListBean.DataBean item;

        public CancelAgreeBaseCallBack(int pos) {
            this.item = dataList.get(pos);
        }

        @Override
        public void onSuccess(String result, String msg) {
            int index = dataList.indexOf(item);
            if (index < 0) return;
            // Reverses AgreeBaseCallBack: "8" becomes "7" and is_like goes back to 20, and this is
            // skipped when the row has left dataList.
            item.setZan_count("" + (Integer.valueOf(item.getZan_count()) - 1));
            item.setIs_like(20);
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



    private class SysSettingBaseCallBack extends BaseCallBack<String> {
        private ActivityListBean.DataBean model;

        public SysSettingBaseCallBack(ActivityListBean.DataBean model) {
            this.model = model;
        }

        @Override
        public void onSuccess(String result, String msg) {
            SystemSettingBean systemSettingBean = JSONUtils.jsonString2Bean(result, SystemSettingBean.class);
            if (systemSettingBean == null) {
                return;
            }
            // With a stored sex of "1" and a row author with sex 2, a LookLadyPop is shown, and
            // the profile opens only when my_view_user_num is above 0. Any other pair opens the
            // profile directly.
            if (MyApplication.mPreferenceProvider.getSex().equals("1") && model.getUser().getSex() == 2) {
                LookLadyPop pop = new LookLadyPop(mContext, systemSettingBean);
                pop.setPopupGravity(Gravity.CENTER);
                pop.showPopupWindow();
                if (systemSettingBean.getMy_view_user_num() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", model.getUser_id());
                    // Coordinates are passed as strings by appending them to an empty string.
                    bundle.putString("lat", model.getLat() + "");
                    bundle.putString("lon", model.getLon() + "");
                    MyApplication.openActivity(mContext, UserMainActivity.class, bundle);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", model.getUser_id());
                bundle.putString("lat", model.getLat() + "");
                bundle.putString("lon", model.getLon() + "");
                MyApplication.openActivity(mContext, UserMainActivity.class, bundle);
            }
        }

        @Override
        public void onError(int code, String msg) {
        }

        @Override
        public void onFailure(Call call, IOException e) {
        }
    }
}
