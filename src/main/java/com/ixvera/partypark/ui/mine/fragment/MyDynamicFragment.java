/*
 * Shows the signed-in user's own posts in a paged list with pull-to-refresh and load-more, fetched
 * from the personal dynamics endpoint by stored user id and page. Every reset (resume, refresh,
 * delete, return from the detail screen) bumps loadGeneration, sets page to 1 and clears dataList
 * before page 1 is requested. Each response callback records the generation it was created in and
 * drops its reply if a reset has happened since. Taps on a row go through MyOnItemClickListener to
 * report, block, like, profile, video, delete or detail actions, and like toggles edit dataList in
 * place by row position.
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
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.DynamicsAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.bean.DynamicsListBean;
import com.ixvera.partypark.bean.SystemSettingBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.LookLadyPop;
import com.ixvera.partypark.pop.ReportPopup;
import com.ixvera.partypark.ui.dynamics.ReportActivity;
import com.ixvera.partypark.ui.home.DynamicsDetailActivity;
import com.ixvera.partypark.ui.home.UserMainActivity;
import com.ixvera.partypark.utils.RequestUtils;
import com.ixvera.partypark.utils.Util;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的-动态
 */
public class MyDynamicFragment extends com.ixvera.partypark.base.LazyBaseFragments {

    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initData; init and every callback use it, so they rely on initData having run
     * first.
     */
    private DynamicsAdapter myAdapter;
    /**
     * 1-based page sent with each request: load-more increments it before fetching, a failed fetch
     * steps it back, and any reset returns it to 1.
     */
    private int page = 1;
    /**
     * Rows accumulated across pages in the order received; the agree callbacks index into it by
     * adapter position, so it has to stay in step with what the adapter shows.
     */
    private List<DynamicsListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Bumped on every reset of the list, so that replies to requests made before it are ignored.
     */
    private int loadGeneration = 0;


    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_my_dynamic, null);
    }

    @Override
    public void initView() {
        // The one listener serves both gestures: refresh resets to page 1, load-more fetches the
        // next page.
        refreshLayout.setOnRefreshLoadMoreListener(new MyOnRefreshLoadMoreListener());
    }

    @Override
    public void initData() {


        rvMsg.setLayoutManager(new LinearLayoutManager(mContext));
        myAdapter = new DynamicsAdapter(getActivity());
        rvMsg.setAdapter(myAdapter);

        myAdapter.setOnItemClickListener(new MyOnItemClickListener());


    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets and reloads on every resume, so coming back from any screen shows a fresh first
        // page.
        init();
        getData();
    }

    /**
     * Fetches the current page; the reply goes to a new StringBaseCallBack, which snapshots
     * loadGeneration at this moment.
     */
    private void getData() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.PERSONAL_DYNAMICS)
                .addParam("user_id", MyApplication.mPreferenceProvider.getId())
                .addParam("page", page)
                .get()
                .build()
                .enqueue(mContext, new StringBaseCallBack());
    }

    /**
     * Bumping loadGeneration first invalidates every callback created before now, so a late reply
     * for an older page can't append onto the emptied list.
     */
    private void init() {
        loadGeneration++;
        page = 1;
        dataList.clear();
        myAdapter.notifyDataSetChanged();
    }


    /**
     * Handles one page reply; generation is captured when getData builds this callback, e.g. a
     * load-more sent at generation 4 and answered after a pull-to-refresh raised it to 5 is
     * ignored, leaving the refresh's own reply to stop the spinners.
     */
    private class StringBaseCallBack extends BaseCallBack<String> {
        private final int generation = loadGeneration;

        @Override
        public void onSuccess(String data, String msg) {
            if (generation != loadGeneration) {
                return;
            }
            // Both finish calls are made because the same callback serves refresh and load-more,
            // and they run before parsing so the spinner stops even when the body doesn't parse.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            DynamicsListBean dynamicsListBean = JSONUtils.jsonString2Bean(data, DynamicsListBean.class);
            if (null == dynamicsListBean) {
                return;
            }
            List<DynamicsListBean.DataBean> dataBeanList = dynamicsListBean.getData();
            // An empty or missing page adds nothing, but the adapter is still refreshed with what
            // is already loaded.
            if (Util.noEmpty(dataBeanList)) {
                dataList.addAll(dataBeanList);
            }
            myAdapter.refreshList(dataList);
        }

        @Override
        public void onError(int code, String msg) {
            if (generation != loadGeneration) {
                return;
            }
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            ToastUtils.show(mContext, msg);
            // A server error on the first page empties the list and shows the empty view; on a
            // later page it is taken as the end of the data and load-more is switched off, with
            // page left as it is.
            if (page == 1) {
                myAdapter.showEmptyView(true);
                myAdapter.getList().clear();
                myAdapter.notifyDataSetChanged();
            } else {
                refreshLayout.setNoMoreData(true);
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (generation != loadGeneration) {
                return;
            }
            // Passing false marks the refresh or load as failed rather than successful.
            refreshLayout.finishLoadMore(false);
            refreshLayout.finishRefresh(false);
            // Undoes the increment from onLoadMore so the next load-more asks for the same page,
            // e.g. page 3 fails, page goes back to 2, and the next pull requests 3 again; page 1
            // is never decremented.
            if (page > 1) {
                page--;
            }
        }
    }


    /**
     * Deletes a post and, on success, resets and reloads from page 1 so dataList positions are
     * rebuilt from the server list.
     */
    private void del(String id) {
        RequestUtils.del_dynamics(mContext, id, new BaseCallBack<String>() {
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

    private class MyOnRefreshLoadMoreListener implements OnRefreshLoadMoreListener {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Incremented before the request; StringBaseCallBack.onFailure rolls it back if the
            // request fails.
            page++;
            getData();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            init();
            getData();
        }
    }

    /**
     * Dispatches on the id of the tapped child view; any id not listed, including the row itself,
     * opens the detail screen.
     */
    private class MyOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<DynamicsListBean.DataBean> {
        @Override
        public void onItemClick(View view, int position, DynamicsListBean.DataBean model) {
            if (view.getId() == R.id.iv_operate) {
                ImageView ivOperate = view.findViewById(R.id.iv_operate);
                ReportPopup reportPopup = new ReportPopup(mContext);
                reportPopup.showPopupWindow(ivOperate);
                // The listener gets the post author's id, so report and block act on that user
                // rather than on the post.
                reportPopup.setOnOperateListener(new MyOnOperateListener(model.getUser_id()));
            } else if (view.getId() == R.id.tv_agree) {
                // is_like 20 sends a like whose success sets it to 10 and adds one to the count;
                // any other value sends a cancel whose success sets it back to 20 and subtracts
                // one.
                if (model.getIs_like() == 20) {
                    clickAgree(model.getId(), position);
                } else {
                    cancelAgree(model.getId(), position);
                }
            } else if (view.getId() == R.id.iv_header) {

                // The profile opens only after the author's system settings come back, and
                // SysSettingBaseCallBack decides whether it opens at all.
                RequestUtils.getSystemSetting(mContext, new SysSettingBaseCallBack(model), model.getUser_id());
            } else if (view.getId() == R.id.tv_comment) {

                // When is_comment is 2 the detail screen opens without the two checks below.
                if (model.getIs_comment() == 2) {
                    toDetail(model);
                    return;
                }

                // If either Util check returns true the tap ends here; detail opens only when both
                // return false.
                if (Util.isBeVip(mContext)) {
                    return;
                }
                if (Util.isRealName(mContext)) {
                    return;
                }
                toDetail(model);
            } else if (view.getId() == R.id.fl_video) {

                Bundle bundle = new Bundle();
                bundle.putString("videoPath", model.getVideo_url());
                MyApplication.openActivity(mContext, PictureVideoPlayActivity.class, bundle);
            } else if (view.getId() == R.id.iv_del) {
                del(model.getId());
            } else {
                toDetail(model);
            }
        }

        @Override
        public void onItemLongClick(View view, int position, DynamicsListBean.DataBean model) {

        }
    }

    /**
     * Receives the settings fetched for a post's author and decides whether to open that author's
     * profile with the post's coordinates.
     */
    private class SysSettingBaseCallBack extends BaseCallBack<String> {

        private DynamicsListBean.DataBean model;

        public SysSettingBaseCallBack(DynamicsListBean.DataBean model) {
            this.model = model;
        }

        @Override
        public void onSuccess(String data, String msg) {
            SystemSettingBean systemSettingBean = JSONUtils.jsonString2Bean(data, SystemSettingBean.class);
            if (systemSettingBean == null) {
                return;
            }
            // When the local user's stored sex is "1" and the author's is 2, a centered
            // LookLadyPop shows the settings and the profile opens only if my_view_user_num is
            // above 0; in every other case the profile opens straight away.
            if (MyApplication.mPreferenceProvider.getSex().equals("1") && model.getUser().getSex() == 2) {
                LookLadyPop lookLadyPop = new LookLadyPop(mContext, systemSettingBean);
                lookLadyPop.setPopupGravity(Gravity.CENTER);
                lookLadyPop.showPopupWindow();

                if (systemSettingBean.getMy_view_user_num() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", model.getUser_id());
                    // Coordinates are passed as strings built by concatenation.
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

    /**
     * Opens the post's detail for a result under request code 1001, which onActivityResult checks
     * for.
     */
    private void toDetail(DynamicsListBean.DataBean model) {
        Bundle bundle = new Bundle();
        bundle.putString("id", model.getId());
        bundle.putString("user_id", model.getUser().getId());
        MyApplication.openActivityForResult(mContext, DynamicsDetailActivity.class, bundle, 1001);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the detail screen, whatever resultCode is, the list is reset as in init
        // (generation bumped, page 1, rows cleared) and page 1 is fetched again.
        if (requestCode == 1001) {
            loadGeneration++;
            page = 1;
            dataList.clear();
            myAdapter.refreshList(dataList);
            getData();
        }
    }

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
            addBlackList(userId);
        }
    }

    /**
     * Posts a block request with type 30 for the given user; on success AddBackCallBack calls
     * autoRefresh, which fires onRefresh and so reloads from page 1.
     */
    private void addBlackList(String id) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADD_BLACK)
                .post()
                .addParam("type", 30)
                .addParam("browse_id", id)
                .build()
                .enqueue(mContext, new AddBackCallBack());
    }

    private class AddBackCallBack extends BaseCallBack {

        @Override
        public void onSuccess(Object data, String msg) {
            refreshLayout.autoRefresh();
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private void clickAgree(String id, int position) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CLICK_AGREE)
                .addParam("type", 10)
                .addParam("dynamic_id", id)
                .post()
                .build()
                .enqueue(mContext, new AgreeBaseCallBack(position));
    }

    /**
     * Applies a successful like to the row at pos; the generation check ensures dataList hasn't
     * been reset since the request, so pos still points at the same post.
     */
    private class AgreeBaseCallBack extends BaseCallBack<String> {
        private final int pos;
        private final int generation = loadGeneration;

        public AgreeBaseCallBack(int position) {
            this.pos = position;
        }

        @Override
        public void onSuccess(String data, String msg) {
            if (generation != loadGeneration) {
                return;
            }
            // zan_count is held as a string, e.g. "7" is parsed, becomes 8 and is stored as "8"; a
            // non-numeric count would throw NumberFormatException.
            dataList.get(pos).setZan_count((Integer.valueOf(dataList.get(pos).getZan_count()) + 1) + "");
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

    private void cancelAgree(String id, int position) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CANCEL_AGREE)
                .addParam("type", 10)
                .addParam("dynamic_id", id)
                .post()
                .build()
                .enqueue(mContext, new CancelAgreeBaseCallBack(position));
    }

    /**
     * Counterpart of AgreeBaseCallBack for unliking: same generation guard, count minus one,
     * is_like back to 20.
     */
    private class CancelAgreeBaseCallBack extends BaseCallBack<String> {
        private int pos;
        private final int generation = loadGeneration;

        public CancelAgreeBaseCallBack(int position) {
            pos = position;
        }

        @Override
        public void onSuccess(String data, String msg) {
            if (generation != loadGeneration) {
                return;
            }
            // e.g. a count of "8" is stored back as "7".
            dataList.get(pos).setZan_count((Integer.valueOf(dataList.get(pos).getZan_count()) - 1) + "");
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
