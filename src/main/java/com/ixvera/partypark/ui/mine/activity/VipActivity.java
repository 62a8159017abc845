/*
 * Builds a two-column grid of privilege names from the vip_privileges string array and a
 * one-column list of packages loaded from RECHARGE_LIST. Tapping a package stores its position in
 * chosen and highlights it through singleChoose. The confirm button reads the package at chosen
 * and opens BuyActivity with its id and price. Failures of the package request show a toast and
 * leave the list empty.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.PrivilegeAdapter;
import com.ixvera.partypark.adapter.SetMealAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.RightBean;
import com.ixvera.partypark.bean.VipBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Membership: the member privileges and the packages of RECHARGE_LIST. The chosen package is paid
 * in BuyActivity (id, money), which orders it by product id.
 */
public class VipActivity extends BaseActivity {
    @BindView(R.id.rcl_privilege)
    RecyclerView rclPrivilege;
    @BindView(R.id.rcl_meal)
    RecyclerView rclMeal;
    private SetMealAdapter mealAdapter;
    /**
     * Starts at 0, so if the user confirms without tapping, the first package is the one sent.
     */
    private int chosen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected String getActTitle() {
        return getString(R.string.vip_center_txt);
    }

    @Override
    protected void initData() {
        List<RightBean> rights = new ArrayList<>();
        // Each string in the array becomes one RightBean carrying only a name, in array order.
        for (String name : getResources().getStringArray(R.array.vip_privileges)) {
            RightBean bean = new RightBean();
            bean.setName(name);
            rights.add(bean);
        }
        rclPrivilege.setLayoutManager(new GridLayoutManager(mContext, 2));
        PrivilegeAdapter privilegeAdapter = new PrivilegeAdapter(mContext);
        rclPrivilege.setAdapter(privilegeAdapter);
        privilegeAdapter.refreshList(rights);

        rclMeal.setLayoutManager(new LinearLayoutManager(mContext));
        mealAdapter = new SetMealAdapter(mContext);
        rclMeal.setAdapter(mealAdapter);
        mealAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<VipBean>() {
            @Override
            public void onItemClick(View view, int position, VipBean model) {
                // The position is also saved here because the confirm handler reads the package
                // back from the adapter by this index.
                chosen = position;
                mealAdapter.singleChoose(position);
            }

            @Override
            public void onItemLongClick(View view, int position, VipBean model) {
            }
        });
        // The request is asynchronous. Until it answers, the package list is empty and confirm
        // does nothing.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.RECHARGE_LIST).get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Replaces the adapter's whole list with the packages parsed from the response
                // data.
                mealAdapter.refreshList(JSONUtils.jsonString2Beans(data, VipBean.class));
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toast(R.string.toast_service_error);
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        // Returns early on an empty list, so getItem is never called before the packages have
        // loaded.
        if (mealAdapter.getItemCount() == 0) {
            return;
        }
        VipBean bean = mealAdapter.getItem(chosen);
        Intent intent = new Intent(mContext, BuyActivity.class);
        intent.putExtra("id", bean.getId());
        // The price is joined with "" to send it as a String extra; a price of 30 becomes "30".
        intent.putExtra("money", bean.getPrice() + "");
        startActivity(intent);
    }
}
