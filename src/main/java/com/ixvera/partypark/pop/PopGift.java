/*
 * Gift picker popup. The constructor inflates pop_gift, shows the cached coin balance, and starts
 * two requests: one loads the gift grid and one refreshes the balance from the server. Tapping a
 * grid cell writes its id and bean into the shared id and beans fields. The confirm button reads
 * those fields in goToGift to send the gift to the user derived from name. A successful send posts
 * an event carrying the chosen bean, while a server error closes the popup and offers a recharge
 * dialog. beans stays null until the list loads or a cell is tapped, and confirm does nothing
 * while it is null.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.GiftListAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.bean.GiftListBean;
import com.ixvera.partypark.bean.PersonageBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.ui.mine.activity.WalletActivity;
import com.google.gson.Gson;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.utils.EventBusUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import razerdp.basepopup.BasePopupWindow;

/**
 * @说明: 礼物弹窗
 */
public class PopGift extends BasePopupWindow implements View.OnClickListener {

    /**
     * Target identifier: goToGift drops its first five characters and parses the rest as the
     * integer send_id.
     */
    private String name;
    /**
     * Server id of the selected gift, sent as gift_id; it is always written together with beans so
     * the two describe the same gift.
     */
    private int id;
    private final TextView tvMoney;
    private final GiftListAdapter giftListAdapter;
    /**
     * Selected gift bean, posted with the success event; it is null until a selection exists,
     * which blocks confirm.
     */
    private GiftListBean.DataBean beans;

    public PopGift(Context context, String name) {
        super(context);
        this.name = name;
        // The balance cached in preferences is shown at once, so the label is filled while the
        // MEANS request is in flight; StringBaseCallBack later overwrites both the label and the
        // cache.
        String user_money = MyApplication.mPreferenceProvider.getUser_money();
        findViewById(R.id.disagree_discount).setOnClickListener(this);
        findViewById(R.id.consent_discount).setOnClickListener(this);
        tvMoney = findViewById(R.id.tv_money);
        RecyclerView rlMinAge = findViewById(R.id.rl_min_age);
        rlMinAge.setLayoutManager(new GridLayoutManager(getContext(), 4));
        giftListAdapter = new GiftListAdapter(getContext());
        rlMinAge.setAdapter(giftListAdapter);
        tvMoney.setText(getContext().getResources().getString(R.string.reward_popup_text_1) + user_money + getContext().getResources().getString(R.string.wallet_popup_text_4));
        getDate();
    }


    /**
     * 获取到数据
     */
    private void getDate() {

        // Loads the gift catalogue without a progress dialog; on error the grid stays empty, beans
        // stays null and confirm is a no-op.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GIFT_LIST)
                .get()
                .build()
                .enqueueNoDialog(getContext(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {

                        GiftListBean giftListBean = JSONUtils.jsonString2Bean(data, GiftListBean.class);
                        List<GiftListBean.DataBean> data1 = giftListBean.getData();
                        // Preselects the first gift so confirming without a tap still sends one.
                        if (!data1.isEmpty()) {
                            id = data1.get(0).getId();
                            beans = data1.get(0);
                        }
                        giftListAdapter.refreshList(data1);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.show(getContext(), getContext().getString(R.string.toast_service_error));
                    }
                });
        // singleChoose marks the tapped cell in the adapter, then id and beans are updated
        // together for the request and the posted event.
        giftListAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<GiftListBean.DataBean>() {
            @Override
            public void onItemClick(View itemView, int position, GiftListBean.DataBean myData) {

                giftListAdapter.singleChoose(position);
                id = myData.getId();
                beans = myData;
            }

            @Override
            public void onItemLongClick(View itemView, int position, GiftListBean.DataBean myData) {

            }
        });
        // Uses the dialog-showing enqueue to fetch the profile whose balance StringBaseCallBack
        // displays; its errors are ignored.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MEANS)
                .get()
                .build().enqueue(getContext(), new StringBaseCallBack());
    }

    /**
     * 赠送礼物
     */
    private void goToGift() {

        // Example: five leading characters followed by 42 give "42" and send_id 42; substring
        // throws if name is shorter than five characters, and Integer.valueOf throws
        // NumberFormatException if the rest is not an integer.
        String substring = name.substring(5, name.length());

        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GIVE_GIFT)
                .addParam("gift_id", id)
                .addParam("send_id", Integer.valueOf(substring))
                .post()
                .build()
                .enqueueNoDialog(getContext(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        // Shows the server's message as-is, then posts event type 292 with the
                        // selected bean to EventBus subscribers.
                        ToastUtils.show(getContext(), message);
                        EventBusUtils.post(new EventMessage(292, beans));

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // An error response closes the popup and shows the server message in a
                        // dialog whose positive button opens WalletActivity; cancel only closes
                        // the dialog.
                        dismiss();
                        AlertDialog myDialog = new AlertDialog(getContext()).builder();
                        myDialog.setGone()
                                .setTitle("")
                                .setMsg(msg)
                                .setNegativeButton(getContext().getString(R.string.cancel_txt), null)
                                .setPositiveButton(getContext().getString(R.string.to_charge_txt), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getContext().startActivity(new Intent(getContext(), WalletActivity.class));
                                        myDialog.dismiss();
                                    }
                                }).show();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.show(getContext(), getContext().getString(R.string.toast_service_error));
                    }
                });
    }

    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.pop_gift);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.disagree_discount:

                // This button leads to the wallet rather than cancelling; the popup closes after
                // the activity is started.
                getContext().startActivity(new Intent(getContext(), WalletActivity.class));
                dismiss();

                break;
            case R.id.consent_discount:
                // With an empty or still-loading list there is no gift to send, so the popup stays
                // open.
                if (beans == null) {
                    break;
                }
                // goToGift only enqueues the request, so the popup is dismissed immediately and
                // the callbacks run afterwards.
                goToGift();
                dismiss();
                break;
        }
    }


    /**
     * 个人信息回调处理
     */
    private class StringBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String message) {
            // Parses the profile with Gson, shows user_money between the same two strings as the
            // constructor, and stores it so the next popup starts from the fresh value.
            PersonageBean personageBean = new Gson().fromJson(data, PersonageBean.class);
            String user_money = personageBean.getUser_money();
            tvMoney.setText(getContext().getResources().getString(R.string.reward_popup_text_1) + user_money + getContext().getResources().getString(R.string.wallet_popup_text_4));
            MyApplication.mPreferenceProvider.setUser_money(personageBean.getUser_money());
        }

        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }
}
