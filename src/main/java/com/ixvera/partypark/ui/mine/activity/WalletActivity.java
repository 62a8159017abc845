/*
 * Shows the coin balance, opens WalletPopup for recharging, and lists balance changes page by
 * page. The balance comes from the "money" extra, or from MEANS when that extra is absent.
 * getDetail requests the current page. Pull-to-refresh sets page to 1 and load-more raises it, and
 * onSuccess either replaces the rows (page 1) or appends to them. Every request uses the inner
 * ToastCallBack, which stops both refresh indicators and shows a toast on failure.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.BaseRecyclerViewHolder;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.PersonageBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.WalletPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Wallet: the coin balance (the "money" extra, else MEANS user_money), recharge through
 * WalletPopup, and the pages of BALANCE_DETAIL ({data:[{title, money, create_time}]}).
 */
public class WalletActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rcl_detail)
    RecyclerView rclDetail;
    @BindView(R.id.sml_layout)
    SmartRefreshLayout smlLayout;
    private String money;
    /**
     * Always at least 1: it is only lowered after a failed request on a page above 1.
     */
    private int page = 1;
    private DetailAdapter detailAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected String getActTitle() {
        return getString(R.string.my_wallet_txt);
    }

    @Override
    protected void initData() {
        // Null when the activity is opened without the extra; in that case the balance is fetched
        // below.
        money = getIntent().getStringExtra("money");
        tvMoney.setText(money);
        if (money == null) {
            // Fetched without a loading dialog; user_money from the profile response replaces the
            // empty text once it arrives.
            BaseOkHttpClient.newBuilder().url(NetUrlUtils.MEANS).get().build().enqueueNoDialog(mContext, new ToastCallBack() {
                @Override
                public void onSuccess(String data, String msg) {
                    money = JSONUtils.jsonString2Bean(data, PersonageBean.class).getUser_money();
                    tvMoney.setText(money);
                }
            });
        }
        rclDetail.setLayoutManager(new LinearLayoutManager(mContext));
        detailAdapter = new DetailAdapter();
        rclDetail.setAdapter(detailAdapter);
        // Pull-to-refresh goes back to page 1, so onSuccess replaces the list instead of appending
        // to it.
        smlLayout.setOnRefreshListener(layout -> {
            page = 1;
            getDetail();
        });
        smlLayout.setOnLoadMoreListener(layout -> {
            // page is raised before the request. If page 3 fails, the error handlers set it back
            // to 2, so the next load-more asks for page 3 again.
            page++;
            getDetail();
        });
        getDetail();
    }

    @OnClick(R.id.btn_recharge)
    public void onViewClicked(View view) {
        // Passes the balance string as it is now; while MEANS has not answered, that is still
        // null.
        new WalletPopup(mContext, money).showPopupWindow();
    }

    private void getDetail() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.BALANCE_DETAIL)
                .addParam("page", page)
                .get().build().enqueueNoDialog(mContext, new ToastCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                // Both indicators are stopped because the same callback answers either a refresh
                // or a load-more.
                smlLayout.finishRefresh();
                smlLayout.finishLoadMore();
                List<JSONObject> rows = new ArrayList<>();
                // For page 2 and later, the new rows are appended after those already shown. For
                // page 1 the list starts empty, so old rows are dropped.
                if (page > 1) {
                    rows.addAll(detailAdapter.getList());
                }
                try {
                    JSONArray array = new JSONObject(data).getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        rows.add(array.getJSONObject(i));
                    }
                } catch (JSONException e) {
                    // If the body cannot be parsed, the rows gathered so far are still shown: none
                    // for page 1, the earlier rows for later pages.
                    e.printStackTrace();
                }
                detailAdapter.refreshList(rows);
                detailAdapter.showEmptyView(true);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // super.onError already stopped the indicators and showed the toast; this only
                // undoes the page raise made by load-more.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Shared failure handling for the MEANS and BALANCE_DETAIL requests. Subclasses supply only
     * onSuccess, and both error paths stop the indicators and show a toast.
     */
    private abstract class ToastCallBack extends BaseCallBack<String> {
        @Override
        public void onError(int code, String msg) {
            smlLayout.finishRefresh();
            smlLayout.finishLoadMore();
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            smlLayout.finishRefresh();
            smlLayout.finishLoadMore();
            toast(R.string.toast_service_error);
        }
    }

    private class DetailAdapter extends AFinalRecyclerViewAdapter<JSONObject> {
        DetailAdapter() {
            super(mContext);
        }

        @Override
        protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
            return new BaseRecyclerViewHolder(m_Inflater.inflate(R.layout.item_balance_detail, parent, false));
        }

        @Override
        protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Each row is one JSON object from the response. optString shows "" for a missing key
            // instead of throwing.
            JSONObject row = getItem(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(row.optString("title"));
            ((TextView) holder.itemView.findViewById(R.id.tv_money)).setText(row.optString("money"));
            ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(row.optString("create_time"));
        }
    }
}
