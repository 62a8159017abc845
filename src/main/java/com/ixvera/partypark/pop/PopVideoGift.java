/*
 * Gift picker used during a video call; it loads the gift grid and the balance, and confirm sends
 * the selected gift to the user derived from name. Once the server accepts the gift, its name
 * flashes in the caller's TextView for two seconds. A chat text message is then sent to name with
 * the gift's id and image and the sender's id, avatar and nickname, followed by event 261. id and
 * beans are the shared selection read at confirm time. beans stays null until the list loads or a
 * cell is tapped, and confirm does nothing while it is null.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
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
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.utils.EventBusUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import razerdp.basepopup.BasePopupWindow;

/**
 * @说明: 视频礼物弹窗
 */
public class PopVideoGift extends BasePopupWindow implements View.OnClickListener {

    /**
     * Used two ways: goToGift parses it without its first five characters as send_id, while the
     * chat message is addressed to it whole.
     */
    private String name;
    /**
     * Server id of the selected gift, sent as gift_id and always updated together with beans.
     */
    private int id;
    private final TextView tvMoney;
    private final GiftListAdapter giftListAdapter;
    /**
     * Selected gift; the success callback also reads its name, id and image, so it must match id.
     */
    private GiftListBean.DataBean beans;
    /**
     * Supplies the sender's avatar URL and nickname attached to the outgoing chat message.
     */
    private final EasePreferencesUtils priPreferencesUtils;
    /**
     * Caller's view that briefly shows the sent gift's name; when it is null, the flash is
     * skipped.
     */
    private TextView tv;
    /**
     * Timer that hides tv again two seconds after a send; a new one is created on each successful
     * send.
     */
    private CountDownTimer timer1;


    public PopVideoGift(Context context, String name, TextView tv) {
        super(context);
        this.tv = tv;
        this.name = name;
        priPreferencesUtils = new EasePreferencesUtils(getContext());
        // The cached balance fills the label until the MEANS request answers.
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

        // Loads the catalogue without a dialog; on error the grid stays empty and confirm stays a
        // no-op.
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
        // singleChoose marks the tapped cell, then id and beans are updated together.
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
        // Profile request whose StringBaseCallBack refreshes the balance label and the cached
        // value.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MEANS)
                .get()
                .build().enqueue(getContext(), new StringBaseCallBack());
    }

    /**
     * 赠送礼物
     */
    private void goToGift() {

        // Example: five leading characters followed by 42 give send_id 42; a shorter or
        // non-numeric name throws here.
        String substring = name.substring(5, name.length());

        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GIVE_GIFT)
                .addParam("gift_id", id)
                .addParam("send_id", Integer.valueOf(substring))
                .post()
                .build()
                .enqueueNoDialog(getContext(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        ToastUtils.show(getContext(), message);
                        if (tv != null) {
                            tv.setVisibility(View.VISIBLE);
                            tv.setText(beans.getName());
                            tv.setSelected(true);
                            // onTick does nothing; onFinish hides tv again after 2,000 ms.
                            timer1 = new CountDownTimer(2000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    tv.setVisibility(View.GONE);
                                }
                            };
                            timer1.start();
                        }

                        // The body is the gift_include string and the recipient is name
                        // unmodified.
                        EMMessage txtSendMessage = EMMessage.createTxtSendMessage(getContext().getString(R.string.gift_include), name);
                        txtSendMessage.setAttribute("em_gift_id", beans.getId());
                        txtSendMessage.setAttribute("em_gift_img", beans.getImg());
                        txtSendMessage.setAttribute("em_userid", MyApplication.mPreferenceProvider.getUId());
                        txtSendMessage.setAttribute(" em_avatar", priPreferencesUtils.getChatHeadUrl());
                        txtSendMessage.setAttribute("em_nickname", priPreferencesUtils.getUserName());

                        // The chat message is sent only after the server accepts the gift, so a
                        // failed purchase sends nothing to the chat.
                        sendMessage(txtSendMessage);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // An error closes the popup and shows the server message with a button
                        // that opens WalletActivity.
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

                // This button opens the wallet and then closes the popup.
                getContext().startActivity(new Intent(getContext(), WalletActivity.class));
                dismiss();

                break;
            case R.id.consent_discount:
                // Without a loaded or tapped gift there is nothing to send, so the popup stays
                // open.
                if (beans == null) {
                    break;
                }
                goToGift();
                dismiss();
                break;
        }
    }

    /**
     * Ignores a null message; otherwise it marks the message as one-to-one chat, hands it to the
     * chat manager, and posts event 261.
     */
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        message.setChatType(EMMessage.ChatType.Chat);

        EMClient.getInstance().chatManager().sendMessage(message);
        EventBusUtils.post(new EventMessage(261));


    }

    /**
     * 个人信息回调处理
     */
    private class StringBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String message) {
            PersonageBean personageBean = new Gson().fromJson(data, PersonageBean.class);
            // Shows the fetched balance between the constructor's two strings and stores it for
            // the next popup.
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
